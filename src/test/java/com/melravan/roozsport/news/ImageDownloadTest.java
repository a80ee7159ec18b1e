/*
 * Covers two paths from a news detail image to a DownloadManager request. For news 48, the tap
 * opens the "Image Dialog Fragment", whose IMAGE_LINK ends in the news image path. Its download
 * button asks for both storage permissions with code 10035, and only the granted result starts
 * DownloadService, which must enqueue exactly that link. News 300's image lies under
 * /media/newspapers and permissions are granted before launch, so one tap starts the service and
 * the enqueued URI must equal the dialog's link unchanged.
 */
package com.melravan.roozsport.news;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.NewsDetailActivity;
import com.melravan.roozsport.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.api.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadTest {

    @Test
    public void detailImageOpensFullScreenAndDownloadsAfterThePermission() throws Exception {
        AppDriver.newProcess();
        // news 48 has an image and no video
        NewsDetailActivity detail = AppDriver.launch(NewsDetailActivity.class, News.detail(48));
        // Reads news 48's abstract, whose appearance on screen shows that the detail has loaded.
        String body = ApiServer.store().find("news", 48).get("abstract").getAsString();
        // The image is tapped only after this, so the page has its data.
        AppDriver.waitFor(() -> AppDriver.screen(detail).contains(body));
        detail.findViewById(R.id.fragment_online_news_detail_image).performClick();
        AppDriver.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("Image Dialog Fragment") != null);
        DialogFragment image = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("Image Dialog Fragment");
        // The fragment can be found before its view exists; until then getView is null and the
        // download button cannot be looked up.
        AppDriver.waitFor(() -> image.getView() != null);
        assertTrue(image.getDialog().isShowing());
        String link = image.getArguments().getString("IMAGE_LINK");
        assertTrue(link.endsWith("/media/news/48.jpg"));

        image.getView().findViewById(R.id.downloadBtn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // 10035 is the code that onRequestPermissionsResult is called with below.
        assertEquals(10035, asked.requestCode);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Granting on the shadow does not call the activity back, so the result is delivered by
        // hand; 0 is PERMISSION_GRANTED for each permission.
        detail.onRequestPermissionsResult(10035, storage, new int[]{0, 0});

        // Here the started service is read from the activity's shadow rather than the
        // application's.
        Intent download = shadowOf(detail).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The started intent is run in a built service so that its request reaches the shadow
        // DownloadManager.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The enqueued URI must be exactly the link the dialog was given.
        assertEquals(link, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    @Test
    public void anImageLinkUnderNewspapersDownloadsAsItIsShown() throws Exception {
        AppDriver.newProcess();
        ApiServer.store().add("news", "{\"id\": 300, \"title\": \"t\", \"abstract\": \"جلد امروز\", \"agency\": \"a\","
                + " \"category\": \"iran_soccer\", \"ago\": 1, \"views\": 1, \"likes\": 0, \"image\": \"/media/newspapers/1/1.jpg\"}");
        // Granting before launch means the download tap skips the permission request and starts
        // the service at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsDetailActivity detail = AppDriver.launch(NewsDetailActivity.class, News.detail(300));
        AppDriver.waitFor(() -> AppDriver.screen(detail).contains("جلد امروز"));
        detail.findViewById(R.id.fragment_online_news_detail_image).performClick();
        AppDriver.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("Image Dialog Fragment") != null);
        DialogFragment image = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("Image Dialog Fragment");
        AppDriver.waitFor(() -> image.getView() != null);
        image.getView().findViewById(R.id.downloadBtn).performClick();
        Robolectric.buildService(DownloadService.class, shadowOf(detail).getNextStartedService()).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // Unlike a newspaper cover, which is downloaded from the news-images host, this link must
        // go out exactly as the dialog holds it.
        assertEquals(image.getArguments().getString("IMAGE_LINK"), shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }
}
