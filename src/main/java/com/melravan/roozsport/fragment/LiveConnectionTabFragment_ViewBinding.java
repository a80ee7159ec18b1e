/*
 * Wires each annotated view field of LiveConnectionTabFragment to its view by id, and unbind
 * clears them. ButterKnife.bind in the fragment's onCreateView creates this binding from the
 * inflated layout, and the constructor assigns every field at once. unbind nulls the same fields
 * and may run only once.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class LiveConnectionTabFragment_ViewBinding implements Unbinder {
  private LiveConnectionTabFragment target;

  @UiThread
  public LiveConnectionTabFragment_ViewBinding(LiveConnectionTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", ViewGroup.class);
    target.teamOneLogoIV = Utils.findRequiredViewAsType(source, R.id.team_one_logo, "field 'teamOneLogoIV'", ImageView.class);
    target.teamOneNameTV = Utils.findRequiredViewAsType(source, R.id.team_one_name, "field 'teamOneNameTV'", TextView.class);
    target.teamTwoLogoIV = Utils.findRequiredViewAsType(source, R.id.team_two_logo, "field 'teamTwoLogoIV'", ImageView.class);
    target.teamTwoNameTV = Utils.findRequiredViewAsType(source, R.id.team_two_name, "field 'teamTwoNameTV'", TextView.class);
    target.matchResultTV = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResultTV'", TextView.class);
    target.stateTitleTV = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'stateTitleTV'", TextView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", ImageView.class);
    // The two color bars are bound as plain View, so no type is checked for them.
    target.leftColorV = Utils.findRequiredView(source, R.id.left_color, "field 'leftColorV'");
    target.rightColorV = Utils.findRequiredView(source, R.id.right_color, "field 'rightColorV'");
    target.matchTimeTV = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'matchTimeTV'", TextView.class);
    target.recentIncidentsBtn = Utils.findRequiredViewAsType(source, R.id.show_recent_results_btn, "field 'recentIncidentsBtn'", TextView.class);
    target.incidentSwitch = Utils.findRequiredViewAsType(source, R.id.incident_switch, "field 'incidentSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveConnectionTabFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.recentIncidentsBtn = null;
    target.incidentSwitch = null;
  }
}
