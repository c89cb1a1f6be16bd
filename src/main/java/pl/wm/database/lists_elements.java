/*
 * One lists_elements row read by index from a cursor, so the query must select id, name, image and
 * audio in that order.
 */
package pl.wm.database;

import android.database.Cursor;

public class lists_elements {
    private final long id;
    private final String name;
    private final String image;
    private final String audio;

    public lists_elements(Cursor cursor) {
        // The indices follow the SELECT in MObjects.getListElements, not the table's column order.
        id = cursor.getLong(0);
        name = cursor.getString(1);
        image = cursor.getString(2);
        audio = cursor.getString(3);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAudio() {
        return audio;
    }
}
