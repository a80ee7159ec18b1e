/*
 * Shows one group's standings table as a list, with one item per standing row: rank, team logo and
 * name, and the numeric columns. Each bind reads its row straight from the GroupModel given to the
 * constructor, so the list shows that object's contents at bind time. Holders are built from the
 * card_standing_row layout, and each one has its background tinted once when it is created. Every
 * displayed number and name passes through Util.EnglishToPersian before it is set.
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
import com.melravan.roozsport.model.GroupModel;
import com.melravan.roozsport.util.Util;

public class GroupRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide requests, for the digit conversion, and, through the inner holder, for the
     * tint colour lookup.
     */
    private Context mContext;
    private GroupModel groupModel;

    public GroupRowAdapter(Context mContext, GroupModel groupModel) {
        this.mContext = mContext;
        this.groupModel = groupModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_standing_row, parent, false);
        GroupRowViewHolder GRVH = new GroupRowViewHolder(view);
        return GRVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {

        // The cast holds because onCreateViewHolder only ever creates GroupRowViewHolder
        // instances.
        GroupRowViewHolder holder = (GroupRowViewHolder) itemHolder;
        // The rank is the 1-based position and is not read from the model. For example, position 0
        // shows 1 after the digit conversion.
        holder.rowNoTV.setText(Util.EnglishToPersian(String.valueOf(position + 1), mContext));

        // A row without a participant shows the placeholder logo and no name.
        if (groupModel.getStandingModel().getRowModelList().get(position).getParticipant() != null) {

            // The participant's logo path is appended to a fixed base address. The same
            // placeholder drawable shows while the image loads and also when the load fails.
            Glide.with(mContext)
                    .load("http://media.example" + groupModel.getStandingModel().getRowModelList().get(position).getParticipant().getLogo())
                    .placeholder(R.drawable.team_place_holder)
                    .error(R.drawable.team_place_holder)
                    .into(holder.teamLogoIV);

            holder.teamNameTV.setText(Util.EnglishToPersian(groupModel.getStandingModel().getRowModelList().get(position).getParticipant().getLocalName(), mContext));
        } else {
            // Loading the placeholder explicitly replaces any logo left on a recycled holder by an
            // earlier row, and the name is cleared for the same reason.
            Glide.with(mContext).load(R.drawable.team_place_holder).into(holder.teamLogoIV);
            holder.teamNameTV.setText("");
        }

        // Cells are matched by column id rather than by index, so their order in the list does not
        // matter. An id not listed below is skipped, and a text view whose column is absent keeps
        // its previous text.
        for (int i = 0; i <
                groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().size(); i++) {

            switch (groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().get(i).getColumnId()) {

                case "mp":

                    holder.matchesTV.setText(Util.EnglishToPersian(groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;

                case "won":

                    holder.winTV.setText(Util.EnglishToPersian(groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;

                case "draw":

                    holder.evenTV.setText(Util.EnglishToPersian(groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;

                case "lost":

                    holder.loss_TV.setText(Util.EnglishToPersian(groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;

                case "goals_scored":

                    holder.goalTV.setText(Util.EnglishToPersian(groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;

                case "goals_diff":

                    holder.diffTV.setText(Util.EnglishToPersian(groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;

                case "goals_allowed":

                    holder.goalTakenTV.setText(Util.EnglishToPersian(groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;

                case "pts":

                    holder.scoreTV.setText(Util.EnglishToPersian(groupModel.getStandingModel().getRowModelList().get(position).getCellModelList().get(i).getValue(), mContext));
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // Both null checks keep the count at zero until standing data is present. onBindViewHolder
        // is only called for positions below this count, so it can index the row list directly.
        return (groupModel.getStandingModel() != null && groupModel.getStandingModel().getRowModelList() != null) ?
                groupModel.getStandingModel().getRowModelList().size() : 0;
    }

    /**
     * The holder is non-static so its constructor can read the adapter's mContext for the tint
     * colour.
     */
    public class GroupRowViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.root_view)
        ViewGroup parentView;

        @BindView(R.id.team_name_text_view)
        TextView teamNameTV;

        @BindView(R.id.score_text_view)
        TextView scoreTV;

        @BindView(R.id.diff_text_view)
        TextView diffTV;

        @BindView(R.id.team_logo)
        ImageView teamLogoIV;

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


        public GroupRowViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because parentView is null until it runs.
            ButterKnife.bind(this, itemView);

            // mutate gives this view its own drawable state, so the filter does not tint other
            // views that share the same background. SRC_IN replaces the drawable's colour with
            // colorPrimaryMiddle while keeping its shape and alpha.
            parentView.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimaryMiddle), PorterDuff.Mode.SRC_IN);

        }
    }
}
