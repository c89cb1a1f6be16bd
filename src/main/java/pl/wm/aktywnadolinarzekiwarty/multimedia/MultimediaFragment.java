/*
 * Screen that lists the elements of list 395 through MultimediaAdapter. The fragment acts as the
 * adapter's click listener. A tap opens audio through an external VIEW intent, images in
 * GalleryActivity, or the first video in a VideoFragement on the host activity. When the tapped
 * element has none of these, an alert is shown. The list is loaded once when the view is created.
 */
package pl.wm.aktywnadolinarzekiwarty.multimedia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.wm.aktywnadolinarzekiwarty.R;
import pl.wm.aktywnadolinarzekiwarty.ZWActivity;
import pl.wm.coreguide.fragments.DrawerBaseFragment;
import pl.wm.coreguide.libraries.drawer.DrawerManager;
import pl.wm.coreguide.modules.gallery.GalleryActivity;
import pl.wm.coreguide.modules.video.VideoFragement;
import pl.wm.coreguide.utils.AlertDialogManager;
import pl.wm.database.lists_elements;
import pl.wm.database.lists_elements_images;
import pl.wm.mobilneapi.data.DataHelpers;
import pl.wm.mobilneapi.data.MObjects;

public class MultimediaFragment extends DrawerBaseFragment implements OnItemClickListener<lists_elements> {

    public final static String TAG = "MultimediaFragment";

    private MultimediaAdapter adapter;

    /**
     * The arguments bundle is empty because the fragment always shows the same fixed list.
     */
    public static MultimediaFragment newInstance() {
        Bundle args = new Bundle();
        MultimediaFragment fragment = new MultimediaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multimedia, container, false);
        // bind must run before setupViews, because setupViews uses recyclerView.
        bind(view);
        setupViews();
        return view;
    }

    public void bind(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
    }

    public void setupViews() {
        List<lists_elements> lists = MObjects.getListElements(395);
        // Only a null result shows the alert, and the recycler is then left without an adapter. A
        // non-null empty list shows no rows and no alert.
        if (lists == null) {
            AlertDialogManager.get().show(getContext(), getString(R.string.type_empty));
        } else {
            this.adapter = new MultimediaAdapter(this);
            this.adapter.setData(lists);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.multimedia);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public DrawerManager.ToolbarMode getToolbarMode() {
        // Arrow mode shows a back arrow, since this screen is pushed onto the back stack by
        // ZWActivity.
        return DrawerManager.ToolbarMode.ARROW;
    }

    @Override
    public void onItemClick(lists_elements item) {
        // The image query runs before the attachment check, so it also runs when the method
        // returns early.
        List<lists_elements_images> lists_elements_imagesList = MObjects.getListElementsImages_Images(item.getId());
        // The fragment may be detached when the tap arrives. getActivity is needed below for the
        // cast and the start calls.
        if (getContext() == null || getActivity() == null)
            return;

        // Audio wins over images and video, in the same order the adapter uses for its labels.
        if(item.getAudio()!=null && item.getAudio().length()>0) {
            // The audio name is added to a fixed base prefix to form the URL.
            onAudioClick("https://app.example/media/"+item.getAudio());
            return;
        }else if (lists_elements_imagesList != null && !lists_elements_imagesList.isEmpty()) {
            // Image names go through DataHelpers.imageUrl, and the gallery opens at the first
            // image.
            GalleryActivity.start(getActivity(), item.getName(), getImageUrlList(lists_elements_imagesList), 0);
        }
        else {
            lists_elements_imagesList = MObjects.getListElementsImages_Video(item.getId());
            if (lists_elements_imagesList != null && !lists_elements_imagesList.isEmpty()) {
                // Only the first video record is used, and its image field is passed to the video
                // fragment unchanged. The cast below needs the host activity to be a ZWActivity,
                // or it throws ClassCastException.
                String link = lists_elements_imagesList.get(0).getImage();
                ((ZWActivity) getActivity()).attachFragment(VideoFragement.newInstance(link, true), "VideoFragement", true);

            } else {
                AlertDialogManager.get().show(getContext(), getString(R.string.type_empty));
            }
        }
    }

    public void onAudioClick(String link) {
        // A null or empty link is ignored. startActivity throws ActivityNotFoundException if no
        // app can view the URL.
        if (link == null || link.length() < 1) return;
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(webIntent);
    }

    /**
     * Builds the gallery URLs in record order, one for each image record.
     */
    private ArrayList<String> getImageUrlList(List<lists_elements_images> lists_elements_imagesList) {
        ArrayList<String> imageList = new ArrayList<String>();
        for (lists_elements_images single : lists_elements_imagesList) {
            imageList.add(DataHelpers.imageUrl(single.getImage()));
        }
        return imageList;
    }
}
