/*
 * Holds one int constant, _all, fixed at zero, and nothing else.
 */
package com.example.fes.form;

public class BR {
    public static final int _all = 0;
}
