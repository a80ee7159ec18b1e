/*
 * Runs one DownloadService directly with two start intents, an image and a video, and checks what
 * each hands to the shadow DownloadManager. Each request needs a destination under the public
 * Downloads folder's roozame subfolder, a file name and title ending in "_roozame" plus the URL's
 * extension, and a notification that stays after completion. A third start with a null intent, as
 * a sticky restart delivers, must return START_STICKY and leave the request count at two.
 */
package com.melravan.roozsport.media;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;

import com.melravan.roozsport.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadRequestTest {

    @Test
    public void imageAndVideoGoToTheAppsDownloadsFolderWithTheirExtensionAndARestartEnqueuesNothing() {
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        service.withIntent(new Intent().putExtra(DownloadService.FILE_TAG, "image").putExtra(DownloadService.FILE_URL, "http://h.example/a.jpg"))
                .startCommand(0, 1);
        service.withIntent(new Intent().putExtra(DownloadService.FILE_TAG, "video").putExtra(DownloadService.FILE_URL, "http://h.example/v.mp4"))
                .startCommand(0, 2);
        // Calls onStartCommand on the service object itself, not through the controller, so the
        // null intent reaches it as it would on a sticky restart.
        assertEquals(android.app.Service.START_STICKY, service.get().onStartCommand(null, 0, 3)); // a sticky restart
        ShadowDownloadManager downloads = Media.downloads();
        assertEquals(2, downloads.getRequestCount());
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/roozame/";
        String[] types = {".jpg", ".mp4"};
        // Request i pairs with types[i] in enqueue order: request 0 is the .jpg image and request
        // 1 is the .mp4 video.
        for (int i = 0; i < 2; i++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(i));
            String file = request.getDestination().getPath();
            assertTrue(file, file.startsWith(folder) && file.endsWith("_roozame" + types[i]));
            assertTrue(request.getTitle().toString().endsWith("_roozame" + types[i]));
            assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        }
    }
}
