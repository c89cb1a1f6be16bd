/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package pl.wm.aktywnadolinarzekiwarty;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "pl.wm.aktywnadolinarzekiwarty.permission.C2D_MESSAGE";
    }
}
