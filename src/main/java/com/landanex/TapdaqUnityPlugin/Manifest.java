/*
 * Exposes, under this package, the same permission string constant that the other Manifest
 * declares.
 */
package com.landanex.TapdaqUnityPlugin;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.brasabex.fredbear.google.android.risingwarriors.permission.C2D_MESSAGE";
    }
}
