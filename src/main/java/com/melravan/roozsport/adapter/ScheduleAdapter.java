/*
 * Shows scheduled matches as cards in a RecyclerView. onCreateViewHolder inflates the card layout
 * and wraps it in ScheduleViewHolder, whose fields ButterKnife fills. onBindViewHolder then writes
 * the model at that position into those fields: team names, Glide-loaded logos, a joined channel
 * list, and the match time and date read in a fixed time zone and passed through
 * Util.EnglishToPersian. The list given to the constructor is stored as is, and its size is the
 * item count.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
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
import com.melravan.roozsport.model.ScheduleModel;
import com.melravan.roozsport.util.Util;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide requests, the colour lookup and the Util conversions; layout inflation uses
     * the parent's context instead.
     */
    private Context mContext;
    private List<ScheduleModel> scheduleModelList;

    public ScheduleAdapter(Context mContext, List<ScheduleModel> scheduleModelList) {
        this.mContext = mContext;
        this.scheduleModelList = scheduleModelList;
    }

    /**
     * Holds the eight views of one card; ButterKnife.bind fills them in the constructor, so they
     * are set before any bind call.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.team_one_logo)
        ImageView teamOneLogoIV;
        @BindView(R.id.team_one_name)
        TextView teamOneNameTV;
        @BindView(R.id.team_two_logo)
        ImageView teamTwoLogoIV;
        @BindView(R.id.team_two_name)
        TextView teamTwoNameTV;
        @BindView(R.id.day_month_date_text)
        TextView dayMonthDateTV;
        @BindView(R.id.year_date_text)
        TextView yearDateTV;
        @BindView(R.id.tv_channels)
        TextView channelTV;
        @BindView(R.id.time_text_view)
        TextView timeTV;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed so the card's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tv_schedule, parent, false);
        RecyclerView.ViewHolder viewHolder = new ScheduleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleViewHolder itemRowHolder = (ScheduleViewHolder) holder;
        // A null name becomes empty text, so a recycled card never keeps the previous match's
        // name.
        itemRowHolder.teamOneNameTV.setText(scheduleModelList.get(position).getHomeParticipantName() == null ? "" : scheduleModelList.get(position).getHomeParticipantName());
        itemRowHolder.teamTwoNameTV.setText(scheduleModelList.get(position).getAwayParticipantName() == null ? "" : scheduleModelList.get(position).getAwayParticipantName());
        // A logo is requested only when the participant object exists, else the placeholder shows.
        // Its logo path is appended to a fixed host.
        if (scheduleModelList.get(position).getAwayParticipant() != null) {
            Glide
                    .with(mContext)
                    .load("http://sportsite.example" + scheduleModelList.get(position).getAwayParticipant().getLogo())
                    .into(itemRowHolder.teamTwoLogoIV);
        } else {
            // Loading the placeholder explicitly also replaces a logo left on a recycled card.
            Glide.with(mContext).load(R.drawable.team_place_holder).into(itemRowHolder.teamTwoLogoIV);
        }
        if (scheduleModelList.get(position).getHomeParticipant() != null) {
            Glide
                    .with(mContext)
                    .load("http://sportsite.example" + scheduleModelList.get(position).getHomeParticipant().getLogo())
                    .into(itemRowHolder.teamOneLogoIV);
        } else {
            Glide.with(mContext).load(R.drawable.team_place_holder).into(itemRowHolder.teamOneLogoIV);
        }
        // "..." remains only when the channel list is empty; otherwise names are joined with " -
        // ", e.g. channels A, B, C give "A - B - C", with no separator after the last.
        String channels = "...";
        if (scheduleModelList.get(position).getChannelModelList().size() > 0) {
            channels = "";
            for (int i = 0; i < scheduleModelList.get(position).getChannelModelList().size(); ++i) {
                if (i == scheduleModelList.get(position).getChannelModelList().size() - 1) {
                    channels += scheduleModelList.get(position).getChannelModelList().get(i).getName();
                } else {
                    channels += scheduleModelList.get(position).getChannelModelList().get(i).getName() + " - ";
                }
            }
        }
        // Index 2 of getCompoundDrawables is the right-hand drawable, so tv_channels must define
        // one there. mutate keeps the tint from reaching other views that share the drawable's
        // state.
        itemRowHolder.channelTV.getCompoundDrawables()[2].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);
        itemRowHolder.channelTV.setText(channels);
        // The date is read in the Asia/Tehran zone whatever the device zone is. It is formatted as
        // the unpadded hour, a spaced colon and two-digit minutes, e.g. 9 : 05.
        String time = new DateTime(scheduleModelList.get(position).getDate(), DateTimeZone.forID("Asia/Tehran")).toString("H : mm");
        itemRowHolder.timeTV.setText(Util.EnglishToPersian(time, mContext));
        // Month-day and year go to separate views, both built by Util from the same date and
        // converted like the time.
        itemRowHolder.dayMonthDateTV.setText(Util.EnglishToPersian(Util.getMonthDay(scheduleModelList.get(position).getDate(), mContext), mContext));
        itemRowHolder.yearDateTV.setText(Util.EnglishToPersian(Util.getDateYear(scheduleModelList.get(position).getDate(), mContext), mContext));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its current size is the item count.
        return scheduleModelList.size();
    }
}
