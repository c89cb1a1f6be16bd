/*
 * Process-wide singleton that owns the activity, its toolbar and the material drawer. The activity
 * calls setupToolbar first and setupDrawer second, which builds the drawer on that toolbar. Only
 * after both can screens call applyToolbar on resume. Clicks on items tagged with a MenuAction go
 * to the activity, and the toolbar's navigation button acts as Back.
 */
package pl.wm.coreguide.libraries.drawer;

import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;

import pl.wm.coreguide.activities.BasicActivity;
import pl.wm.mobilneapi.dao.MenuAction;

public class DrawerManager {

    public enum ToolbarMode {
        DRAWER, ARROW
    }

    private static final DrawerManager INSTANCE = new DrawerManager();

    private BasicActivity activity;
    private Toolbar toolbar;
    private Drawer drawer;

    public static DrawerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must precede setupDrawer, because the builder reads the toolbar field, which stays null
     * until this runs.
     */
    public DrawerManager setupToolbar(BasicActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
        return this;
    }

    public void setupDrawer(final BasicActivity activity, DrawerItemFactory factory) {
        drawer = new DrawerBuilder()
                .withActivity(activity)
                .withToolbar(toolbar)
                .withDrawerItems(factory.getDrawerItems(activity))
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // Items whose tag is not a MenuAction, such as dividers, do nothing on click.
                    if (drawerItem.getTag() instanceof MenuAction) {
                        activity.onMenuAction((MenuAction) drawerItem.getTag());
                    }
                    // Returning false does not consume the click, so the library closes the drawer
                    // as usual.
                    return false;
                })
                .withOnDrawerNavigationListener(view -> {
                    activity.onBackPressed();
                    // Returning true marks the navigation click as consumed, so the library does
                    // nothing more with it.
                    return true;
                })
                .build();
    }

    public void applyToolbar(String title, String subtitle, ToolbarMode mode) {
        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
        // The arrow is the action bar's up button; the drawer toggle gives way to it and back.
        boolean arrow = mode == ToolbarMode.ARROW;
        ActionBarDrawerToggle toggle = drawer.getActionBarDrawerToggle();
        if (arrow) {
            toggle.setDrawerIndicatorEnabled(false);
        }
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(arrow);
        toggle.setDrawerIndicatorEnabled(!arrow);
    }
}
