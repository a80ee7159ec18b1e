/*
 * Fills the view fields of a MatchHeaderViewHolder from the children of a row view, and clears
 * them again. The constructor finds each field by resource id with ButterKnife's Utils. The
 * required-view calls throw if the id is missing, and the typed calls also throw if the view has
 * the wrong class. The quoted string names the field in that error. unbind sets the held target to
 * null before it clears the fields, so a second call throws instead of clearing twice.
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

public class MatchLiveAdapter$MatchHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private MatchLiveAdapter.MatchHeaderViewHolder target;

  @UiThread
  public MatchLiveAdapter$MatchHeaderViewHolder_ViewBinding(
      MatchLiveAdapter.MatchHeaderViewHolder target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.leagueLogoIV = Utils.findRequiredViewAsType(source, R.id.league_logo, "field 'leagueLogoIV'", ImageView.class);
    target.leagueTitleTV = Utils.findRequiredViewAsType(source, R.id.league_title, "field 'leagueTitleTV'", TextView.class);
    target.leagueTitleContainer = Utils.findRequiredViewAsType(source, R.id.league_title_container, "field 'leagueTitleContainer'", ViewGroup.class);
    target.teamOneLogoIV = Utils.findRequiredViewAsType(source, R.id.team_one_logo, "field 'teamOneLogoIV'", ImageView.class);
    target.teamOneNameTV = Utils.findRequiredViewAsType(source, R.id.team_one_name, "field 'teamOneNameTV'", TextView.class);
    target.teamTwoLogoIV = Utils.findRequiredViewAsType(source, R.id.team_two_logo, "field 'teamTwoLogoIV'", ImageView.class);
    target.teamTwoNameTV = Utils.findRequiredViewAsType(source, R.id.team_two_name, "field 'teamTwoNameTV'", TextView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", ImageView.class);
    target.matchStatusTV = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'matchStatusTV'", TextView.class);
    target.matchResultTV = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResultTV'", TextView.class);
    // These three views are fetched untyped, as View, because the holder declares them as plain
    // View.
    target.leftColorV = Utils.findRequiredView(source, R.id.left_color, "field 'leftColorV'");
    target.rightColorV = Utils.findRequiredView(source, R.id.right_color, "field 'rightColorV'");
    target.headerDividerV = Utils.findRequiredView(source, R.id.header_divider, "field 'headerDividerV'");
    target.matchDateTV = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'matchDateTV'", TextView.class);
    // Bound as an ImageView despite its name, so the view at match_notification in the header
    // layout must be an ImageView or the typed lookup throws.
    target.matchNotificationTV = Utils.findRequiredViewAsType(source, R.id.match_notification, "field 'matchNotificationTV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local so this.target can be cleared first and the fields then
    // nulled through the copy.
    MatchLiveAdapter.MatchHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.leagueLogoIV = null;
    target.leagueTitleTV = null;
    target.leagueTitleContainer = null;
    target.teamOneLogoIV = null;
    target.teamOneNameTV = null;
    target.teamTwoLogoIV = null;
    target.teamTwoNameTV = null;
    target.gifView = null;
    target.matchStatusTV = null;
    target.matchResultTV = null;
    target.leftColorV = null;
    target.rightColorV = null;
    target.headerDividerV = null;
    target.matchDateTV = null;
    target.matchNotificationTV = null;
  }
}
