/*
 * Fills and clears the view fields of a MatchLiveViewHolder, the plain match row. It works like
 * the header binding but looks up only the team, status, result, color bar, GIF and notification
 * views. The plain row layout therefore needs none of the league, divider or date ids. Each lookup
 * throws if its id is missing, and unbind throws IllegalStateException when the bindings were
 * already cleared.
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

public class MatchLiveAdapter$MatchLiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; null means the holder is already unbound.
   */
  private MatchLiveAdapter.MatchLiveViewHolder target;

  @UiThread
  public MatchLiveAdapter$MatchLiveViewHolder_ViewBinding(MatchLiveAdapter.MatchLiveViewHolder target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.teamOneLogoIV = Utils.findRequiredViewAsType(source, R.id.team_one_logo, "field 'teamOneLogoIV'", ImageView.class);
    target.teamOneNameTV = Utils.findRequiredViewAsType(source, R.id.team_one_name, "field 'teamOneNameTV'", TextView.class);
    target.teamTwoLogoIV = Utils.findRequiredViewAsType(source, R.id.team_two_logo, "field 'teamTwoLogoIV'", ImageView.class);
    target.teamTwoNameTV = Utils.findRequiredViewAsType(source, R.id.team_two_name, "field 'teamTwoNameTV'", TextView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", ImageView.class);
    target.matchStatusTV = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'matchStatusTV'", TextView.class);
    target.matchResultTV = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResultTV'", TextView.class);
    // The two color bars are plain Views; the adapter only tints their backgrounds.
    target.leftColorV = Utils.findRequiredView(source, R.id.left_color, "field 'leftColorV'");
    target.rightColorV = Utils.findRequiredView(source, R.id.right_color, "field 'rightColorV'");
    // Needs an ImageView at match_notification, which the typed lookup checks.
    target.matchNotificationTV = Utils.findRequiredViewAsType(source, R.id.match_notification, "field 'matchNotificationTV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so any later unbind sees null and throws.
    MatchLiveAdapter.MatchLiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.teamOneLogoIV = null;
    target.teamOneNameTV = null;
    target.teamTwoLogoIV = null;
    target.teamTwoNameTV = null;
    target.gifView = null;
    target.matchStatusTV = null;
    target.matchResultTV = null;
    target.leftColorV = null;
    target.rightColorV = null;
    target.matchNotificationTV = null;
  }
}
