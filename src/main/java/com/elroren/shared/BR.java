/*
 * Carries only the binding id _all, with value zero, for this module.
 */
package com.elroren.shared;

public class BR {
    public static final int _all = 0;
}
