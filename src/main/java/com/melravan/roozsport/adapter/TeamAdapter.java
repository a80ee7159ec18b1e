/*
 * Lists teams in a RecyclerView with a logo, a name and a selection mark, and toggles a team's
 * selection when its row is clicked. Selection is shared through the static
 * TeamFragment.teamFragmentTeamModelList: a clicked team is added there when it becomes selected
 * and removed when it is cleared. Binding reads that list so that teams selected elsewhere show as
 * selected. The name is highlighted where it contains RoozsportApplication.query. After each
 * click, the listener is told whether the shared list holds any team.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melravan.roozsport.R;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.fragment.TeamFragment;
import com.melravan.roozsport.model.TeamModel;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<TeamModel> teamModelList;
    /**
     * The number of teams in the shared selection after the last click, so teams selected before
     * this adapter count too. The listener is only told whether it is non-zero.
     */
    private int selectedTeamCount=0;
    /**
     * The listener receives true when the shared list holds at least one team after the click.
     */
    public interface TeamSelectionClickListener {
        void teamSelected(boolean isAnyTeamSelected);

    }

    /**
     * May stay null, in which case clicks still change selection state but nobody is notified.
     */
    private TeamSelectionClickListener teamSelectionClickListener;

    public TeamAdapter(Context context, List<TeamModel> teamModelList) {
        mContext = context;
        this.teamModelList = teamModelList;
    }

    public void setTeamSelectionClickListener(TeamSelectionClickListener teamSelectionClickListener) {
        this.teamSelectionClickListener = teamSelectionClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_team, parent, false);
        TeamViewHolder TVH = new TeamViewHolder(v);
        return TVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
        TeamViewHolder holder = (TeamViewHolder) itemHolder;
        // Glide loads the logo into the icon view asynchronously.
        Glide.with(mContext)
                .load(teamModelList.get(i).getTeamLogo())
                .into(holder.teamIconIV);
        // A row shows the accent-tinted selected mark if its own model is selected, or if the
        // shared list has a matching entry that is selected. It shows the plain unselected mark if
        // the team is absent from the shared list. A team found in the shared list but not
        // selected there keeps whatever mark the view already had.
        if (teamModelList.get(i).isSelected()) {
            Glide.with(mContext).load(R.drawable.selected_filter).into(holder.teamSelectionIV);
            holder.teamSelectionIV.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }  else {
            // The match goes through TeamModel's equals, so the entry found in the shared list
            // need not be this row's own object.
            if (TeamFragment.teamFragmentTeamModelList.indexOf(teamModelList.get(i))!=-1) {
                if (TeamFragment.teamFragmentTeamModelList.get(TeamFragment.teamFragmentTeamModelList.indexOf(teamModelList.get(i))).isSelected()) {
                    Glide.with(mContext).load(R.drawable.selected_filter).into(holder.teamSelectionIV);
                    holder.teamSelectionIV.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                }
            }else{
                Glide.with(mContext).load(R.drawable.unselected_filter).into(holder.teamSelectionIV);
                // Clearing the tint matters because a recycled view may still carry the accent
                // filter from a selected row.
                holder.teamSelectionIV.setColorFilter(null);
            }
        }
        // The name is highlighted only when the query is non-empty and the lowercased name
        // contains the lowercased query. For example, the name "Esteghlal" with the query "TEGH"
        // gives a match starting at index 3.
        if ((teamModelList.get(i).getTeamLocalName().toLowerCase().contains(RoozsportApplication.query.toLowerCase()))&&!RoozsportApplication.query.equals("")) {
            Spannable spannableString = SpannableString.valueOf(teamModelList.get(i).getTeamLocalName());
            // A single empty state set matches every view state, so the accent color applies
            // regardless of state.
            ColorStateList accentColor = new ColorStateList(new int[][]{new int[0]}, new int[]{ContextCompat.getColor(mContext,R.color.colorAccent)});
            // A null family and size -1 keep the TextView's own font and size; only bold style and
            // accent color are applied.
            TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, accentColor, null);
            int indexStart=teamModelList.get(i).getTeamLocalName().toLowerCase().indexOf(RoozsportApplication.query.toLowerCase());
            // The span ends at the start plus the query length, so in the example above the range
            // 3 to 7 covers "tegh".
            int indexEnd=RoozsportApplication.query.length();
            spannableString.setSpan(highlightSpan, indexStart, indexStart+indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.teamNameTV.setText(spannableString);
        } else {
            holder.teamNameTV.setText(teamModelList.get(i).getTeamLocalName());
        }
    }

    @Override
    public int getItemCount() {
        return teamModelList.size();
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.root_view) ViewGroup parentView;
        @BindView(R.id.team_name) TextView teamNameTV;
        @BindView(R.id.team_icon) ImageView teamIconIV;
        @BindView(R.id.team_selection_icon) ImageView teamSelectionIV;

        public TeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Clicks anywhere on the row's root view toggle the selection.
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View viewClicked) {
            // If the team is in the shared list, that shared entry is flipped and the row's model
            // copies its new state. Otherwise only the row's model is flipped.
            if (TeamFragment.teamFragmentTeamModelList.contains(teamModelList.get(getAdapterPosition()))) {
                int index = TeamFragment.teamFragmentTeamModelList.indexOf(teamModelList.get(getAdapterPosition()));
                TeamFragment.teamFragmentTeamModelList.get(index).setSelected(!TeamFragment.teamFragmentTeamModelList.get(index).isSelected());
                teamModelList.get(getAdapterPosition()).setSelected(TeamFragment.teamFragmentTeamModelList.get(index).isSelected());
            } else {
                teamModelList.get(getAdapterPosition()).setSelected(!teamModelList.get(getAdapterPosition()).isSelected());
            }

            // The shared list is then synced with the new state. A selected team is added once if
            // absent, and a deselected team is removed if present. For example, clicking an
            // unselected team that is not in the shared list selects it and adds it, leaving size
            // 1.
            if (teamModelList.get(getAdapterPosition()).isSelected()) {
                if (!TeamFragment.teamFragmentTeamModelList.contains(teamModelList.get(getAdapterPosition()))) {
                    TeamFragment.teamFragmentTeamModelList.add(teamModelList.get(getAdapterPosition()));
                }
            } else {
                if (TeamFragment.teamFragmentTeamModelList.contains(teamModelList.get(getAdapterPosition()))) {
                    TeamFragment.teamFragmentTeamModelList.remove(teamModelList.get(getAdapterPosition()));
                }
            }
            // The count is the size of the shared list, so it includes teams selected from other
            // lists.
            selectedTeamCount = TeamFragment.teamFragmentTeamModelList.size();
            // Rebinding this row redraws its selection mark from the updated state.
            notifyItemChanged(getAdapterPosition());
            if (teamSelectionClickListener != null) {
                // The listener gets true for any non-zero count; in the example above, size 1
                // gives true.
                teamSelectionClickListener.teamSelected(selectedTeamCount==0 ? false : true);
            }
        }
    }
}
