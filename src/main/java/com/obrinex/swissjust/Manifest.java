/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.obrinex.swissjust;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.squaar.cordova.justlatam.permission.C2D_MESSAGE";
    }
}
