/*
 * Turns one menus row into a drawer entry; DrawerManager's click handler later reads the
 * MenuAction set here as the tag.
 */
package pl.wm.coreguide.libraries.drawer;

import android.content.Context;
import android.graphics.Color;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import java.util.List;

import pl.wm.database.menus;
import pl.wm.mobilneapi.ui.helpers.FontFactory;

// A menu: its name, its icon glyph in the API font, and its action as the tag.
public class CustomPrimaryDrawerItem extends PrimaryDrawerItem {
    private final menus menu;

    public CustomPrimaryDrawerItem(menus menu) {
        this.menu = menu;
        withName(menu.getName());
        withTag(menu.getMenuAction());
    }

    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        Context context = viewHolder.itemView.getContext();
        // The icon is built at bind time because the font and drawable need a view context; rows
        // with a null icon get no icon from here.
        if (menu.getIcon() != null) {
            withIcon(new IconicsDrawable(context)
                    .iconText(menu.getIcon(), FontFactory.getInstance().getApiFont(context))
                    .color(getIconFontColor(context)));
        }
        super.bindView(viewHolder, payloads);
    }

    /**
     * Subclasses override this to recolor the glyph; the default is dark gray.
     */
    protected int getIconFontColor(Context context) {
        return Color.DKGRAY;
    }
}
