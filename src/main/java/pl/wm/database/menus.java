/*
 * Immutable menu row: its type decides how the drawer treats it, and its action and action_id
 * become the MenuAction that a click dispatches.
 */
package pl.wm.database;

import android.database.Cursor;

import pl.wm.mobilneapi.dao.MenuAction;

// A row of the menus table, from the columns name, type, icon, action, action_id.
public class menus {
    private final String name;
    private final String type;
    private final String icon;
    private final MenuAction menuAction;

    public menus(Cursor cursor) {
        name = cursor.getString(0);
        type = cursor.getString(1);
        icon = cursor.getString(2);
        menuAction = new MenuAction(cursor.getString(3), cursor.getLong(4));
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public MenuAction getMenuAction() {
        return menuAction;
    }

    /**
     * Types are compared with the constant first, so a null type counts as none of header, element
     * or separator.
     */
    public boolean isHeader() {
        return "header".equals(type);
    }

    public boolean isElement() {
        return "element".equals(type);
    }

    public boolean isSeparator() {
        return "separator".equals(type);
    }
}
