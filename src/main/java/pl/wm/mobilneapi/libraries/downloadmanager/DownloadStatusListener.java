package pl.wm.mobilneapi.libraries.downloadmanager;

// Callbacks of a download, on the main thread.
public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
