/*
 * Connects StatisticTabFragment's view fields to the views of the inflated layout, and releases
 * them again. The constructor looks up each view by its id in source and assigns it to the
 * matching field. unbind sets every field to null and can run only once per binding.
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

public class StatisticTabFragment_ViewBinding implements Unbinder {
  private StatisticTabFragment target;

  /**
   * Each lookup is required and fails when source lacks the id; the AsType form also checks the
   * view's class, while the two colour bars are taken as plain View.
   */
  @UiThread
  public StatisticTabFragment_ViewBinding(StatisticTabFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", ViewGroup.class);
    target.teamOneNameTV = Utils.findRequiredViewAsType(source, R.id.team_one_name, "field 'teamOneNameTV'", TextView.class);
    target.teamTwoNameTV = Utils.findRequiredViewAsType(source, R.id.team_two_name, "field 'teamTwoNameTV'", TextView.class);
    target.teamOneLogoIV = Utils.findRequiredViewAsType(source, R.id.team_one_logo, "field 'teamOneLogoIV'", ImageView.class);
    target.teamTwoLogoIV = Utils.findRequiredViewAsType(source, R.id.team_two_logo, "field 'teamTwoLogoIV'", ImageView.class);
    target.matchResultTV = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResultTV'", TextView.class);
    target.stateTitleTV = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'stateTitleTV'", TextView.class);
    target.leftColorV = Utils.findRequiredView(source, R.id.left_color, "field 'leftColorV'");
    target.rightColorV = Utils.findRequiredView(source, R.id.right_color, "field 'rightColorV'");
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", ImageView.class);
    target.matchTimeTV = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'matchTimeTV'", TextView.class);
  }

  /**
   * Clearing target first makes a second call throw instead of silently nulling again; nulling the
   * fields drops the fragment's references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatisticTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topContainer = null;
    target.teamOneNameTV = null;
    target.teamTwoNameTV = null;
    target.teamOneLogoIV = null;
    target.teamTwoLogoIV = null;
    target.matchResultTV = null;
    target.stateTitleTV = null;
    target.leftColorV = null;
    target.rightColorV = null;
    target.gifView = null;
    target.matchTimeTV = null;
  }
}
