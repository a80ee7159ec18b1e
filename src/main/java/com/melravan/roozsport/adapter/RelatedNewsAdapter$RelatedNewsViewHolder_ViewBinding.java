/*
 * Fills the four view fields of a RelatedNewsAdapter news card holder from its inflated card, and
 * clears them on unbind. The binding runs from the holder's constructor, before that constructor
 * attaches the click listener to the root and sets the title and date typefaces. Those steps
 * depend on the fields already being set, so binding has to come first.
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

public class RelatedNewsAdapter$RelatedNewsViewHolder_ViewBinding implements Unbinder {
  private RelatedNewsAdapter.RelatedNewsViewHolder target;

  @UiThread
  public RelatedNewsAdapter$RelatedNewsViewHolder_ViewBinding(
      RelatedNewsAdapter.RelatedNewsViewHolder target, View source) {
    this.target = target;

    // Any id missing from the card layout, or bound there to a view of another type, makes this
    // constructor throw, so all four ids have to exist in the news card layout.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.relatedNewsImageIV = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'relatedNewsImageIV'", ImageView.class);
    target.relatedNewsTitleTV = Utils.findRequiredViewAsType(source, R.id.news_title_view, "field 'relatedNewsTitleTV'", TextView.class);
    target.relatedNewsDateTV = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'relatedNewsDateTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedNewsAdapter.RelatedNewsViewHolder target = this.target;
    // Because target is cleared below, a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.relatedNewsImageIV = null;
    target.relatedNewsTitleTV = null;
    target.relatedNewsDateTV = null;
  }
}
