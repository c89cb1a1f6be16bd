/*
 * Base activity that shows one screen fragment at a time in the container of a shared layout,
 * under a toolbar that serves as the action bar. Subclasses build the drawer and supply the home
 * and apps screens. Drawer clicks arrive at onMenuAction, which dispatches by action name to those
 * screens or to a list screen.
 */
package pl.wm.coreguide.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import pl.wm.coreguide.R;
import pl.wm.coreguide.fragments.ListFragment;
import pl.wm.mobilneapi.dao.MenuAction;

public abstract class BasicActivity extends AppCompatActivity {

    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setupDrawer();
        // Home is attached only on a fresh start; after recreation the fragment manager restores
        // the last screen, and attaching home would replace it.
        if (savedInstanceState == null) {
            onShowHome();
        }
    }

    protected abstract void setupDrawer();

    public abstract void onShowHome();

    public abstract void showAppsList(MenuAction menu);

    public void onShowList(long listId) {
        attachFragment(ListFragment.newInstance(listId), "ListFragment", true);
    }

    public void onMenuAction(MenuAction menu) {
        // The equals calls put the constant first, so a null action matches nothing, and any
        // unknown action is ignored in the same way.
        if ("home".equals(menu.getAction())) {
            onShowHome();
        } else if ("list".equals(menu.getAction())) {
            onShowList(menu.getId());
        } else if ("apps".equals(menu.getAction())) {
            showAppsList(menu);
        }
    }

    public void attachFragment(Fragment fragment, String _TAG, boolean add2Stack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, _TAG);
        // Back returns to the previous screen only for fragments put on the back stack; otherwise
        // replace discards the old screen.
        if (add2Stack) {
            transaction.addToBackStack(_TAG);
        }
        transaction.commit();
    }
}
