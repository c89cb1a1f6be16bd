/*
 * Reads the database name and app id from the string resources of the given context. Instances
 * come only from Builder, which just carries the context.
 */
package pl.wm.mobilneapi;

import android.content.Context;

public class Configuration {
    private final Context context;

    private Configuration(Context context) {
        this.context = context;
    }

    public String getDatabaseName() {
        // The value is read from resources on each call, so it follows the context's current
        // configuration.
        return context.getString(R.string.database_name);
    }

    public String getAppId() {
        return context.getString(R.string.app_id);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Configuration create() {
            return new Configuration(context);
        }
    }
}
