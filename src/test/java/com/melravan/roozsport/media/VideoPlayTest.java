/*
 * Opens a news detail page the way a news row does, waits for its body, taps its image, and takes
 * the activity that starts. News 50 has a video and must open VideoActivity with the host plus its
 * stored video path as the URI, showing a loading view until the video is prepared and controls
 * afterwards. Its download button asks for storage, and a granted result with code 10035 must
 * start DownloadService with tag "video" and the same URL. News 40 must instead open
 * WebViewActivity loading its video URL.
 */
package com.melravan.roozsport.media;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.NewsDetailActivity;
import com.melravan.roozsport.activity.VideoActivity;
import com.melravan.roozsport.activity.WebViewActivity;
import com.melravan.roozsport.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /** Opens the news' detail page as a news row does, taps its image and returns the page that starts. */
    private static Activity play(int newsId) throws Exception {
        // The extras match a news row's: the id as a string, the stored title, and an empty agency
        // name and image.
        Activity detail = AppDriver.launch(NewsDetailActivity.class, new Intent().putExtra("NEWS_ID", String.valueOf(newsId))
                .putExtra("NEWS_TITLE", ApiServer.store().find("news", newsId).get("title").getAsString())
                .putExtra("NEWS_AGENCY_NAME", "").putExtra("NEWS_AGENCY_IMAGE", ""));
        TextView body = detail.findViewById(R.id.fragment_online_news_detail_body);
        // The image is tapped only once the body has text, that is, once the detail has loaded.
        AppDriver.waitFor(() -> body.length() > 0);
        detail.findViewById(R.id.fragment_online_news_detail_image).performClick();
        return AppDriver.next(detail);
    }

    @Test
    public void videoPlaysItsUrlWithControlsAndDownloadsAfterStoragePermissionAndAnEmbeddedOneOpensTheWebView() throws Exception {
        Media.start();
        String host = ApiServer.baseUrl().replace("/api/", ""), url = host + ApiServer.store().find("news", 50).get("video").getAsString();
        Activity player = play(50);
        assertTrue(player instanceof VideoActivity);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.fen__play_video_texture));
        assertEquals(url, video.getVideoURIString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.fen__play_video_loading).getVisibility());
        // The shadow VideoView does not prepare media itself, so the listener is called by hand
        // with a null player.
        video.getOnPreparedListener().onPrepared(null); // playing: the controls replace the loading view
        assertEquals(View.GONE, player.findViewById(R.id.fen__play_video_loading).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.fen__play_video_controller).getVisibility());
        player.findViewById(R.id.downloadBtn).performClick();
        String[] storage = shadowOf(player).getLastRequestedPermission().requestedPermissions;
        // Only the second requested permission is checked, and it must be WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, storage[1]);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(storage);
        // Granting on the shadow does not call the activity back, so the result is delivered by
        // hand with code 10035 and two grants.
        player.onRequestPermissionsResult(10035, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("video", download.getStringExtra(DownloadService.FILE_TAG));
        assertEquals(url, download.getStringExtra(DownloadService.FILE_URL));

        Activity web = play(40); // embedded
        assertTrue(web instanceof WebViewActivity);
        // The WebView is found as the first child of the first child of the content frame, so a
        // change in the layout's nesting breaks this lookup.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(host + ApiServer.store().find("news", 40).get("video").getAsString(), shadowOf(page).getLastLoadedUrl());
    }
}
