/*
 * Shows matches as RecyclerView rows with both teams' names and logos, a score or kick-off time, a
 * status line with coloured side strips, and a date header above the first match of each day.
 * onBindViewHolder fills a recycled MatchRowViewHolder from the MatchModel at its position. The
 * holder's click handler rebuilds the score and opens SharedActivity with that match's details as
 * extras. The adapter and its holders share mContext and matchModelList, and both are read at bind
 * and click time.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ResultModel;
import com.melravan.roozsport.util.Util;

import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * RecyclerView Adapter to display a MatchRow.
 */
public class MatchRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, colours, drawables and text conversion, and on click to start
     * SharedActivity.
     */
    private Context mContext;
    private List<MatchModel> matchModelList;

    public MatchRowAdapter(Context context, List<MatchModel> matchModelList) {
        mContext = context;
        this.matchModelList = matchModelList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_match_row, parent, false);
        MatchRowViewHolder MRVH = new MatchRowViewHolder(view);
        return MRVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        MatchRowViewHolder rowHolder = (MatchRowViewHolder) itemHolder;

        // Builds "home - away" from the first result entry named "result" (in any case) on each
        // side, and a null value counts as 0. For example, home 2 and away null give "2 - 0". If
        // the home side has no such entry, only the away part appears, such as "1".
        String result = "";
        Iterator<ResultModel> iterator = matchModelList.get(position).getHomeOpponent().getResultModel().iterator();
        ResultModel resultModel;
        while (iterator.hasNext()) {
            resultModel = iterator.next();
            if ("result".equalsIgnoreCase(resultModel.getResultName())) {
                result += resultModel.getResultValue() == null ? "0 - " : (resultModel.getResultValue() + " - ");
                break;
            }
        }
        Iterator<ResultModel> awayIterator = matchModelList.get(position).getAwayOpponent().getResultModel().iterator();
        while (awayIterator.hasNext()) {
            resultModel = awayIterator.next();
            if ("result".equalsIgnoreCase(resultModel.getResultName())) {
                result += resultModel.getResultValue() == null ? "0" : resultModel.getResultValue();
                break;
            }
        }


        rowHolder.matchResult.setText(Util.EnglishToPersian(result, mContext));
        rowHolder.teamHomeName.setText(matchModelList.get(position).getHomeOpponent().getTeamModel().getTeamLocalName());
        rowHolder.teamAwayName.setText(matchModelList.get(position).getAwayOpponent().getTeamModel().getTeamLocalName());
        // Logo paths are appended to a fixed media host prefix. The team placeholder shows while
        // the image loads and again if the load fails.
        Glide.with(mContext).load("http://sports-media.example" + matchModelList.get(position).getHomeOpponent().getTeamModel().getTeamLogo()).placeholder(R.drawable.team_place_holder).error(R.drawable.team_place_holder).into(rowHolder.teamHomeLogo);
        Glide.with(mContext).load("http://sports-media.example" + matchModelList.get(position).getAwayOpponent().getTeamModel().getTeamLogo()).placeholder(R.drawable.team_place_holder).error(R.drawable.team_place_holder).into(rowHolder.teamAwayLogo);


        // Date header is shown only on the first match of each day
        if (position == 0) {
            // The first row always gets a header because there is no earlier match to compare it
            // with.
            rowHolder.headerContainer.setVisibility(View.VISIBLE);
            rowHolder.matchDateTV.setText(Util.getPersianDate(matchModelList.get(position).getStartDatetime(), mContext));
        } else if (matchModelList.get(position).getStartDatetime().substring(0, 10).equalsIgnoreCase(matchModelList.get(position - 1).getStartDatetime().substring(0, 10))) {
            // A row whose start datetime shares its first ten characters with the previous row's
            // start datetime hides the header. Visibility is set in every branch because a
            // recycled holder may carry the other state.
            rowHolder.headerContainer.setVisibility(View.GONE);
        } else {
            rowHolder.headerContainer.setVisibility(View.VISIBLE);
            rowHolder.matchDateTV.setText(Util.getPersianDate(matchModelList.get(position).getStartDatetime(), mContext));
        }

        // The status type is lowercased, so the match ignores case. A type outside these three
        // cases leaves the strips, status text, icon and extra views as they were before this
        // bind.
        switch (matchModelList.get(position).getMatchStatus().getType().toLowerCase()) {
            case "finished":
                // mutate() gives this view its own drawable state, so tinting one row's strip does
                // not tint other views that share the same background resource.
                rowHolder.leftColor.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.SRC_IN);
                rowHolder.rightColor.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.SRC_IN);
                rowHolder.matchStatusTV.setText(matchModelList.get(position).getMatchStatus().getLocalName());
                rowHolder.matchStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_timer_off_white_24dp), null, null);
                // Index 1 is the top compound drawable set on the line above, and it gets its own
                // tint.
                rowHolder.matchStatusTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);
                // Finished and scheduled rows hide the live animation and minute text that a
                // reused live row may still show.
                rowHolder.gifView.setVisibility(View.GONE);
                rowHolder.matchTimeTV.setVisibility(View.GONE);
                break;
            case "scheduled":
                rowHolder.leftColor.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);
                rowHolder.rightColor.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);
                rowHolder.matchStatusTV.setText(matchModelList.get(position).getMatchStatus().getLocalName());
                rowHolder.matchStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_access_time_white_24dp), null, null);
                rowHolder.matchStatusTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);
                rowHolder.gifView.setVisibility(View.GONE);
                rowHolder.matchTimeTV.setVisibility(View.GONE);
                // Scheduled matches show the kick-off time (HH:mm, Tehran time) instead of a score
                rowHolder.matchResult.setText(Util.EnglishToPersian(String.valueOf(new DateTime(matchModelList.get(position).getStartDatetime(), DateTimeZone.forID("Asia/Tehran"))).substring(11, 16), mContext));
                break;
            case "live":
                rowHolder.gifView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.raw.gif_timer).asGif().into(rowHolder.gifView);
                // Clears any top icon left over from a finished or scheduled binding, since the
                // animated view takes its place.
                rowHolder.matchStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                rowHolder.matchStatusTV.setText(matchModelList.get(position).getMatchStatus().getLocalName());
                rowHolder.leftColor.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                rowHolder.rightColor.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                // A match time of "0" shows nothing, and any other value gets a trailing
                // apostrophe before Util.EnglishToPersian, so "67" becomes "67'".
                rowHolder.matchTimeTV.setText(Util.EnglishToPersian("0".equalsIgnoreCase(matchModelList.get(position).getMatchTime()) ? "" : (matchModelList.get(position).getMatchTime()).concat("'"), mContext));
                rowHolder.matchTimeTV.setVisibility(View.VISIBLE);
                break;

        }

    }

    @Override
    public int getItemCount() {
        return matchModelList.size();
    }

    /**
     * Holds one row's views, filled by ButterKnife, and opens the match details when the row's
     * root view is tapped.
     */
    public class MatchRowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.team_one_name)
        TextView teamHomeName;
        @BindView(R.id.team_two_name)
        TextView teamAwayName;
        @BindView(R.id.team_one_logo)
        ImageView teamHomeLogo;
        @BindView(R.id.team_two_logo)
        ImageView teamAwayLogo;
        @BindView(R.id.match_result)
        TextView matchResult;
        @BindView(R.id.header_container)
        CardView headerContainer;
        @BindView(R.id.match_date_text_view)
        TextView matchDateTV;
        @BindView(R.id.match_status)
        TextView matchStatusTV;
        @BindView(R.id.left_color)
        View leftColor;
        @BindView(R.id.right_color)
        View rightColor;
        @BindView(R.id.gif_view)
        ImageView gifView;
        @BindView(R.id.root_view)
        ViewGroup parentView;
        @BindView(R.id.match_time)
        TextView matchTimeTV;


        public MatchRowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder; the match is looked up by adapter position at click time, so
            // the right match opens after the holder is reused for another row.
            parentView.setOnClickListener(this);
        }


        @Override
        public void onClick(View viewClicked) {
            // NO_POSITION is returned while the item is removed or its position is pending, and
            // using it as an index would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Repeats the scoring rule from onBindViewHolder, so the details screen receives the
            // score text, such as "2 - 1", even for a scheduled row that displays a time instead.
            String result = "";
            Iterator<ResultModel> iterator = matchModelList.get(getAdapterPosition()).getHomeOpponent().getResultModel().iterator();
            ResultModel resultModel;
            while (iterator.hasNext()) {
                resultModel = iterator.next();
                if ("result".equalsIgnoreCase(resultModel.getResultName())) {
                    result += resultModel.getResultValue() == null ? "0 - " : (resultModel.getResultValue() + " - ");
                    break;
                }
            }
            Iterator<ResultModel> awayIterator = matchModelList.get(getAdapterPosition()).getAwayOpponent().getResultModel().iterator();
            while (awayIterator.hasNext()) {
                resultModel = awayIterator.next();
                if ("result".equalsIgnoreCase(resultModel.getResultName())) {
                    result += resultModel.getResultValue() == null ? "0" : resultModel.getResultValue();
                    break;
                }
            }

            // Passes the match id, the raw status type, the score and the team data under fixed
            // keys, with "PAGE TAG" set to "live" for every match. The logos are passed as
            // relative paths without the host prefix.
            Intent intent = new Intent(mContext, SharedActivity.class);
            intent.putExtra("PAGE TAG", "live");
            intent.putExtra("MATCH_ID", matchModelList.get(getAdapterPosition()).getMatchId());
            intent.putExtra("MATCH_STATUS", matchModelList.get(getAdapterPosition()).getMatchStatus().getType());
            intent.putExtra("MATCH_RESULT", result);
            intent.putExtra("LEFT_TEAM_ID", matchModelList.get(getAdapterPosition()).getHomeOpponent().getTeamModel().getTeamId());
            intent.putExtra("TEAM_ONE_NAME", matchModelList.get(getAdapterPosition()).getHomeOpponent().getTeamModel().getTeamLocalName());
            intent.putExtra("TEAM_TWO_NAME", matchModelList.get(getAdapterPosition()).getAwayOpponent().getTeamModel().getTeamLocalName());
            intent.putExtra("TEAM_ONE_LOGO", matchModelList.get(getAdapterPosition()).getHomeOpponent().getTeamModel().getTeamLogo());
            intent.putExtra("TEAM_TWO_LOGO", matchModelList.get(getAdapterPosition()).getAwayOpponent().getTeamModel().getTeamLogo());
            mContext.startActivity(intent);
        }
    }
}
