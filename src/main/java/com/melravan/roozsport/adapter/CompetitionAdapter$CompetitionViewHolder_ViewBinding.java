/*
 * Fills the four view fields of a league row's view holder from the row's view, and nulls them on
 * unbind. Each lookup is required, so a layout missing any id fails when the holder is built. The
 * holder attaches its click listener to parentView right after binding, so that field must be set
 * by then.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class CompetitionAdapter$CompetitionViewHolder_ViewBinding implements Unbinder {
  private CompetitionAdapter.CompetitionViewHolder target;

  @UiThread
  public CompetitionAdapter$CompetitionViewHolder_ViewBinding(CompetitionAdapter.CompetitionViewHolder target,
      View source) {
    this.target = target;

    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ViewGroup.class);
    target.leagueLogoIV = Utils.findRequiredViewAsType(source, R.id.league_logo, "field 'leagueLogoIV'", CircleImageView.class);
    target.leagueNameTV = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueNameTV'", TextView.class);
    target.selectionFilterIV = Utils.findRequiredViewAsType(source, R.id.selection_filter, "field 'selectionFilterIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionAdapter.CompetitionViewHolder target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.leagueLogoIV = null;
    target.leagueNameTV = null;
    target.selectionFilterIV = null;
  }
}
