/*
 * Finds the eight views of a small-image news card, including the play overlay pair, and stores
 * them in NewsAdapter.ListNewsViewHolder's fields. unbind nulls the stored holder and then those
 * same eight fields, and it throws if called again after that.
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

public class NewsAdapter$ListNewsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ListNewsViewHolder target;

  @UiThread
  public NewsAdapter$ListNewsViewHolder_ViewBinding(NewsAdapter.ListNewsViewHolder target,
      View source) {
    this.target = target;

    // The order of lookups has no effect. Any id missing from the inflated layout, or bound to a
    // view of another class, throws with the quoted field name in the message.
    target.newsIV = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsIV'", ImageView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ViewGroup.class);
    target.newsTitleTV = Utils.findRequiredViewAsType(source, R.id.news_title_view, "field 'newsTitleTV'", TextView.class);
    target.shareIV = Utils.findRequiredViewAsType(source, R.id.share_image_view, "field 'shareIV'", ImageView.class);
    target.bookmarkIV = Utils.findRequiredViewAsType(source, R.id.bookmark_image_view, "field 'bookmarkIV'", ImageView.class);
    target.dateTimeTV = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTimeTV'", TextView.class);
    target.playIconIV = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIconIV'", ImageView.class);
    // playIconBackV is requested as an ImageView, so the play_icon_back view must be an ImageView
    // subclass.
    target.playIconBackV = Utils.findRequiredViewAsType(source, R.id.play_icon_back, "field 'playIconBackV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ListNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the null check above instead of clearing
    // already cleared fields.
    this.target = null;

    target.newsIV = null;
    target.parentView = null;
    target.newsTitleTV = null;
    target.shareIV = null;
    target.bookmarkIV = null;
    target.dateTimeTV = null;
    target.playIconIV = null;
    target.playIconBackV = null;
  }
}
