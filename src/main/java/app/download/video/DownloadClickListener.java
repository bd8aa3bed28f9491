/*
 * Starts a DownloadManager download of one row's video into the public Downloads folder when the
 * row's button is tapped, then queries that download once and shows a toast with its status.
 * VideoDownloadAdapter creates one listener per bound row, and the listener shares state through
 * the adapter's public fields: the context, the DownloadManager, the latest download id and the
 * language code that picks the message text.
 */
package app.download.video;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {
    public final VideoDownloadAdapter adapter;
    public final VideoItem item;

    public DownloadClickListener(
            VideoDownloadAdapter adapter,
            VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static String toFileName(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }

    @Override
    public void onClick(View v) {
        final String videoUrl = item.url;
        final String videoTitle = item.title;

        // The DownloadManager and the id below are kept on the adapter, so each tap overwrites the
        // id left by the previous tap.
        adapter.downloadManager = (DownloadManager) adapter.context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(videoUrl);
        File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Makes sure the Downloads folder exists before the request names it as the destination;
        // if it already exists, nothing changes.
        downloadDirectory.mkdirs();
        // The extension comes from the last segment of the URL's path, so host and query are
        // left out; a segment without a dot gives none.
        String path = downloadUri.getPath();
        // For the path "/v/ep1.mp4", lastIndexOf("/") is 2, so lastSegment is "ep1.mp4" and
        // extension is ".mp4"; for "/v/ep1", extension is "".
        String lastSegment = path.substring(path.lastIndexOf("/") + 1);
        String extension = lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
        String fileName = videoTitle;

        // The destination is the sanitised title plus extension: title "Ep 1/2" with ".mp4" gives
        // "Ep 1_2.mp4" in the public Downloads folder.
        DownloadManager.Request requestDM = new DownloadManager.Request(downloadUri)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(fileName)
                .setDescription("Animx - Download")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, toFileName(fileName) + toFileName(extension));

        // Hands the request to the system service, which returns the id that the query below
        // filters on.
        adapter.downloadId = adapter.downloadManager.enqueue(requestDM);

        DownloadManager.Query queryDM = new DownloadManager.Query()
                .setFilterById(adapter.downloadId);

        // The status is read only once, right after enqueue, so the toast reports the state at
        // that moment and later progress is not followed.
        Cursor cursor = adapter.downloadManager.query(queryDM);

        String message;
        // A null cursor skips the status switch and leads straight to the not-found toast.
        if (cursor == null) {

            message = "Download not found!";
        } else {
            // Moves to the single row that the id filter selects, so the column reads below come
            // from this download.
            cursor.moveToFirst();

            Log.d(VideoDownloadAdapter.class.getName(), "COLUMN_ID: " +
                    cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
            Log.d(VideoDownloadAdapter.class.getName(), "COLUMN_BYTES_DOWNLOADED_SO_FAR: " +
                    cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
            Log.d(VideoDownloadAdapter.class.getName(), "COLUMN_LAST_MODIFIED_TIMESTAMP: " +
                    cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP)));
            Log.d(VideoDownloadAdapter.class.getName(), "COLUMN_LOCAL_URI: " +
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
            Log.d(VideoDownloadAdapter.class.getName(), "COLUMN_STATUS: " +
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)));
            Log.d(VideoDownloadAdapter.class.getName(), "COLUMN_REASON: " +
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)));

            // Picks the toast text from the status; FAILED, PAUSED, PENDING and SUCCESSFUL switch
            // to the Indonesian text when adapter.language is "id", and RUNNING and any other
            // value give the same text in every language.
            switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                case DownloadManager.STATUS_FAILED:
                    if ("id".equals(adapter.language)) {
                        message = "Download gagal!";
                    } else {
                        message = "Download failed!";
                    }
                    break;
                case DownloadManager.STATUS_PAUSED:
                    if ("id".equals(adapter.language)) {
                        message = "Download terjeda!";
                    } else {
                        message = "Download paused!";
                    }
                    break;
                case DownloadManager.STATUS_PENDING:
                    if ("id".equals(adapter.language)) {
                        message = "Download dimulai!";
                    } else {
                        message = "Download starting!";
                    }
                    break;
                case DownloadManager.STATUS_RUNNING:
                    message = "Download in progress!";
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if ("id".equals(adapter.language)) {
                        message = "Download berhasil, lihat folder download kamu sekarang!!";
                    } else {
                        message = "Download completed, let se your download folder now!";
                    }
                    // On success, the system downloads screen is opened from the adapter's context
                    // as well as the toast being shown.
                    Intent i = new Intent();
                    i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    adapter.context.startActivity(i);
                    break;
                default:
                    message = "Download is nowhere in sight";
                    break;
            }
            // The cursor is closed before the toast because the message has already been copied
            // out of it.
            cursor.close();
        }
        // Every path through the method reaches this line, so each tap shows exactly one toast.
        Toast.makeText(adapter.context, message, Toast.LENGTH_LONG).show();
    }
}
