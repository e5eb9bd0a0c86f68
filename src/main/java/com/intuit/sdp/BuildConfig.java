/*
 * Holds compile-time constants: a false boolean flag, four strings and an int; as static final
 * primitives and strings they are inlined wherever used.
 */
package com.intuit.sdp;

/**
 * Build settings of the bundled library.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.intuit.sdp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.0.6";
}
