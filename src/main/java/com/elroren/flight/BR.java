/*
 * Declares the binding-variable id constants, with only the catch-all id zero.
 */
package com.elroren.flight;

public class BR {
  public static final int _all = 0;
}
