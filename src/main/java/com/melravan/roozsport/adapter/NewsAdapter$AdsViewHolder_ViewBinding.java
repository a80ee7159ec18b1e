/*
 * Finds the ad card's root layout, image and title in an inflated row and stores them in
 * NewsAdapter.AdsViewHolder's fields. On unbind it drops its holder reference and nulls those
 * fields, so it must follow construction and may run only once.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class NewsAdapter$AdsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.AdsViewHolder target;

  @UiThread
  public NewsAdapter$AdsViewHolder_ViewBinding(NewsAdapter.AdsViewHolder target, View source) {
    this.target = target;

    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ViewGroup.class);
    target.adsIV = Utils.findRequiredViewAsType(source, R.id.card_ads_image, "field 'adsIV'", ImageView.class);
    target.adsTitleTV = Utils.findRequiredViewAsType(source, R.id.ads_title, "field 'adsTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.AdsViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.adsIV = null;
    target.adsTitleTV = null;
  }
}
