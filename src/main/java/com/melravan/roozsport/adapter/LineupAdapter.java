/*
 * Lists a match lineup as paired rows: each row shows the home entry's name and shirt number on
 * one side and the away entry's on the other, read from the StandardParentLineupModel passed in.
 * Every item uses the card_lineup_detail layout. Section titles appear only at fixed positions,
 * and all other rows hide the title view. The item count is the size of the model's lineup list,
 * read on each call.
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

import com.melravan.roozsport.R;
import com.melravan.roozsport.model.StandardParentLineupModel;
import com.melravan.roozsport.util.Util;

public class LineupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private StandardParentLineupModel lineupModel;

    public LineupAdapter(Context mContext, StandardParentLineupModel lineupModel) {
        this.mContext = mContext;
        this.lineupModel = lineupModel;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_lineup_detail, parent, false);
        LineupDetailViewHolder LDVH = new LineupDetailViewHolder(view);
        return LDVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Only one holder type is ever created, so this cast always succeeds.
        LineupDetailViewHolder lineupDetailViewHolder = (LineupDetailViewHolder) holder;

        lineupDetailViewHolder.teamOneNameTV.setText(lineupModel.getStandardLineupModelList().get(position).getHomeLineup().getParticipantLocalname());
        lineupDetailViewHolder.teamTwoNameTV.setText(lineupModel.getStandardLineupModelList().get(position).getAwayLineup().getParticipantLocalname());

        // A null shirt number becomes an empty string before conversion, so the number view is
        // cleared. Names, unlike numbers, are set as given without digit conversion.
        String teamOneShirtNumber = lineupModel.getStandardLineupModelList().get(position).getHomeLineup().getShirtNumber() == null ? "" :
                lineupModel.getStandardLineupModelList().get(position).getHomeLineup().getShirtNumber();
        lineupDetailViewHolder.teamOneNumberTV.setText(Util.EnglishToPersian(teamOneShirtNumber, mContext));

        String teamTwoShirtNumber = lineupModel.getStandardLineupModelList().get(position).getAwayLineup().getShirtNumber() == null ? "" :
                lineupModel.getStandardLineupModelList().get(position).getAwayLineup().getShirtNumber();
        lineupDetailViewHolder.teamTwoNumberTV.setText(Util.EnglishToPersian(teamTwoShirtNumber, mContext));


        // Titles depend only on position. 0 starts the coaches section and 1 starts the main
        // players, so positions 2 to 11 continue that section without a title. 12 starts the
        // backup players. For example, position 5 hides the title.
        if (position == 0) {

            lineupDetailViewHolder.headerTV.setText(mContext.getResources().getString(R.string.coaches_label));
            lineupDetailViewHolder.headerTV.setVisibility(View.VISIBLE);
        } else if (position == 1) {

            lineupDetailViewHolder.headerTV.setText(mContext.getResources().getString(R.string.main_players_label));
            lineupDetailViewHolder.headerTV.setVisibility(View.VISIBLE);
        } else if (position == 12) {

            lineupDetailViewHolder.headerTV.setText(mContext.getResources().getString(R.string.backup_players_label));
            lineupDetailViewHolder.headerTV.setVisibility(View.VISIBLE);
        } else {

            // Hiding is needed on every other position because holders are recycled, and a holder
            // that last showed a title would otherwise keep showing it.
            lineupDetailViewHolder.headerTV.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the model and its list must be set before the list is
        // shown.
        return lineupModel.getStandardLineupModelList().size();
    }


    /**
     * Unlike the standings holder, this one applies no styling when it is created. Its constructor
     * only binds the annotated fields.
     */
    public class LineupDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.team_one_name)
        TextView teamOneNameTV;

        @BindView(R.id.team_two_name)
        TextView teamTwoNameTV;

        @BindView(R.id.team_one_logo)
        ImageView teamOneLogoIV;

        @BindView(R.id.team_two_logo)
        ImageView teamTwoLogoIV;

        @BindView(R.id.team_one_number)
        TextView teamOneNumberTV;

        @BindView(R.id.team_two_number)
        TextView teamTwoNumberTV;

        @BindView(R.id.section_title)
        TextView headerTV;


        public LineupDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
