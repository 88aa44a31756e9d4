/*
 * Holds this module's data-binding variable ids. Only _all is defined, with id 0.
 */
package com.elroren.home;

public class BR {
  public static final int _all = 0;
}
