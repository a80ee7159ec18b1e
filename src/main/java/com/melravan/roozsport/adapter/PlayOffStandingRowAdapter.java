/*
 * Lists the matches of one play-off round as cards showing each side's logo, local team name and
 * score. onBindViewHolder reads the match at the bound position and fills all six views on every
 * bind. It loads logos with Glide from a fixed host joined to the team's logo path, and resets
 * both scores before searching the result entries. The holder only binds views through ButterKnife
 * and has no click handling. The list passed in is used directly, so its size is the item count.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melravan.roozsport.R;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ResultModel;
import com.melravan.roozsport.util.Util;

import java.util.List;

public class PlayOffStandingRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MatchModel> matchModelList;

    /**
     * The context is used for Glide requests and for digit conversion in Util.EnglishToPersian.
     */
    public PlayOffStandingRowAdapter(Context context, List<MatchModel> matchModelList) {
        this.mContext = context;
        this.matchModelList = matchModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_play_off_matches, parent, false);
        PlayOffViewHolder POVH = new PlayOffViewHolder(view);
        return POVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {

        final PlayOffViewHolder playOffHolder = (PlayOffViewHolder) itemHolder;

        // The logo path is joined straight onto the host prefix with no separator, so it must
        // begin with a slash to form a valid URL. The placeholder shows while loading and again if
        // the load fails.
        Glide.with(mContext).load("http://sportnews.example" + matchModelList.get(position).getHomeOpponent().getTeamModel().getTeamLogo())
                .placeholder(R.drawable.team_place_holder)
                .error(R.drawable.team_place_holder)
                .into(playOffHolder.homeTeamLogoIV);

        Glide.with(mContext).load("http://sportnews.example" + matchModelList.get(position).getAwayOpponent().getTeamModel().getTeamLogo())
                .placeholder(R.drawable.team_place_holder)
                .error(R.drawable.team_place_holder)
                .into(playOffHolder.awayTeamLogoIV);

        // Each match needs a non-null home and away opponent with a team model, since names and
        // logos are read from them with no null checks.
        playOffHolder.homeTeamNameTV.setText(
                matchModelList.get(position).getHomeOpponent()
                        .getTeamModel().getTeamLocalName());

        playOffHolder.awayTeamNameTV.setText(
                matchModelList.get(position).getAwayOpponent()
                        .getTeamModel().getTeamLocalName());

        // Takes the first result entry whose name is "result" in any letter case and converts its
        // value with Util.EnglishToPersian; a null value (a scheduled match) shows no score, and so
        // does an opponent with no matching entry, so a recycled card keeps no earlier score.
        playOffHolder.homeTeamResultTV.setText("");
        for (ResultModel resultModel : matchModelList.get(position).getHomeOpponent().getResultModel()) {
            if (resultModel.getResultName().equalsIgnoreCase("result")) {
                playOffHolder.homeTeamResultTV.setText(resultModel.getResultValue() == null ? "" : Util.EnglishToPersian(resultModel.getResultValue(), mContext));
                break;
            }
        }

        // The away side follows the same rule as the home side: first matching entry only, and no
        // score when nothing matches.
        playOffHolder.awayTeamResultTV.setText("");
        for (ResultModel resultModel : matchModelList.get(position).getAwayOpponent().getResultModel()) {
            if (resultModel.getResultName().equalsIgnoreCase("result")) {
                playOffHolder.awayTeamResultTV.setText(resultModel.getResultValue() == null ? "" : Util.EnglishToPersian(resultModel.getResultValue(), mContext));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One card per match, in list order.
        return matchModelList.size();
    }

    public class PlayOffViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_team_logo)
        ImageView homeTeamLogoIV;
        @BindView(R.id.away_team_logo)
        ImageView awayTeamLogoIV;
        @BindView(R.id.home_team_name)
        TextView homeTeamNameTV;
        @BindView(R.id.away_team_name)
        TextView awayTeamNameTV;
        @BindView(R.id.home_team_result)
        TextView homeTeamResultTV;
        @BindView(R.id.away_team_result)
        TextView awayTeamResultTV;

        /**
         * Only binds the views; taps on the card are not handled here.
         */
        public PlayOffViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
