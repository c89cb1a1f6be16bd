/*
 * Runs fixed SQL against MobileApi's database and maps each row to a database class through a
 * constructor reference. Results keep the position order.
 */
package pl.wm.mobilneapi.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pl.wm.database.lists_elements;
import pl.wm.database.lists_elements_images;
import pl.wm.database.menus;
import pl.wm.mobilneapi.MobileApi;

// Queries of the API database; each gives null when the database can't answer.
public class MObjects {

    /**
     * Maps the cursor's current row; query owns cursor movement, so read must not move the cursor.
     */
    private interface Row<T> {
        T read(Cursor cursor);
    }

    public static List<menus> getDrawerMenus(boolean withHeaders) {
        // IS NOT is null-safe in SQLite, so rows with a null type are kept; withHeaders false
        // drops only the header rows.
        return query("SELECT name, type, icon, action, action_id FROM menus WHERE type IS NOT ? ORDER BY position",
                menus::new, withHeaders ? "" : "header");
    }

    /**
     * The id is bound as text; SQLite compares it by the column's integer affinity.
     */
    public static List<lists_elements> getListElements(long listId) {
        return query("SELECT id, name, image, audio FROM lists_elements WHERE list_id = ? ORDER BY position",
                lists_elements::new, String.valueOf(listId));
    }

    public static List<lists_elements_images> getListElementsImages_Images(long elementId) {
        return getListElementsImages(elementId, "image");
    }

    public static List<lists_elements_images> getListElementsImages_Video(long elementId) {
        return getListElementsImages(elementId, "video");
    }

    /**
     * type selects either image or video rows of one element; for example, element 2 with images
     * at positions 2 and 1 returns them as position 1, then 2.
     */
    private static List<lists_elements_images> getListElementsImages(long elementId, String type) {
        return query("SELECT image FROM lists_elements_images WHERE element_id = ? AND type = ? ORDER BY position",
                lists_elements_images::new, String.valueOf(elementId), type);
    }

    /**
     * Any RuntimeException, such as SQLiteException on a missing table or a null database before
     * init, becomes null. Try-with-resources closes the cursor in both cases.
     */
    private static <T> List<T> query(String sql, Row<T> row, String... args) {
        try (Cursor cursor = MobileApi.getDatabase().rawQuery(sql, args)) {
            List<T> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(row.read(cursor));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
