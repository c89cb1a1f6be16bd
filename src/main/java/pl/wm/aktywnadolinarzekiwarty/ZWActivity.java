/*
 * Main activity for the app. It builds the navigation drawer from the stored drawer menus and
 * sends home and list requests to fragments. List 395 opens the multimedia screen, and every other
 * list id goes to the base activity. Drawer setup passes this activity to DrawerManager as the
 * item factory, so the manager later calls getDrawerItems to fill the drawer.
 */
package pl.wm.aktywnadolinarzekiwarty;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

import pl.wm.aktywnadolinarzekiwarty.home.ZWHomeFragment;
import pl.wm.aktywnadolinarzekiwarty.multimedia.MultimediaFragment;
import pl.wm.coreguide.activities.BasicActivity;
import pl.wm.coreguide.libraries.drawer.CustomDividerDrawerItem;
import pl.wm.coreguide.libraries.drawer.CustomPrimaryDrawerItem;
import pl.wm.coreguide.libraries.drawer.DrawerItemFactory;
import pl.wm.coreguide.libraries.drawer.DrawerManager;
import pl.wm.database.menus;
import pl.wm.mobilneapi.dao.MenuAction;
import pl.wm.mobilneapi.data.MObjects;

public class ZWActivity extends BasicActivity implements DrawerItemFactory, ZWMenuActionsLauncher {

    public static int positionMenu = 1;

    @Override
    protected void setupDrawer() {
        // setupToolbar returns the manager, so the drawer call is chained onto it. This activity
        // is passed twice, once as the host and once as the DrawerItemFactory that supplies the
        // items.
        DrawerManager.getInstance().setupToolbar(this, mToolbar).setupDrawer(this, this);
    }

    // Drawer
    @Override
    public ArrayList<IDrawerItem> getDrawerItems(Context context) {
        ArrayList<IDrawerItem> items = new ArrayList<>();

        // All menus, headers and items
        List<menus> menus = MObjects.getDrawerMenus(true);
        // Menus are turned into items in their stored order. Headers and elements become primary
        // items with a fixed icon colour, separators become dividers, and a menu of any other kind
        // is left out.
        for (menus menu : menus) {
            if (menu.isHeader() || menu.isElement())
                items.add(new CustomPrimaryDrawerItem(menu) {
                    @Override
                    protected int getIconFontColor(Context context) {
                        // The colour is read from resources through the given context each time,
                        // so theme and resource overrides still apply.
                        return ContextCompat.getColor(context, R.color.drawer_item_icon);
                    }
                });
            else if (menu.isSeparator())
                items.add(new CustomDividerDrawerItem());
        }

        return items;
    }

    @Override
    public void showAppsList(MenuAction menu) {
    }

    @Override
    public void onShowHome() {
        // Home is attached without a back-stack entry, so it acts as the root screen.
        attachFragment(ZWHomeFragment.newInstance(), "ZWHomeFragment", false);
    }

    @Override
    public void onShowList(long listId) {
        // List 395 is handled here and added to the back stack. The id must stay equal to the one
        // MultimediaFragment loads in setupViews, or this screen would show a different list.
        if (listId == 395) {
            attachFragment(MultimediaFragment.newInstance(), MultimediaFragment.TAG, true);

        } else {
            super.onShowList(listId);
        }
    }

    @Override
    public void attachFragment(android.support.v4.app.Fragment fragment, String _TAG, boolean add2Stack) {
        super.attachFragment(fragment, _TAG, add2Stack);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
