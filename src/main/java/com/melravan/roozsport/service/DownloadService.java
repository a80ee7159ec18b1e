/*
 * A started service that hands one file download to the system DownloadManager and then stops
 * itself. The caller passes the URL and a tag in the start intent's extras. A tag of "image" gives
 * the saved file a .jpg name, and any other tag, or none, gives .mp4. The file goes in a folder
 * under the public Downloads directory, and that folder is created first if it is missing.
 */
package com.melravan.roozsport.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.File;

import org.joda.time.DateTime;

public class DownloadService extends Service {
    public static final String FILE_URL = "FILE_URL";
    public static final String FILE_TAG = "FILE_TAG";
    private final String DIRECTORY_NAME = "roozame";
    private static final String ACTION_STOP_DOWNLOAD = "STOP_DOWNLOAD";
    public static boolean SERVICE_IS_DOWNLOADING = false;

    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a sticky restart can deliver, skips to stopSelf, as does an intent
        // carrying the stop action.
        if (intent != null && !ACTION_STOP_DOWNLOAD.equals(intent.getAction())) {
            if (intent.getExtras() != null) {
                // The same folder as the destination below: Android 10+ takes only a standard
                // public directory there, so the folder sits in Downloads.
                File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + File.separator + DIRECTORY_NAME);

                if (!direct.exists()) {
                    direct.mkdirs();
                }
                String fileUrl = intent.getExtras().getString(FILE_URL);
                String fileTag = intent.getExtras().getString(FILE_TAG);
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri download_uri = Uri.parse(fileUrl);
                DownloadManager.Request request = new DownloadManager.Request(download_uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                // The name is the current epoch milliseconds plus "_roozame" and an extension. For
                // example, tag "image" gives "<millis>_roozame.jpg", while tag "video" or a null
                // tag gives "<millis>_roozame.mp4".
                request.setTitle(String.valueOf(DateTime.now().getMillis()) + "_roozame" + (("image".equals(fileTag)) ? ".jpg" : ".mp4"));
                // The path is relative to the public Downloads directory, so the file lands inside
                // the folder prepared above.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DIRECTORY_NAME + File.separator
                        + String.valueOf(DateTime.now().getMillis()) + "_roozame" + (("image".equals(fileTag)) ? ".jpg" : ".mp4"));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The returned download id is not kept, and the system carries on with the
                // transfer after this service stops.
                downloadManager.enqueue(request);

            }
        }
        // stopSelf(startId) stops the service only if no newer start request has arrived, so
        // back-to-back requests are each still handled.
        stopSelf(startId);
        // With START_STICKY the system may restart the service with a null intent, which the check
        // at the top absorbs.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
