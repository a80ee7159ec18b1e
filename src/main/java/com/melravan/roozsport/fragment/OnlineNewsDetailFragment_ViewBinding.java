/*
 * Wires an OnlineNewsDetailFragment to its layout. Twenty-one views, from the parallax scroll view
 * and web view to several recycler views and the bottom button bar, are looked up under the source
 * view and assigned to the fragment. Two colors and three label strings are then resolved from the
 * source view's context. unbind reverses the view assignments. Both steps belong on the UI thread,
 * with bind always preceding a single unbind.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;
import com.nirhart.parallaxscroll.views.ParallaxScrollView;

public class OnlineNewsDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null exactly between construction and the first unbind call; unbind relies on this to
     * reject a repeated call.
     */
    private OnlineNewsDetailFragment target;

    @UiThread
    public OnlineNewsDetailFragment_ViewBinding(OnlineNewsDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent
        // from this layout or the view found is not of the requested class, so every one of these
        // ids must exist in the inflated XML with a compatible type.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_online_news_detail_root_view, "field 'rootView'", ViewGroup.class);
        target.newsDetailIV = Utils.findRequiredViewAsType(source, R.id.fragment_online_news_detail_image, "field 'newsDetailIV'", ImageView.class);
        target.agencyTV = Utils.findRequiredViewAsType(source, R.id.fragment_online_news_detail_agency_view, "field 'agencyTV'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_online_news_detail_parallax_scroll_view, "field 'scrollView'", ParallaxScrollView.class);
        target.suggestedNewsTV = Utils.findRequiredViewAsType(source, R.id.suggested_news_text_view, "field 'suggestedNewsTV'", TextView.class);
        target.suggestedNewsRV = Utils.findRequiredViewAsType(source, R.id.suggested_news_recycler_view, "field 'suggestedNewsRV'", RecyclerView.class);
        target.rightPaneContainer = Utils.findRequiredViewAsType(source, R.id.right_pane_container, "field 'rightPaneContainer'", CoordinatorLayout.class);
        target.commentSheetRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_online_news_detail_comment_recycler_view, "field 'commentSheetRecyclerView'", RecyclerView.class);
        target.loadMoreCommentTV = Utils.findRequiredViewAsType(source, R.id.fragment_online_news_detail_load_more_comment, "field 'loadMoreCommentTV'", TextView.class);
        target.iFrameWV = Utils.findRequiredViewAsType(source, R.id.iframe, "field 'iFrameWV'", WebView.class);
        target.relatedNewsRV = Utils.findRequiredViewAsType(source, R.id.related_news_recycler_view, "field 'relatedNewsRV'", RecyclerView.class);
        target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_btn_container, "field 'commentContainer'", ViewGroup.class);
        target.relatedNewsTV = Utils.findRequiredViewAsType(source, R.id.related_news_text_view, "field 'relatedNewsTV'", TextView.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavigation'", ViewGroup.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", TextView.class);
        target.viewBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'viewBtn'", TextView.class);
        target.commentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentBtn'", TextView.class);
        // The id fab is also bound by NewspaperFragment's binding; lookups search only under
        // source, so this causes no conflict as long as each layout contains its own fab.
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.adsNewsRV = Utils.findRequiredViewAsType(source, R.id.ads_news_recycler_view, "field 'adsNewsRV'", RecyclerView.class);
        target.adsNewsTV = Utils.findRequiredViewAsType(source, R.id.ads_news_text_view, "field 'adsNewsTV'", TextView.class);

        // These values are read through the source view's context at bind time and are not touched
        // by unbind, so they remain usable after the views are released.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.whiteColor = ContextCompat.getColor(context, R.color.white);
        target.textColor = ContextCompat.getColor(context, R.color.text_color);
        target.keywordsLabel = res.getString(R.string.keywords);
        target.viewCountLabel = res.getString(R.string.view_count);
        target.commentCountLabel = res.getString(R.string.comment_count_label);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineNewsDetailFragment target = this.target;
        // A second call throws instead of silently doing nothing, because target was set to null
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the fragment drop its references to the view hierarchy; the
        // colors and labels are left as they are.
        target.rootView = null;
        target.newsDetailIV = null;
        target.agencyTV = null;
        target.scrollView = null;
        target.suggestedNewsTV = null;
        target.suggestedNewsRV = null;
        target.rightPaneContainer = null;
        target.commentSheetRecyclerView = null;
        target.loadMoreCommentTV = null;
        target.iFrameWV = null;
        target.relatedNewsRV = null;
        target.commentContainer = null;
        target.relatedNewsTV = null;
        target.bottomNavigation = null;
        target.shareBtn = null;
        target.likeBtn = null;
        target.viewBtn = null;
        target.commentBtn = null;
        target.fab = null;
        target.adsNewsRV = null;
        target.adsNewsTV = null;
    }
}
