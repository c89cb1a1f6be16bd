/*
 * Full-screen image pager. start packs a title, the image URLs and a start index into the intent.
 * onCreate turns them into the toolbar title and a ViewPager added to the basic layout's
 * container. Each page is an ImageView that the global ImageLoader fills from its URL, and pages
 * are created and removed as the pager scrolls.
 */
package pl.wm.coreguide.modules.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import pl.wm.coreguide.R;

public class GalleryActivity extends AppCompatActivity {

    public static void start(Activity activity, String title, ArrayList<String> urls, int position) {
        activity.startActivity(new Intent(activity, GalleryActivity.class)
                .putExtra("title", title)
                .putStringArrayListExtra("urls", urls)
                .putExtra("position", position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the basic layout only for its toolbar and container; no support action bar is set
        // here.
        setContentView(R.layout.activity_basic);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(getIntent().getStringExtra("title"));
        // Callers must go through start: without the urls extra this is null, and getCount would
        // throw.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        ViewPager pager = new ViewPager(this);
        ((ViewGroup) findViewById(R.id.container)).addView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its ImageView, because instantiateItem returns the view
                // itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                ImageLoader.getInstance().displayImage(urls.get(position), image);
                // The pager only tracks the returned object, so the page has to be added to the
                // container here.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after the adapter is set so the index has pages to select; for example,
        // position 1 with two URLs opens on the second image.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
