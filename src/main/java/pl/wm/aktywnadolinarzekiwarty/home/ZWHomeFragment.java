/*
 * Home screen: a bare TextView showing the app name, with the drawer toggle in the toolbar.
 * DrawerBaseFragment's onResume reads this class's title, null subtitle and DRAWER mode.
 */
package pl.wm.aktywnadolinarzekiwarty.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pl.wm.aktywnadolinarzekiwarty.R;
import pl.wm.coreguide.fragments.DrawerBaseFragment;
import pl.wm.coreguide.libraries.drawer.DrawerManager;

public class ZWHomeFragment extends DrawerBaseFragment {

    public static ZWHomeFragment newInstance() {
        return new ZWHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code instead of inflated, so the inflater and container go unused.
        TextView view = new TextView(getContext());
        view.setText(R.string.app_name);
        return view;
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public DrawerManager.ToolbarMode getToolbarMode() {
        return DrawerManager.ToolbarMode.DRAWER;
    }
}
