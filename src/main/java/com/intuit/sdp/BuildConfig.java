/*
 * Holds compile-time constants: a false boolean flag, four strings and an int; as static final
 * primitives and strings they are inlined wherever used.
 */
package com.b.a;

/**
 * Build settings of the bundled library.
 */
public final class a {
    public static final boolean a = false;
    public static final String b = "com.intuit.sdp";
    public static final String c = "release";
    public static final String d = "";
    public static final int e = 6;
    public static final String f = "1.0.6";
}
