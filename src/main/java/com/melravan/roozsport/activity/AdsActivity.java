package com.melravan.roozsport.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melravan.roozsport.parent.ParentActivity;

import im.delight.android.webview.AdvancedWebView;

/**
 * Opens an ad's target page (extra "WEB_ADS_URL") in a web view; built in code like WebViewActivity.
 */
public class AdsActivity extends ParentActivity implements AdvancedWebView.Listener {
    private AdvancedWebView advancedWebView;
    private ProgressBar progressBar;
    private String adsUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            adsUrl = getIntent().getExtras().getString("WEB_ADS_URL");
        }
        initView();
    }

    private void initView() {
        RelativeLayout parentView = new RelativeLayout(this);
        advancedWebView = new AdvancedWebView(this);
        advancedWebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams paramsPB = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsPB.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(paramsPB);
        parentView.addView(advancedWebView);
        parentView.addView(progressBar);
        setContentView(parentView);
        advancedWebView.setListener(this, this);
        advancedWebView.loadUrl(adsUrl);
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
        advancedWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // False: the web view went back in its own history.
        if (!advancedWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
