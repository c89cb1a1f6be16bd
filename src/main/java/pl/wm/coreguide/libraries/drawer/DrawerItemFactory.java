/*
 * Supplies the drawer's items, built with the given context, for DrawerManager.setupDrawer.
 */
package pl.wm.coreguide.libraries.drawer;

import android.content.Context;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;

public interface DrawerItemFactory {

    ArrayList<IDrawerItem> getDrawerItems(Context context);
}
