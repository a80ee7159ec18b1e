package com.melravan.roozsport.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.melravan.roozsport.R;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.constant.Constant;
import com.melravan.roozsport.fragment.OnlineNewsDetailFragment;
import com.melravan.roozsport.parent.ParentActivity;
import com.melravan.roozsport.service.DownloadService;
import com.melravan.roozsport.util.Util;

/**
 * Hosts one OnlineNewsDetailFragment in main_frame. A news row passes the item in extras; a push
 * passes none and leaves it in RoozsportApplication's notif fields.
 */
public class NewsDetailActivity extends ParentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null)
            showNews(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // singleTop: a push for another item reuses this activity, so its page is swapped.
        setIntent(intent);
        getSupportFragmentManager().popBackStackImmediate();
        showNews(intent);
    }

    private void showNews(Intent intent) {
        String newsId, newsTitle, agencyName, agencyImage = null, newsLink = null;
        if (intent.getExtras() != null && intent.getExtras().getString(Constant.NEWS_ID) != null) {
            newsId = intent.getExtras().getString(Constant.NEWS_ID);
            newsTitle = intent.getExtras().getString(Constant.NEWS_TITLE);
            newsLink = intent.getExtras().getString(Constant.NEWS_LINK);
            agencyName = intent.getExtras().getString(Constant.AGENCY_NAME);
            agencyImage = intent.getExtras().getString(Constant.AGENCY_IMAGE);
        } else {
            newsId = String.valueOf(RoozsportApplication.notifId);
            newsTitle = RoozsportApplication.notifTitle;
            agencyName = RoozsportApplication.notifAgency;
            // Consumed, so a later start without extras is not taken for this push again.
            RoozsportApplication.notifId = -1;
        }
        Util.beginTransaction(getSupportFragmentManager(), OnlineNewsDetailFragment.newInstance(newsId, newsTitle, agencyName, agencyImage, newsLink),
                Constant.ONLINE_NEWS_DETAIL_PAGE, false);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            // Opened from a push with the app closed: MainActivity is what the user returns to.
            if (!RoozsportApplication.appIsRunning)
                startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request comes from ImageDialogFragment's download button; the dialog still holds the link.
        if (requestCode == MainActivity.CODE_READ_SETTINGS_PERMISSION && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Fragment imageDialog = getSupportFragmentManager().findFragmentByTag(OnlineNewsDetailFragment.IMAGE_DIALOG_FRAGMENT);
            if (imageDialog != null && imageDialog.getArguments() != null) {
                Intent intent = new Intent(this, DownloadService.class);
                intent.putExtra(DownloadService.FILE_TAG, "image");
                intent.putExtra(DownloadService.FILE_URL, imageDialog.getArguments().getString("IMAGE_LINK"));
                startService(intent);
            }
        }
    }
}
