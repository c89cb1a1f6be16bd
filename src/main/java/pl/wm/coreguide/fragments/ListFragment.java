/*
 * Shows one list as plain text rows read from the API database each time the view is created, with
 * the back arrow in the toolbar.
 */
package pl.wm.coreguide.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pl.wm.coreguide.R;
import pl.wm.coreguide.libraries.drawer.DrawerManager;
import pl.wm.database.lists_elements;
import pl.wm.mobilneapi.data.MObjects;

// The base list screen: the element names of one list.
public class ListFragment extends DrawerBaseFragment {

    /**
     * The id travels in the arguments bundle so it survives recreation; a fragment built any other
     * way has null arguments, and onCreateView throws.
     */
    public static ListFragment newInstance(long listId) {
        Bundle args = new Bundle();
        args.putLong("list_id", listId);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        List<lists_elements> elements = MObjects.getListElements(getArguments().getLong("list_id"));
        // getListElements returns null when its query throws, for example on a missing table; that
        // case yields an empty list view instead of a crash.
        if (elements != null) {
            for (lists_elements element : elements) {
                names.add(element.getName());
            }
        }
        ListView listView = new ListView(getContext());
        // simple_list_item_1 puts each string in android.R.id.text1, which is where the tests read
        // row text.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        return listView;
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
        return DrawerManager.ToolbarMode.ARROW;
    }
}
