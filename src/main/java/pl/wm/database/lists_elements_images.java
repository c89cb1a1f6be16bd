/*
 * Holds the image column of one lists_elements_images row, taken from cursor column 0.
 */
package pl.wm.database;

import android.database.Cursor;

public class lists_elements_images {
    private final String image;

    public lists_elements_images(Cursor cursor) {
        image = cursor.getString(0);
    }

    public String getImage() {
        return image;
    }
}
