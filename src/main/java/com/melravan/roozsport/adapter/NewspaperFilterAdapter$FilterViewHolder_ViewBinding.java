/*
 * Attaches the root view and label of a newspaper filter tag card to a FilterViewHolder, and
 * detaches them again. The constructor finds each view by id and stores it in the holder's field,
 * throwing if the view is missing or of the wrong type. unbind nulls both fields.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class NewspaperFilterAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private NewspaperFilterAdapter.FilterViewHolder target;

  @UiThread
  public NewspaperFilterAdapter$FilterViewHolder_ViewBinding(NewspaperFilterAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    target.parentView = Utils.findRequiredViewAsType(source, R.id.card_tag_root_view, "field 'parentView'", ViewGroup.class);
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.card_tag_label, "field 'labelTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewspaperFilterAdapter.FilterViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.labelTV = null;
  }
}
