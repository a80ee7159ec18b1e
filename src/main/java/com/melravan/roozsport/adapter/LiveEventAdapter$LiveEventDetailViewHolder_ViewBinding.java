/*
 * Finds the four views of a detail row in the root view and stores them in the holder's fields.
 * unbind later drops them again. The holder's constructor reaches this code through
 * ButterKnife.bind, so the fields are set before the holder tints their backgrounds.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class LiveEventAdapter$LiveEventDetailViewHolder_ViewBinding implements Unbinder {
  private LiveEventAdapter.LiveEventDetailViewHolder target;

  @UiThread
  public LiveEventAdapter$LiveEventDetailViewHolder_ViewBinding(
      LiveEventAdapter.LiveEventDetailViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing from the
    // inflated layout or the view has the wrong type.
    target.teamOneEventTV = Utils.findRequiredViewAsType(source, R.id.team_one_event_text_view, "field 'teamOneEventTV'", TextView.class);
    target.teamTwoEventTV = Utils.findRequiredViewAsType(source, R.id.team_two_event_text_view, "field 'teamTwoEventTV'", TextView.class);
    target.centerContainer = Utils.findRequiredView(source, R.id.center_view, "field 'centerContainer'");
    target.eventTimeTV = Utils.findRequiredViewAsType(source, R.id.event_time_text_view, "field 'eventTimeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEventAdapter.LiveEventDetailViewHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamOneEventTV = null;
    target.teamTwoEventTV = null;
    target.centerContainer = null;
    target.eventTimeTV = null;
  }
}
