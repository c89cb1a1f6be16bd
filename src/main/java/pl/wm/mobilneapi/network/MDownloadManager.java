/*
 * Downloads a database file into the cache directory, moves it into the app's database path,
 * records its version and can then chain a font download. The constructor builds the database
 * request, and start() queues it through the overridden add, which cancels other downloads and
 * routes status to this object. After the database is installed, the font request (if one was
 * built) is queued through addFont with its own listener. The caller's listener gets onComplete
 * when that font step ends, whether it succeeded or failed, or at once if there is no font
 * request. Progress is forwarded only for the database download.
 */
package pl.wm.mobilneapi.network;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import pl.wm.mobilneapi.Configuration;
import pl.wm.mobilneapi.DatabaseHelper;
import pl.wm.mobilneapi.MobileApi;
import pl.wm.mobilneapi.libraries.downloadmanager.DownloadRequest;
import pl.wm.mobilneapi.libraries.downloadmanager.DownloadStatusListener;
import pl.wm.mobilneapi.libraries.downloadmanager.ThinDownloadManager;
import pl.wm.mobilneapi.ui.helpers.FontFactory;
import pl.wm.mobilneapi.ui.helpers.MFontConfiguration;
import pl.wm.mobilneapi.util.FileHelpers;
import pl.wm.mobilneapi.util.Versions;

public class MDownloadManager extends ThinDownloadManager implements DownloadStatusListener {
    private Context context;
    private MDownloadListener listener;
    private DownloadRequest downloadRequest;
    private DownloadRequest fontDownloadRequest;
    private final String cacheDir;
    private int version;
    private int fontVersion;

    public MDownloadManager(Context context, int version) {
        this.context = context;
        this.version = version;

        Configuration config = new Configuration.Builder(context).create();

        File cacheFile = context.getExternalCacheDir();
        // Falls back to the internal cache when getExternalCacheDir returns null, which happens
        // when external storage is unavailable.
        cacheDir = (cacheFile != null) ? cacheFile.toString() : context.getCacheDir().toString();

        Uri downloadUri = Uri.parse("https://downloads.example//api/db/download/db/" + config.getDatabaseName() + "/version/" + version + "/app/" + config.getAppId() + "/gzip/no");
        // onDownloadComplete rebuilds this same path to find the file, so the two must stay in
        // step.
        Uri destinationUri = Uri.parse(cacheDir + "/" + config.getDatabaseName() + ".sqlite");

        downloadRequest = new DownloadRequest(downloadUri)
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH);

    }

    public MDownloadManager(Context context, int version, int fontVersion, String fontUrl) {
        this(context, version);

        this.fontVersion = fontVersion;

        // The font request is built only when this check passes. Otherwise fontDownloadRequest
        // stays null and onDownloadComplete reports completion right after the database is
        // installed.
        if (Versions.isNewestFontVersionInAssets(fontVersion)) {
            fontDownloadRequest = new DownloadRequest(Uri.parse(fontUrl))
                    .setDestinationURI(Uri.parse(cacheDir + "/" + MFontConfiguration.getApiFontFilename()))
                    .setPriority(DownloadRequest.Priority.NORMAL);
        }
    }

    /**
     * Returns this so it can be chained with start(). Events that arrive before a listener is set
     * are dropped.
     */
    public MDownloadManager setListener(MDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDownloadComplete(int id) {
        Configuration config = new Configuration.Builder(context).create();
        // If the move fails, the refresh and version update below are skipped, so the stored
        // database version stays as it was.
        boolean result = FileHelpers.moveFile(cacheDir + "/" + config.getDatabaseName() + ".sqlite", DatabaseHelper.getDbPath(context) + config.getDatabaseName() + ".sqlite");

        if (!result) {
            if (listener != null) {
                listener.onFailed("Error");
            }
        } else {
            MobileApi.refresh();
            Versions.setDatabaseVersion(version, config.getDatabaseName());

            if (fontDownloadRequest != null) {
                // The font is queued only after the database has been installed, which keeps the
                // two downloads in sequence.
                addFont(fontDownloadRequest);
            } else {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }
    }

    @Override
    public void onDownloadFailed(int id, int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onFailed(errorMessage);
        }
    }

    @Override
    public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public int add(DownloadRequest request) throws IllegalArgumentException {
        // Cancelling first leaves only this request queued. addFont skips this step, so the font
        // download does not cancel anything.
        cancelAll();
        request.setDownloadListener(this);
        return super.add(request);
    }

    public int addFont(DownloadRequest request) throws IllegalArgumentException {
        // A separate listener keeps font completion from running the database move above.
        request.setDownloadListener(getFontListener());
        return super.add(request);
    }

    public MDownloadManager start() {
        add(downloadRequest);
        return this;
    }

    private DownloadStatusListener getFontListener() {
        return new DownloadStatusListener() {
            @Override
            public void onDownloadComplete(int id) {
                FileHelpers.copyFile(cacheDir + "/" + MFontConfiguration.getApiFontFilename(), MFontConfiguration.getFontsPath(context) + MFontConfiguration.getApiFontFilename());
                Versions.setFontVersion(fontVersion);
                FontFactory.getInstance().updateApiFont(context);

                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            // Font progress is not forwarded, so the caller's progress reflects the database
            // download only.
            @Override
            public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
            }
        };
    }

    public interface MDownloadListener {

        void onComplete();

        void onFailed(String error);

        void onProgress(int progress);
    }

}
