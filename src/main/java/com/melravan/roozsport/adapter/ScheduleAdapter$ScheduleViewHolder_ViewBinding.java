/*
 * Connects the eight views of a schedule card to the fields of ScheduleAdapter.ScheduleViewHolder
 * and later releases them. The constructor looks up each view by id inside the card's view and
 * casts it to the field's type. unbind clears the same eight fields and succeeds only once per
 * instance.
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

public class ScheduleAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * released.
   */
  private ScheduleAdapter.ScheduleViewHolder target;

  @UiThread
  public ScheduleAdapter$ScheduleViewHolder_ViewBinding(ScheduleAdapter.ScheduleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field in its message, if the id is not
    // found under source, so the card layout must contain all eight ids.
    target.teamOneLogoIV = Utils.findRequiredViewAsType(source, R.id.team_one_logo, "field 'teamOneLogoIV'", ImageView.class);
    target.teamOneNameTV = Utils.findRequiredViewAsType(source, R.id.team_one_name, "field 'teamOneNameTV'", TextView.class);
    target.teamTwoLogoIV = Utils.findRequiredViewAsType(source, R.id.team_two_logo, "field 'teamTwoLogoIV'", ImageView.class);
    target.teamTwoNameTV = Utils.findRequiredViewAsType(source, R.id.team_two_name, "field 'teamTwoNameTV'", TextView.class);
    target.dayMonthDateTV = Utils.findRequiredViewAsType(source, R.id.day_month_date_text, "field 'dayMonthDateTV'", TextView.class);
    target.yearDateTV = Utils.findRequiredViewAsType(source, R.id.year_date_text, "field 'yearDateTV'", TextView.class);
    target.channelTV = Utils.findRequiredViewAsType(source, R.id.tv_channels, "field 'channelTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.teamOneLogoIV = null;
    target.teamOneNameTV = null;
    target.teamTwoLogoIV = null;
    target.teamTwoNameTV = null;
    target.dayMonthDateTV = null;
    target.yearDateTV = null;
    target.channelTV = null;
    target.timeTV = null;
  }
}
