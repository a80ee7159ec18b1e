package com.melravan.roozsport.activity;

import android.os.Bundle;

import com.melravan.roozsport.constant.Constant;

/**
 * Opens an ad's target page (extra "WEB_ADS_URL") in WebViewActivity's web view.
 */
public class AdsActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(Constant.VIDEO_URL, getIntent().getStringExtra("WEB_ADS_URL"));
        super.onCreate(savedInstanceState);
    }
}
