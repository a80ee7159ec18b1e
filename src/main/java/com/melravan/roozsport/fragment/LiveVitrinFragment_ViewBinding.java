/*
 * Butter Knife binding for LiveVitrinFragment. The constructor looks up the four views in source
 * and assigns them to the fragment's fields, and unbind nulls those fields and drops the target.
 * Each lookup needs a view with that id and type; the string names the field in the error.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class LiveVitrinFragment_ViewBinding implements Unbinder {
    private LiveVitrinFragment target;

    @UiThread
    public LiveVitrinFragment_ViewBinding(LiveVitrinFragment target, View source) {
        this.target = target;

        target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", CoordinatorLayout.class);
        target.leagueFilterBtn = Utils.findRequiredViewAsType(source, R.id.league_filter_btn, "field 'leagueFilterBtn'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.contentNotFoundIV = Utils.findRequiredViewAsType(source, R.id.no_content_found_iv, "field 'contentNotFoundIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveVitrinFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentView = null;
        target.leagueFilterBtn = null;
        target.mRecyclerView = null;
        target.contentNotFoundIV = null;
    }
}
