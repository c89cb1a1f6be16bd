/*
 * Base for drawer screens: on each resume it pushes the subclass's title, subtitle and toolbar
 * mode to the shared DrawerManager, so the toolbar follows whichever screen comes back to the
 * front.
 */
package pl.wm.coreguide.fragments;

import android.support.v4.app.Fragment;

import pl.wm.coreguide.libraries.drawer.DrawerManager;

public abstract class DrawerBaseFragment extends Fragment {

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract DrawerManager.ToolbarMode getToolbarMode();

    @Override
    public void onResume() {
        super.onResume();
        DrawerManager.getInstance().applyToolbar(getTitle(), getSubtitle(), getToolbarMode());
    }
}
