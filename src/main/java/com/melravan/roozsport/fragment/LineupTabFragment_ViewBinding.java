/*
 * Connects LineupTabFragment's annotated view fields to the views of an inflated layout and later
 * clears them. The constructor looks up each view by its id under the given root and assigns it to
 * the matching field. unbind sets every one of those fields back to null and can run only once.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class LineupTabFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as cleared.
   */
  private LineupTabFragment target;

  @UiThread
  public LineupTabFragment_ViewBinding(LineupTabFragment target, View source) {
    this.target = target;

    // A required view whose id is absent from the layout makes the lookup throw, naming the field,
    // so a layout change shows up when the view is bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", ViewGroup.class);
    target.teamOneLogoIV = Utils.findRequiredViewAsType(source, R.id.team_one_logo, "field 'teamOneLogoIV'", ImageView.class);
    target.teamOneNameTV = Utils.findRequiredViewAsType(source, R.id.team_one_name, "field 'teamOneNameTV'", TextView.class);
    target.teamTwoLogoIV = Utils.findRequiredViewAsType(source, R.id.team_two_logo, "field 'teamTwoLogoIV'", ImageView.class);
    target.teamTwoNameTV = Utils.findRequiredViewAsType(source, R.id.team_two_name, "field 'teamTwoNameTV'", TextView.class);
    target.matchResultTV = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResultTV'", TextView.class);
    target.stateTitleTV = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'stateTitleTV'", TextView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", ImageView.class);
    // The two side bars are plain Views, so no type is checked for them.
    target.leftColorV = Utils.findRequiredView(source, R.id.left_color, "field 'leftColorV'");
    target.rightColorV = Utils.findRequiredView(source, R.id.right_color, "field 'rightColorV'");
    target.matchTimeTV = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'matchTimeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineupTabFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mRecyclerView = null;
    target.topContainer = null;
    target.teamOneLogoIV = null;
    target.teamOneNameTV = null;
    target.teamTwoLogoIV = null;
    target.teamTwoNameTV = null;
    target.matchResultTV = null;
    target.stateTitleTV = null;
    target.gifView = null;
    target.leftColorV = null;
    target.rightColorV = null;
    target.matchTimeTV = null;
  }
}
