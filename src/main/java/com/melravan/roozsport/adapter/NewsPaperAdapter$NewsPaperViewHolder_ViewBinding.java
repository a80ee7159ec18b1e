/*
 * Connects a NewsPaperViewHolder's image and title fields to the views with those ids in one card,
 * and nulls them again on unbind. unbind throws if it is called a second time.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class NewsPaperAdapter$NewsPaperViewHolder_ViewBinding implements Unbinder {
  private NewsPaperAdapter.NewsPaperViewHolder target;

  @UiThread
  public NewsPaperAdapter$NewsPaperViewHolder_ViewBinding(
      NewsPaperAdapter.NewsPaperViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view is not of
    // the given type.
    target.newsPaperIV = Utils.findRequiredViewAsType(source, R.id.news_paper_image, "field 'newsPaperIV'", ImageView.class);
    target.newsPaperTV = Utils.findRequiredViewAsType(source, R.id.news_paper_title, "field 'newsPaperTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPaperAdapter.NewsPaperViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsPaperIV = null;
    target.newsPaperTV = null;
  }
}
