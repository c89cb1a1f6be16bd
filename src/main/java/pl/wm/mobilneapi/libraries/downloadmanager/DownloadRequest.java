/*
 * Describes one download: source URI, destination file URI, queue priority and status listener.
 * They are set through chained setters that return this, and ThinDownloadManager reads the
 * package-private fields directly.
 */
package pl.wm.mobilneapi.libraries.downloadmanager;

import android.net.Uri;

public class DownloadRequest {

    public enum Priority {
        LOW, NORMAL, HIGH
    }

    final Uri uri;
    Uri destinationUri;
    /**
     * Requests without setPriority queue as NORMAL.
     */
    Priority priority = Priority.NORMAL;
    DownloadStatusListener listener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener) {
        this.listener = listener;
        return this;
    }
}
