/*
 * Drives the newspaper screen from the main activity through to a queued download. Tapping the
 * first cover opens the "imageDialog" fragment, whose download button at first only requests the
 * two storage permissions and starts no service. After those permissions are granted, a second tap
 * starts a DownloadService, which the test runs by hand so its request reaches the shadow
 * DownloadManager. The order is therefore: ask, grant, tap again, run the service, then check the
 * request's URI.
 */
package com.melravan.roozsport.media;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import standin.api.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoverDownloadTest {

    @Test
    public void coverOpensFullScreenAndItsDownloadAsksForStorageThenHandsTheImageToDownloadManager() throws Exception {
        MainActivity main = Media.start();
        main.findViewById(R.id.news_paper_button).performClick();
        SharedActivity page = (SharedActivity) AppDriver.next(main);
        RecyclerView covers = page.findViewById(R.id.news_paper_recycler_view);
        // Covers load asynchronously, so the child count is polled before a row is touched; on an
        // empty list getChildAt(0) would return null.
        AppDriver.waitFor(() -> covers.getChildCount() > 0);
        covers.getChildAt(0).findViewById(R.id.news_paper_image).performClick(); // the first: publisher 1's paper 1
        // Advances the main looper 100 ms so the dialog's fragment transaction has run before the
        // lookup by tag.
        Media.run(100);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("imageDialog");
        assertTrue(dialog.getDialog().isShowing());
        View download = dialog.getDialog().findViewById(R.id.downloadBtn);
        download.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        Application app = RuntimeEnvironment.getApplication();
        // The first tap only asks for permission, so no service may have started yet.
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        download.performClick();
        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric does not run a started service on its own, so the captured intent is fed to
        // a built DownloadService with startId 1.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        ShadowDownloadManager downloads = Media.downloads();
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://news-images.example" + ApiServer.store().find("newspapers", 1).get("image").getAsString(),
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}
