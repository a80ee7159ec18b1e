/*
 * Plays the video whose URL is passed as an argument, using a Fenster video view with its media
 * controller and loading view. Player callbacks switch between the loading view while buffering
 * and the controller while playing. Touches on the video toggle the controller and the top bar
 * together, and a download button hands the URL to DownloadService after checking storage
 * permissions. The URL is read in onCreate and the views are found in onCreateView, both before
 * onViewCreated starts playback.
 */
package com.melravan.roozsport.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.VideoActivity;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.service.DownloadService;
import com.malmstein.fenster.controller.FensterPlayerControllerVisibilityListener;
import com.malmstein.fenster.controller.MediaFensterPlayerController;
import com.malmstein.fenster.play.FensterVideoStateListener;
import com.malmstein.fenster.view.FensterLoadingView;
import com.malmstein.fenster.view.FensterVideoView;

/**
 * The fragment is its own state, visibility and touch listener; initVideo registers it with
 * `this`.
 */
public class FensterVideoFragment extends Fragment
        implements FensterVideoStateListener,FensterPlayerControllerVisibilityListener,View.OnTouchListener{

    private FensterVideoView textureView;
    private MediaFensterPlayerController fensterPlayerController;
    private FensterLoadingView fensterLoadingView;
    private View contentView;
    /**
     * Starts true and is updated from the controller's visibility callback; onTouch reads it to
     * choose between hiding and showing.
     */
    private boolean mediaControllerVisible = true;

    private TextView downloadBtn;
    private ViewGroup topContainer;

    private String videoUrl;

    private String name = "Fenster Video Page";
    private Tracker mTracker;

    private Context mContext;

    /**
     * The URL is stored in the arguments bundle under VIDEO_URL, where onCreate reads it back;
     * fragment arguments survive re-creation, unlike plain fields.
     */
    public static FensterVideoFragment newInstance(String vidUrl){
        FensterVideoFragment fensterVideoFragment = new FensterVideoFragment();
        Bundle args = new Bundle();
        args.putString("VIDEO_URL",vidUrl);
        fensterVideoFragment.setArguments(args);
        return fensterVideoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            videoUrl = getArguments().getString("VIDEO_URL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be found here, because onViewCreated starts playback and sets listeners
        // on them.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.fenster, container,false);
        textureView = (FensterVideoView) contentView.findViewById(R.id.fen__play_video_texture);
        fensterPlayerController = (MediaFensterPlayerController) contentView.findViewById(R.id.fen__play_video_controller);
        fensterLoadingView = (FensterLoadingView) contentView.findViewById(R.id.fen__play_video_loading);
        topContainer = (ViewGroup) contentView.findViewById(R.id.video_top_container);
        downloadBtn = (TextView) contentView.findViewById(R.id.downloadBtn);
        mContext = getActivity();

        if (mTracker == null){
            RoozsportApplication application = ((RoozsportApplication)mContext.getApplicationContext());
            mTracker = application.getDefaultTracker();
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVideo();
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23, storage permissions are granted at runtime, so both read and write
                // must be granted before the download starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        // DownloadService receives the file type tag and the URL as extras.
                        Intent downloadIntent = new Intent(mContext, DownloadService.class);
                        downloadIntent.putExtra("FILE_TAG","video");
                        downloadIntent.putExtra("FILE_URL",videoUrl);
                        mContext.startService(downloadIntent);
                    } else {// Request for video READ/WRITE permission
                        // Casts to VideoActivity, so the grant result goes to that activity with
                        // request code CODE_READ_SETTINGS_PERMISSION. The download is not started from here.
                        ActivityCompat.requestPermissions(((VideoActivity) mContext), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MainActivity.CODE_READ_SETTINGS_PERMISSION);
                    }
                } else{ //API < 23
                    // Below API 23, permissions are granted at install time, so the download
                    // starts directly.
                    Intent downloadIntent = new Intent(mContext, DownloadService.class);
                    downloadIntent.putExtra("FILE_TAG","video");
                    downloadIntent.putExtra("FILE_URL",videoUrl);
                    mContext.startService(downloadIntent);
                }
            }
        });

    }

    /**
     * The controller is attached before playback starts, and the listeners are registered after
     * it.
     */
    private void initVideo() {
        // configure texture view
        textureView.setMediaController(fensterPlayerController);
        playVideo();
        // set listeners
        setVisibilityListener(this);
        setOnTextureViewTouchListener(this);
        textureView.setOnPlayStateListener(this);
    }

    public void playVideo() {
        textureView.setVideo(videoUrl, 0);
        textureView.start();
    }

    public void setVisibilityListener(FensterPlayerControllerVisibilityListener callback) {
        fensterPlayerController.setVisibilityListener(callback);
    }

    /**
     * The reverse of showLoadingView: it hides the loading view and shows the controller.
     */
    public void showFensterController() {
        fensterLoadingView.hide();
        fensterPlayerController.show();
    }

    private void showLoadingView() {
        fensterLoadingView.show();
        fensterPlayerController.hide();
    }

    private void setOnTextureViewTouchListener(View.OnTouchListener listener) {
        textureView.setOnTouchListener(listener);
    }

    /**
     * Shows the controller only; the loading view is hidden later, when onPlay runs.
     */
    @Override
    public void onFirstVideoFrameRendered() {
        fensterPlayerController.show();
    }

    @Override
    public void onPlay() {
        showFensterController();
    }

    @Override
    public void onBuffer() {
        showLoadingView();
    }

    @Override
    public boolean onStopWithExternalError(int extra) {return false;}

    /**
     * Keeps the top bar in step with the controller whenever the controller reports a visibility
     * change.
     */
    @Override
    public void onControlsVisibilityChange(boolean value) {
        mediaControllerVisible = value;
        if (value)
            topContainer.setVisibility(View.VISIBLE);
        else
            topContainer.setVisibility(View.GONE);
    }

    /**
     * The event action is not checked, so every touch event delivered to the video toggles the
     * controls. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mediaControllerVisible){
            fensterPlayerController.hide();
            topContainer.setVisibility(View.GONE);
        } else {
            fensterPlayerController.show();
            topContainer.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null checks cover a stop that happens before onCreateView has found the views.
        if (textureView != null)
            textureView.pause();
        if (fensterPlayerController != null && textureView != null){
            textureView.setMediaController(null);
            textureView.setMediaController(fensterPlayerController);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reports this screen and starts a new analytics session.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
    }
}
