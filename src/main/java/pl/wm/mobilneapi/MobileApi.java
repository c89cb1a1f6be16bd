/*
 * Process-wide holder of the application context and the single open API database, which MObjects
 * and Versions read. init must run before either is used; refresh swaps the open database for a
 * newly opened one.
 */
package pl.wm.mobilneapi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MobileApi {
    private static Context context;
    private static SQLiteDatabase database;

    public static void init(Context context) {
        // Keeping the application context avoids holding on to whatever activity or context was
        // passed in.
        MobileApi.context = context.getApplicationContext();
        refresh();
    }

    // Opens the file again, so that a downloaded database is read.
    public static void refresh() {
        if (database != null) {
            database.close();
        }
        database = DatabaseHelper.open(context, new Configuration.Builder(context).create().getDatabaseName());
    }

    public static Context getContext() {
        return context;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
