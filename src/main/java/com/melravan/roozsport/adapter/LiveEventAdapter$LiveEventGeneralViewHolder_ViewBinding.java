/*
 * Finds the single status text view of a general row in the root view and stores it in the holder,
 * and unbind later clears that field. The holder's constructor tints this view right after
 * binding, so the lookup has to succeed first.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class LiveEventAdapter$LiveEventGeneralViewHolder_ViewBinding implements Unbinder {
  private LiveEventAdapter.LiveEventGeneralViewHolder target;

  @UiThread
  public LiveEventAdapter$LiveEventGeneralViewHolder_ViewBinding(
      LiveEventAdapter.LiveEventGeneralViewHolder target, View source) {
    this.target = target;

    target.gameStatusTV = Utils.findRequiredViewAsType(source, R.id.game_status_text_view, "field 'gameStatusTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEventAdapter.LiveEventGeneralViewHolder target = this.target;
    // Nulling target before the field means any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameStatusTV = null;
  }
}
