/*
 * Finds the root, title, bookmark, share and date views of a text-only headline card and stores
 * them in NewsAdapter.HeadlineNewsViewHolder's fields. unbind reverses this once: it nulls the
 * stored holder and then every field.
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

public class NewsAdapter$HeadlineNewsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.HeadlineNewsViewHolder target;

  @UiThread
  public NewsAdapter$HeadlineNewsViewHolder_ViewBinding(NewsAdapter.HeadlineNewsViewHolder target,
      View source) {
    this.target = target;

    // No image lookup is made because this card style has no news picture; a missing id among
    // these five throws at holder creation.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ViewGroup.class);
    target.newsTitleTV = Utils.findRequiredViewAsType(source, R.id.news_title_view, "field 'newsTitleTV'", TextView.class);
    target.bookmarkIV = Utils.findRequiredViewAsType(source, R.id.bookmark_image_view, "field 'bookmarkIV'", ImageView.class);
    target.shareIV = Utils.findRequiredViewAsType(source, R.id.share_image_view, "field 'shareIV'", ImageView.class);
    target.dateTimeTV = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTimeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.HeadlineNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, a second unbind hits the check above and throws.
    this.target = null;

    target.parentView = null;
    target.newsTitleTV = null;
    target.bookmarkIV = null;
    target.shareIV = null;
    target.dateTimeTV = null;
  }
}
