/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant for this package.
 */
package com.tapdaq.tapdaqchartboost;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.brasabex.fredbear.google.android.risingwarriors.permission.C2D_MESSAGE";
    }
}
