/*
 * Plays one video in a FensterVideoFragment and, once storage permission is granted, passes the
 * same URL to DownloadService. The URL is read in onCreate and kept in videoUrl, so the permission
 * callback, which can come later, downloads the video that is on screen.
 */
package com.melravan.roozsport.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melravan.roozsport.R;
import com.melravan.roozsport.constant.Constant;
import com.melravan.roozsport.fragment.FensterVideoFragment;
import com.melravan.roozsport.parent.ParentActivity;
import com.melravan.roozsport.service.DownloadService;

/**
 * Plays the VIDEO_URL extra in a FensterVideoFragment.
 */
public class VideoActivity extends ParentActivity {
    /**
     * Stays null when the activity starts without extras; both the fragment and the download then
     * receive null.
     */
    private String videoUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        if (getIntent().getExtras() != null)
            videoUrl = getIntent().getExtras().getString(Constant.VIDEO_URL);
        // Not on the back stack, so Back closes the activity instead of leaving an empty frame.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, FensterVideoFragment.newInstance(videoUrl), "Fenster Video Fragment")
                    .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The check below reads index 1, so the length test must come first; an interrupted
        // permission request returns empty arrays and is skipped.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request comes from FensterVideoFragment's download button, which asks for both storage permissions.
        if (requestCode == MainActivity.CODE_READ_SETTINGS_PERMISSION && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Intent downloadIntent = new Intent(this, DownloadService.class);
            // The tag "video" marks this as a video download, unlike the "image" download that
            // NewsDetailActivity starts.
            downloadIntent.putExtra(DownloadService.FILE_TAG, "video");
            downloadIntent.putExtra(DownloadService.FILE_URL, videoUrl);
            startService(downloadIntent);
        }
    }
}
