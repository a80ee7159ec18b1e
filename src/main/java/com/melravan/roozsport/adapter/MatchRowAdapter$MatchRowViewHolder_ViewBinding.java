/*
 * Attaches a MatchRowViewHolder's thirteen view fields to the views with the matching ids inside
 * one inflated row, and detaches them again. The constructor runs on the UI thread with the row's
 * root view as source and fills every field. unbind nulls those same fields and may succeed only
 * once, because the holder reference is cleared on the first call.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class MatchRowAdapter$MatchRowViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a second unbind can be detected.
   */
  private MatchRowAdapter.MatchRowViewHolder target;

  @UiThread
  public MatchRowAdapter$MatchRowViewHolder_ViewBinding(MatchRowAdapter.MatchRowViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the exception raised when the id is missing or the view has another
    // type.
    target.teamHomeName = Utils.findRequiredViewAsType(source, R.id.team_one_name, "field 'teamHomeName'", TextView.class);
    target.teamAwayName = Utils.findRequiredViewAsType(source, R.id.team_two_name, "field 'teamAwayName'", TextView.class);
    target.teamHomeLogo = Utils.findRequiredViewAsType(source, R.id.team_one_logo, "field 'teamHomeLogo'", ImageView.class);
    target.teamAwayLogo = Utils.findRequiredViewAsType(source, R.id.team_two_logo, "field 'teamAwayLogo'", ImageView.class);
    target.matchResult = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResult'", TextView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", CardView.class);
    target.matchDateTV = Utils.findRequiredViewAsType(source, R.id.match_date_text_view, "field 'matchDateTV'", TextView.class);
    target.matchStatusTV = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'matchStatusTV'", TextView.class);
    // The two colour strips are kept as plain View, so no cast is checked for them.
    target.leftColor = Utils.findRequiredView(source, R.id.left_color, "field 'leftColor'");
    target.rightColor = Utils.findRequiredView(source, R.id.right_color, "field 'rightColor'");
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", ImageView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ViewGroup.class);
    target.matchTimeTV = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'matchTimeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchRowAdapter.MatchRowViewHolder target = this.target;
    // Reading and clearing the field before nulling the views means a repeated call throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be collected even if the holder object is
    // still reachable.
    target.teamHomeName = null;
    target.teamAwayName = null;
    target.teamHomeLogo = null;
    target.teamAwayLogo = null;
    target.matchResult = null;
    target.headerContainer = null;
    target.matchDateTV = null;
    target.matchStatusTV = null;
    target.leftColor = null;
    target.rightColor = null;
    target.gifView = null;
    target.parentView = null;
    target.matchTimeTV = null;
  }
}
