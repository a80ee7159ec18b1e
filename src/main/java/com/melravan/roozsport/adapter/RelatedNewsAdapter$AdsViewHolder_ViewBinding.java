/*
 * Attaches the three views of a RelatedNewsAdapter ads card to its holder's fields and detaches
 * them again. The constructor looks up each view in the inflated card by id and type, and unbind
 * clears those fields. Unbind can run only once per binding.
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

public class RelatedNewsAdapter$AdsViewHolder_ViewBinding implements Unbinder {
  private RelatedNewsAdapter.AdsViewHolder target;

  @UiThread
  public RelatedNewsAdapter$AdsViewHolder_ViewBinding(RelatedNewsAdapter.AdsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the card layout or the view there has a
    // different type, so the ads card layout must contain all three ids.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ViewGroup.class);
    target.adsTitleTV = Utils.findRequiredViewAsType(source, R.id.ads_title, "field 'adsTitleTV'", TextView.class);
    target.adsIV = Utils.findRequiredViewAsType(source, R.id.card_ads_image, "field 'adsIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedNewsAdapter.AdsViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.adsTitleTV = null;
    target.adsIV = null;
  }
}
