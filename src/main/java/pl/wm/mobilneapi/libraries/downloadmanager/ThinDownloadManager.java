/*
 * add wraps each request in a Download task that gets an increasing id and the current cancel
 * generation, then hands it to a single worker thread. The worker streams the HTTP body into the
 * destination file and posts progress, failure or completion to the main looper. Every post, and
 * the read loop itself, checks whether cancelAll has moved the generation on.
 */
package pl.wm.mobilneapi.libraries.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Downloads one request at a time, the queued ones by priority, and reports on the main thread.
public class ThinDownloadManager {
    /**
     * With one thread the tasks run in turn; the PriorityBlockingQueue hands waiting tasks to the
     * worker in Download.compareTo order.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int lastId;
    // Downloads added before the last cancelAll stop and report nothing.
    private volatile int generation;

    public int add(DownloadRequest request) {
        Download download = new Download(request);
        executor.execute(download);
        // The id lets callers match later callbacks to this request.
        return download.id;
    }

    public void cancelAll() {
        generation++;
    }

    private class Download implements Runnable, Comparable<Download> {
        private final DownloadRequest request;
        /**
         * Assigned when the task is built, on the thread that calls add.
         */
        private final int id = ++lastId;
        /**
         * A snapshot taken at add time; cancelAll's increment then makes it differ from the
         * manager's value.
         */
        private final int generation = ThinDownloadManager.this.generation;

        Download(DownloadRequest request) {
            this.request = request;
        }

        @Override
        public int compareTo(Download other) {
            // The arguments are swapped so higher priority sorts first: HIGH against LOW gives a
            // negative result. Ties go by id, older first; for example, ids 3 and 5 at NORMAL give
            // -2.
            int order = other.request.priority.compareTo(request.priority);
            return order != 0 ? order : id - other.id;
        }

        private boolean isCancelled() {
            return generation != ThinDownloadManager.this.generation;
        }

        /**
         * The check is repeated on the main thread, so a callback posted before cancelAll is
         * dropped if cancelAll runs before the callback does.
         */
        private void report(Runnable callback) {
            handler.post(() -> {
                if (!isCancelled()) {
                    callback.run();
                }
            });
        }

        @Override
        public void run() {
            // Skips tasks that were still queued when cancelAll ran.
            if (isCancelled()) {
                return;
            }
            DownloadStatusListener listener = request.listener;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                int code = connection.getResponseCode();
                // Any status other than 200 reports a failure with that code, and no file is
                // opened.
                if (code != HttpURLConnection.HTTP_OK) {
                    report(() -> listener.onDownloadFailed(id, code, "HTTP " + code));
                    return;
                }
                // getContentLength gives -1 when the length is unknown, and the percentage is then
                // reported as 0; for example, 4096 of 8192 bytes gives 50.
                long total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(request.destinationUri.getPath())) {
                    byte[] buffer = new byte[8192];
                    long downloaded = 0;
                    // The loop ends when the stream runs out or on cancel; a cancelled run still
                    // reaches the completion report, which report then suppresses.
                    for (int count; !isCancelled() && (count = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, count);
                        // done is a final copy for the lambda, because downloaded changes on each
                        // pass.
                        long done = downloaded += count;
                        // One main-thread post is made per buffer read.
                        report(() -> listener.onProgress(id, total, done, total > 0 ? (int) (done * 100 / total) : 0));
                    }
                }
                report(() -> listener.onDownloadComplete(id));
            } catch (IOException e) {
                // An IOException, including a failure to open the destination, carries no HTTP
                // code, so 0 is sent along with the exception text.
                report(() -> listener.onDownloadFailed(id, 0, e.toString()));
            }
        }
    }
}
