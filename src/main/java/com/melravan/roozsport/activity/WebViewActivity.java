/*
 * Shows a full-screen web page, whose URL comes from the launching intent, inside a layout built
 * in code: a black container holding the web view with a centered progress spinner above it.
 * Page-start and page-finish callbacks from the web view show and hide the spinner. Lifecycle
 * events, activity results and back presses are all forwarded to the web view.
 */
package com.melravan.roozsport.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melravan.roozsport.constant.Constant;
import com.melravan.roozsport.parent.ParentActivity;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends ParentActivity implements AdvancedWebView.Listener {
    private AdvancedWebView advancedWebView;
    private ViewGroup parentView;
    private ProgressBar progressBar;
    /**
     * Stays empty when the intent has no extras; if extras exist but lack the key, getString
     * returns null and that null is passed to loadUrl.
     */
    private String videoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            videoUrl = getIntent().getExtras().getString(Constant.VIDEO_URL);
        }
        initView();
    }

    private void initView() {
        parentView = new RelativeLayout(this);
        parentView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
        advancedWebView = new AdvancedWebView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        advancedWebView.setLayoutParams(params);
        progressBar = new ProgressBar(this);
        advancedWebView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
        RelativeLayout.LayoutParams paramsPB = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsPB.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(paramsPB);
        // The spinner is added after the web view, so RelativeLayout draws it on top.
        parentView.addView(advancedWebView);
        parentView.addView(progressBar);
        setContentView(parentView);
        initWebView(videoUrl);
    }

    private void initWebView(String url) {
        // The listener must be attached before loadUrl, or the first page's start and finish
        // callbacks would miss this activity and the spinner, visible by default, would stay up.
        advancedWebView.setListener(this, this);
        advancedWebView.loadUrl(url);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        advancedWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        super.onPause();
        advancedWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        advancedWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the web view receive results of activities it launched itself.
        advancedWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A false result means the web view took the press by stepping back in its own page
        // history, so the activity stays open; only true lets the default back handling run.
        if (!advancedWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
