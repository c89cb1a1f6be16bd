/*
 * Robolectric tests that start the main activity against the API database and check the drawer,
 * list and multimedia screens, the dialogs, and the database and font update. Before each test,
 * serve writes a one-row database and a small font file into the files directory and starts a
 * loopback HTTP server that returns those files by path; downloads reach it through url. The test
 * class is also the download listener: it records completions and failures as strings in events
 * and the last percentage in progress, and await drains the main looper until enough events
 * arrive.
 */
package pl.wm.aktywnadolinarzekiwarty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.*;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.iconics.IconicsDrawable;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

import pl.wm.aktywnadolinarzekiwarty.home.ZWHomeFragment;
import pl.wm.coreguide.modules.gallery.GalleryActivity;
import pl.wm.coreguide.modules.video.VideoFragement;
import pl.wm.coreguide.utils.AlertDialogManager;
import pl.wm.mobilneapi.MobileApi;
import pl.wm.mobilneapi.data.MObjects;
import pl.wm.mobilneapi.libraries.downloadmanager.DownloadRequest;
import pl.wm.mobilneapi.network.MDownloadManager;
import pl.wm.mobilneapi.ui.helpers.FontFactory;
import pl.wm.mobilneapi.ui.helpers.MFontConfiguration;
import pl.wm.mobilneapi.util.Versions;

import static android.os.Looper.getMainLooper;
import static com.mikepenz.materialdrawer.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZWActivityTest implements MDownloadManager.MDownloadListener {
    private ZWActivity activity;
    private final Context context = RuntimeEnvironment.getApplication();
    private final File font = new File(MFontConfiguration.getFontsPath(context) + MFontConfiguration.getApiFontFilename());
    private final List<String> events = new ArrayList<>();
    private int progress;
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // This file is only served over HTTP and is not the database MobileApi opens; its menu row
        // becomes visible to MObjects only in the update test, after the download.
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(new File(context.getFilesDir(), "db"), null);
        // CREATE TABLE AS SELECT with bound values gives a menus table holding exactly one row,
        // Nowe, with its columns named by the aliases.
        database.execSQL("CREATE TABLE menus AS SELECT ? id, ? name, ? type, ? icon, ? action, ? action_id, ? position",
                new Object[]{1, "Nowe", "element", "a", "home", 0, 1});
        database.close();
        Files.write(new File(context.getFilesDir(), "font").toPath(), "font".getBytes());
        // Port 0 lets the system pick a free port, which url reads back from the server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(context.getFilesDir(), exchange.getRequestURI().getPath());
            // Paths with no file behind them answer 404, which the failure test expects to see as
            // failed HTTP 404.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.length());
            if (file.isFile()) {
                Files.copy(file.toPath(), exchange.getResponseBody());
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void insert(String table, Object... values) {
        // For n values this builds n-1 NUL characters and turns each into "?,", then appends the
        // last "?"; for example, three values give ?,?,?. At least one value is needed, because a
        // negative array size throws.
        String marks = new String(new char[values.length - 1]).replace("\0", "?,");
        MobileApi.getDatabase().execSQL("INSERT INTO " + table + " VALUES (" + marks + "?)", values);
    }

    private void launch() {
        activity = Robolectric.setupActivity(ZWActivity.class);
        idle();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, such as fragment transactions and download
        // callbacks, before the next assertion.
        shadowOf(getMainLooper()).idle();
    }

    private static void click(ViewGroup list, int position) {
        list.getChildAt(position).performClick();
        idle();
    }

    /**
     * For each child and each id, appends that view's text, or "-" when the child has no such
     * view, followed by a comma; a separator row without a name view therefore appears as "-".
     */
    private static String texts(ViewGroup list, int... ids) {
        String texts = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                TextView text = list.getChildAt(i).findViewById(id);
                texts += (text == null ? "-" : text.getText()) + ",";
            }
        }
        return texts;
    }

    private Object screen() {
        // The fragment currently shown in the activity's container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static CharSequence title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    @Test
    public void startShowsHomeUnderToolbarAndDrawer() {
        launch();
        assertTrue(screen() instanceof ZWHomeFragment);
        // Home is expected to be shown without a back stack entry, so Back leaves the activity.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Przewodnik", title(activity));
        assertNotNull(activity.findViewById(material_drawer_layout));
    }

    @Test
    public void drawerKeepsMenuOrderAndRunsMenuActions() {
        // Positions skip 5 and include a banner type; the expected drawer text keeps the header
        // and the separator but not the banner.
        insert("menus", 1, "Szlaki", "header", "a", "home", 0, 1);
        insert("menus", 2, "Multimedia", "element", "b", "list", 395, 2);
        insert("menus", 3, null, "separator", null, null, 0, 3);
        insert("menus", 4, "Baner", "banner", "c", "home", 0, 4);
        insert("menus", 5, "Trasy", "element", "d", "list", 7, 6);
        insert("menus", 7, "Aplikacje", "element", "f", "apps", 0, 7);
        insert("lists_elements", 1, 7, "Trasa A", null, null, 1);
        launch();
        ViewGroup drawer = activity.findViewById(material_drawer_recycler_view);
        assertEquals("Szlaki,Multimedia,-,Trasy,Aplikacje,", texts(drawer, material_drawer_name));
        ImageView icon = drawer.getChildAt(1).findViewById(material_drawer_icon);
        // The icon color is expected to come from the app's drawer_item_icon color rather than the
        // dark gray default.
        assertEquals(activity.getResources().getColor(R.color.drawer_item_icon), ((IconicsDrawable) icon.getDrawable()).getColor());

        // Multimedia carries the list action for list 395, and its name is expected as the toolbar
        // title.
        click(drawer, 1);
        assertEquals("Multimedia", title(activity));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        int arrow = 0;
        // The navigation button is the toolbar's first ImageButton child; in arrow mode, clicking
        // it acts as Back and is expected to return to home.
        while (!(toolbar.getChildAt(arrow) instanceof ImageButton)) {
            arrow++;
        }
        click(toolbar, arrow);
        assertTrue(screen() instanceof ZWHomeFragment);
        // Trasy opens list 7, and the apps row clicked next is expected to leave that list, Trasa
        // A, in the container.
        click(drawer, 3);
        click(drawer, 4);
        assertEquals("Trasa A,", texts(activity.findViewById(R.id.container), android.R.id.text1));
        // The header row carries the home action, so clicking it is expected to bring home back.
        click(drawer, 0);
        assertTrue(screen() instanceof ZWHomeFragment);
    }

    @Test
    public void multimediaRowsOpenEachElementByTypeAndDialogsShowOneAtATime() {
        // The positions put Pusty (3) before Film (4). Each element is expected to be typed by its
        // media: Dzwon has audio, Zamek has images, Film has a video row and Pusty has nothing.
        insert("lists_elements", 1, 395, "Dzwon", "d.jpg", "dzwon.mp3", 1);
        insert("lists_elements", 2, 395, "Zamek", "z.jpg", "", 2);
        insert("lists_elements", 3, 395, "Film", "f.jpg", null, 4);
        insert("lists_elements", 4, 395, "Pusty", "p.jpg", null, 3);
        insert("lists_elements_images", 1, 2, "image", "z2.jpg", 2);
        insert("lists_elements_images", 2, 2, "image", "z1.jpg", 1);
        insert("lists_elements_images", 3, 3, "video", "https://v.example/f.mp4", 1);
        insert("lists_elements_images", 4, 1, "image", "d1.jpg", 1);
        launch();
        activity.onShowList(395);
        idle();
        ViewGroup rows = activity.findViewById(R.id.recycler_view);
        assertEquals("Dzwon,Audio,Zamek,Galeria,Pusty,Brak multimediów,Film,Wideo,", texts(rows, R.id.name, R.id.type));

        click(rows, 0);
        Intent audio = shadowOf(activity).getNextStartedActivity();
        // An audio row is expected to fire ACTION_VIEW on the media URL built from its audio file
        // name.
        assertEquals(Intent.ACTION_VIEW + " https://app.example/media/dzwon.mp3", audio.getAction() + " " + audio.getDataString());
        click(rows, 1);
        Intent images = shadowOf(activity).getNextStartedActivity();
        // Element 2's images come back by position, so z1 comes before z2 even though z2 was
        // inserted first.
        assertEquals("[https://app.example/media/z1.jpg, https://app.example/media/z2.jpg]", images.getStringArrayListExtra("urls").toString());
        // The gallery is built from the captured intent with position 1 and is expected to show
        // the element name, two pages and the second page.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, images.putExtra("position", 1)).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) gallery.findViewById(R.id.container)).getChildAt(0);
        assertEquals("Zamek 2 1", title(gallery) + " " + pager.getAdapter().getCount() + " " + pager.getCurrentItem());
        click(rows, 2);
        // An element without media is expected to show a dialog rather than open a screen.
        MaterialDialog spinner = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Brak multimediów", spinner.getContentView().getText().toString());
        click(rows, 3);
        ShadowVideoView player = shadowOf((VideoView) ((VideoFragement) screen()).getView());
        assertEquals("https://v.example/f.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The list and the video screen are the two back stack entries.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Showing a dialog with a button is expected to close the previous one, which must also be
        // non-cancelable.
        AlertDialogManager.get().show(activity, R.string.multimedia, R.string.type_empty, R.string.type_audio);
        MaterialDialog withButton = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Audio", withButton.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertFalse(spinner.isShowing() || shadowOf(spinner).isCancelable());
        // Dropping the table makes getListElements return null; the list screen is expected to
        // show the empty-media dialog and close the dialog with the button.
        MobileApi.getDatabase().execSQL("DROP TABLE lists_elements");
        activity.onShowList(395);
        idle();
        assertEquals("Brak multimediów", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertFalse(withButton.isShowing());
        // With a null activity nothing is expected to show.
        AlertDialogManager.get().show(null, "x");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Override
    public void onComplete() {
        // Each listener call appends in order, so events holds the listener's history as readable
        // strings.
        events.add("complete");
    }

    @Override
    public void onFailed(String error) {
        events.add("failed " + error);
    }

    @Override
    public void onProgress(int progress) {
        // Only the last percentage is kept; the update test expects 100 at the end.
        this.progress = progress;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void await(int count) throws InterruptedException {
        // Polls at most 200 times with 10 ms sleeps, about two seconds, idling the main looper so
        // posted callbacks run; it returns quietly on timeout and leaves the check to the
        // assertions.
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private void download(MDownloadManager manager, String path) throws InterruptedException {
        // Every download writes to the same file in the external cache, named after the database.
        manager.setListener(this).add(new DownloadRequest(Uri.parse(url(path)))
                .setDestinationURI(Uri.fromFile(new File(context.getExternalCacheDir(), "aktywnadolinarzekiwarty.sqlite"))));
        await(events.size() + 1);
    }

    @Test
    public void updateInstallsDatabaseThenFont() throws Exception {
        // Database version 5 with font version 2 from /font; after the run the served row, the
        // stored version, the font bytes, the recorded font version and a loaded typeface are all
        // expected.
        download(new MDownloadManager(context, 5, 2, url("/font")), "/db");
        assertEquals("[complete]", events.toString());
        assertEquals(100, progress);
        assertEquals("Nowe", MObjects.getDrawerMenus(true).get(0).getName());
        assertEquals(5, context.getSharedPreferences("versions", 0).getInt("database_version_aktywnadolinarzekiwarty", 0));
        assertEquals("font", new String(Files.readAllBytes(font.toPath())));
        assertFalse(Versions.isNewestFontVersionInAssets(2));
        assertNotSame(Typeface.DEFAULT, FontFactory.getInstance().getApiFont(context));
    }

    @Test
    public void failuresEndEachRunOnceAndStartAgainCancels() throws Exception {
        // A run without a font URL fails with 404 and is expected to store no version at all.
        download(new MDownloadManager(context, 5), "/missing");
        assertTrue(context.getSharedPreferences("versions", 0).getAll().isEmpty());
        download(new MDownloadManager(context, 5, 3, url("/missing")), "/db");
        // The font URL of this run is missing, so font version 3 is expected to remain unrecorded.
        assertTrue(Versions.isNewestFontVersionInAssets(3));
        new MDownloadManager(context, 6).setListener(this).onDownloadComplete(1);
        Versions.setFontVersion(4);
        download(new MDownloadManager(context, 5, 4, url("/font")), "/db");
        assertFalse(font.exists());
        // Each entry is one listener call. The font file is expected to be absent at the end, even
        // though the last run had a font URL, because font version 4 was already stored.
        assertEquals("[failed HTTP 404, complete, failed Error, complete]", events.toString());

        // Starting twice in a row is expected to yield a single further event, so await(6) runs
        // out after about two seconds with five events.
        new MDownloadManager(context, 7).setListener(this).start().start();
        await(6);
        assertEquals(5, events.size());
        // That one event must be a failure caused by an UnknownHostException.
        assertTrue(events.get(4).startsWith("failed java.net.UnknownHostException"));
    }
}
