/*
 * Connects TutorialBannerFragment's bannerIV field to the ImageView with id banner_image_container
 * in the given view; unbind sets the field back to null. findRequiredViewAsType throws if that
 * view is missing or is not an ImageView.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class TutorialBannerFragment_ViewBinding implements Unbinder {
    private TutorialBannerFragment target;

    @UiThread
    public TutorialBannerFragment_ViewBinding(TutorialBannerFragment target, View source) {
        this.target = target;

        target.bannerIV = Utils.findRequiredViewAsType(source, R.id.banner_image_container, "field 'bannerIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorialBannerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a second unbind throw instead of running twice.
        this.target = null;

        target.bannerIV = null;
    }
}
