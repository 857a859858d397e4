/*
 * Exposes one custom permission name as a compile-time string constant for other code to
 * reference.
 */
package com.brasabex.fredbear.google.android.risingwarriors;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.brasabex.fredbear.google.android.risingwarriors.permission.C2D_MESSAGE";
    }
}
