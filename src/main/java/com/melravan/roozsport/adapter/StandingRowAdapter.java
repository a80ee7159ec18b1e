/*
 * Shows the rows of one standings table in a RecyclerView. Each card holds a rank, a team logo and
 * name, and up to eight statistics. onBindViewHolder reads the row at the adapter position from
 * the ParentStandingModel and puts each cell into the view chosen by the cell's column id. The
 * rank, name and every cell value pass through Util.EnglishToPersian. getItemCount returns zero
 * when the model or its row list is null, so no bind runs then.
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
import com.melravan.roozsport.model.ParentStandingModel;
import com.melravan.roozsport.util.Util;

public class StandingRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The row index equals the adapter position, so rows must already be in table order; the row
     * at position 0 is shown with rank 1.
     */
    private ParentStandingModel parentStandingModel;

    public StandingRowAdapter(Context mContext, ParentStandingModel parentStandingModel) {
        this.mContext = mContext;
        this.parentStandingModel = parentStandingModel;
    }

    /**
     * Holds the twelve views of one standings card; ButterKnife fills them in the constructor
     * before the root view gets its listener.
     */
    public class StandingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.root_view)
        ViewGroup parentView;

        @BindView(R.id.team_logo)
        ImageView teamLogoIV;

        @BindView(R.id.score_text_view)
        TextView scoreTV;

        @BindView(R.id.diff_text_view)
        TextView diffTV;

        @BindView(R.id.row_no_text_view)
        TextView rowNoTV;

        @BindView(R.id.matches_count_text_view)
        TextView matchesTV;

        @BindView(R.id.win_count_text_view)
        TextView winTV;

        @BindView(R.id.lose_count_text_view)
        TextView loss_TV;

        @BindView(R.id.even_count_text_view)
        TextView evenTV;

        @BindView(R.id.goal_count_text_view)
        TextView goalTV;

        @BindView(R.id.goal_taken_count_text_view)
        TextView goalTakenTV;

        @BindView(R.id.team_name_text_view)
        TextView teamNameTV;

        public StandingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_standing_row, parent, false);
        RecyclerView.ViewHolder viewHolder = new StandingViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StandingViewHolder itemRowHolder = (StandingViewHolder) holder;
        // The rank is position plus one, e.g. position 4 shows 5 after conversion.
        itemRowHolder.rowNoTV.setText(Util.EnglishToPersian(String.valueOf(position + 1), mContext));
        // Without a participant, the row shows the placeholder logo and no team name.
        if (parentStandingModel.getRowModelList().get(position).getParticipant() != null) {
            //load team image
            Glide
                    .with(mContext)
                    .load("http://sportsite.example" + parentStandingModel.getRowModelList().get(position).getParticipant().getLogo())
                    .placeholder(R.drawable.team_place_holder)
                    .error(R.drawable.team_place_holder)
                    .into(itemRowHolder.teamLogoIV);
            // The participant's local name also goes through the converter before display.
            itemRowHolder.teamNameTV.setText(Util.EnglishToPersian(parentStandingModel.getRowModelList().get(position).getParticipant().getLocalName(), mContext));
        } else {
            // Loading the placeholder explicitly also replaces a logo left on a recycled row.
            Glide.with(mContext).load(R.drawable.team_place_holder).into(itemRowHolder.teamLogoIV);
            itemRowHolder.teamNameTV.setText("");
        }
        // Cells are matched by column id, and ids not listed below are ignored. If two cells share
        // an id, the later one's value stays. A view with no matching cell is not written here.
        for (int i = 0; i < parentStandingModel.getRowModelList().get(position).getCellModelList().size(); ++i) {
            // A String switch compares with equals and is case-sensitive; a null column id would
            // throw NullPointerException.
            switch (parentStandingModel.getRowModelList().get(position).getCellModelList().get(i).getColumnId()) {
                case "mp": {//count match
                    itemRowHolder.matchesTV.setText(Util.EnglishToPersian(parentStandingModel.getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;
                }
                case "won": {//win
                    itemRowHolder.winTV.setText(Util.EnglishToPersian(parentStandingModel.getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;
                }
                case "lost": {//loss
                    itemRowHolder.loss_TV.setText(Util.EnglishToPersian(parentStandingModel.getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;
                }
                case "draw": {//even equal
                    itemRowHolder.evenTV.setText(Util.EnglishToPersian(parentStandingModel.getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;
                }
                case "goals_scored": {//goal
                    itemRowHolder.goalTV.setText(Util.EnglishToPersian(parentStandingModel.getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;
                }
                case "goals_allowed": {//goalTaken
                    itemRowHolder.goalTakenTV.setText(Util.EnglishToPersian(parentStandingModel.getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;
                }
                case "goals_diff": {//diff
                    itemRowHolder.diffTV.setText(Util.EnglishToPersian(parentStandingModel.getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;
                }
                case "pts": {//score
                    itemRowHolder.scoreTV.setText(Util.EnglishToPersian(parentStandingModel.getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null model or row list gives zero rows, so onBindViewHolder, which checks neither, is
        // never reached in that case.
        return parentStandingModel == null || parentStandingModel.getRowModelList() == null ? 0 : parentStandingModel.getRowModelList().size();
    }
}
