/*
 * Opens an API database file in the app's database directory. The three tables are created only
 * when the file did not exist before opening.
 */
package pl.wm.mobilneapi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DatabaseHelper {
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS menus (id INTEGER PRIMARY KEY, name TEXT, type TEXT, icon TEXT, action TEXT, action_id INTEGER, position INTEGER)",
            "CREATE TABLE IF NOT EXISTS lists_elements (id INTEGER PRIMARY KEY, list_id INTEGER, name TEXT, image TEXT, audio TEXT, position INTEGER)",
            "CREATE TABLE IF NOT EXISTS lists_elements_images (id INTEGER PRIMARY KEY, element_id INTEGER, type TEXT, image TEXT, position INTEGER)"
    };

    public static String getDbPath(Context context) {
        // The parent of any getDatabasePath result is the databases directory; the trailing slash
        // lets callers append a file name.
        return context.getDatabasePath("api").getParent() + "/";
    }

    static SQLiteDatabase open(Context context, String name) {
        File file = new File(getDbPath(context) + name + ".sqlite");
        // This is checked before opening because openOrCreateDatabase creates the file. An
        // existing file, such as a downloaded one, keeps its own schema.
        boolean created = !file.exists();
        // The parent directory may not exist yet on a fresh install.
        file.getParentFile().mkdirs();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (created) {
            for (String sql : SCHEMA) {
                database.execSQL(sql);
            }
        }
        return database;
    }
}
