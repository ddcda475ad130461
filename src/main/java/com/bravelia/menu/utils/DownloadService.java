package com.bravelia.menu.utils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

/**
 * Hands the update's apk url (the "url" extra) to the system's DownloadManager, which saves it in
 * Downloads and notifies when done, then stops.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the system never restarts this service with a null intent. The
        // caller must still always put the "url" extra.
        Uri uri = Uri.parse(intent.getStringExtra("url"));
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("菜谱新版本");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named after the url's last path segment; for example, ".../menu.apk" is
        // saved as Downloads/menu.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        // Stops at once: DownloadManager carries out the download by itself after enqueue.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
