/*
 * Exposes the lone binding id _all, fixed at zero, for this package.
 */
package com.elroren.resource;

public class BR {
    public static final int _all = 0;
}
