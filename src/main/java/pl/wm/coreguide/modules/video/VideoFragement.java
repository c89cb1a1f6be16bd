/*
 * Plays one video from a URI string in a VideoView built in code. Playback can start at once, and
 * the toolbar shows the back arrow and no title.
 */
package pl.wm.coreguide.modules.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import pl.wm.coreguide.fragments.DrawerBaseFragment;
import pl.wm.coreguide.libraries.drawer.DrawerManager;

public class VideoFragement extends DrawerBaseFragment {

    /**
     * The link and the autoplay flag live in the arguments so they survive recreation.
     */
    public static VideoFragement newInstance(String link, boolean autoplay) {
        Bundle args = new Bundle();
        args.putString("link", link);
        args.putBoolean("autoplay", autoplay);
        VideoFragement fragment = new VideoFragement();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoView videoView = new VideoView(getContext());
        videoView.setVideoURI(Uri.parse(getArguments().getString("link")));
        if (getArguments().getBoolean("autoplay")) {
            // Calling start before the view is prepared only records the request; VideoView begins
            // playback once the source is ready.
            videoView.start();
        }
        return videoView;
    }

    @Override
    public String getTitle() {
        // A null title clears the toolbar title when DrawerBaseFragment applies it on resume.
        return null;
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
