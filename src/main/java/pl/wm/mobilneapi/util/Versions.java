/*
 * Stores database and font version numbers in a private preferences file named versions, reached
 * through MobileApi's context, so init must have run first.
 */
package pl.wm.mobilneapi.util;

import android.content.Context;
import android.content.SharedPreferences;

import pl.wm.mobilneapi.MobileApi;

public class Versions {
    private static final String FONT = "font_version";

    private static SharedPreferences preferences() {
        return MobileApi.getContext().getSharedPreferences("versions", Context.MODE_PRIVATE);
    }

    public static void setDatabaseVersion(int version, String dbName) {
        // Keyed per database name; for example, the name aktywnadolinarzekiwarty gives the key
        // database_version_aktywnadolinarzekiwarty.
        preferences().edit().putInt("database_version_" + dbName, version).apply();
    }

    public static void setFontVersion(int version) {
        preferences().edit().putInt(FONT, version).apply();
    }

    public static boolean isNewestFontVersionInAssets(int version) {
        // With no stored font version the default 0 applies, so any positive version counts as
        // newer.
        return version > preferences().getInt(FONT, 0);
    }
}
