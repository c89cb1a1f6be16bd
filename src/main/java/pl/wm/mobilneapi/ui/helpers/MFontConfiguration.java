/*
 * Gives the API font's file name and its directory under the app's files dir; callers join the
 * two.
 */
package pl.wm.mobilneapi.ui.helpers;

import android.content.Context;

public class MFontConfiguration {

    public static String getApiFontFilename() {
        return "api_font.ttf";
    }

    public static String getFontsPath(Context context) {
        return context.getFilesDir() + "/fonts/";
    }
}
