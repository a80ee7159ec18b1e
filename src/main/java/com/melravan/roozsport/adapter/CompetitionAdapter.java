/*
 * Shows leagues as cards with a name and logo, and acts differently depending on the hosting
 * activity. Only a SharedActivity host shows a selection marker on each card. In a
 * TutorialActivity a tap pulses the card and, when the pulse ends, opens the team page for that
 * league. In any other host a tap toggles the league in RoozsportApplication's global filter list
 * and in the static selectedLeagues, then redraws that card. Both lists are static, so every
 * adapter instance shares them.
 */
package com.melravan.roozsport.adapter;

import android.animation.Animator;
import android.content.Context;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.activity.TutorialActivity;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.fragment.TeamFragment;
import com.melravan.roozsport.model.LeagueModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<LeagueModel> leagueModelList;
    /**
     * Only toggles made through this class change it, so it holds just those leagues, not every
     * league already in globalLeagueFilters.
     */
    public static List<LeagueModel> selectedLeagues = new ArrayList<>();
    /**
     * Pulse length in milliseconds; the team page opens only after it ends.
     */
    private final int ANIMATION_DURATION = 150;

    public CompetitionAdapter(Context context, List<LeagueModel> leagueModelList) {
        mContext = context;
        this.leagueModelList = leagueModelList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_league, parent, false);
        CompetitionViewHolder CVH = new CompetitionViewHolder(view);
        return CVH;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        CompetitionViewHolder holder = (CompetitionViewHolder) itemHolder;
        holder.leagueNameTV.setText(leagueModelList.get(position).getCompetitionLocalName());
        // The model's logo path is appended to a fixed host prefix to build the image URL.
        Glide.with(mContext).load("http://sports-media.example" + leagueModelList.get(position).getCompetitionLogo()).into(holder.leagueLogoIV);

        // Both branches set the marker's visibility, and the selected branch resets image and tint
        // on every bind, because recycled holders keep whatever state they had before.
        if (mContext instanceof SharedActivity) {
            holder.selectionFilterIV.setVisibility(View.VISIBLE);
            // contains depends on LeagueModel's equals to match a league.
            if (RoozsportApplication.globalLeagueFilters.contains(leagueModelList.get(position))) {
                holder.selectionFilterIV.setImageResource(R.drawable.selected_filter);
                holder.selectionFilterIV.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                holder.selectionFilterIV.setImageResource(R.drawable.unselected_filter);
                holder.selectionFilterIV.setColorFilter(ContextCompat.getColor(mContext, R.color.text_color));
            }
        } else {
            holder.selectionFilterIV.setVisibility(View.GONE);
        }
    }


    public class CompetitionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.root_view)
        ViewGroup parentView;
        @BindView(R.id.league_logo)
        CircleImageView leagueLogoIV;
        @BindView(R.id.league_name)
        TextView leagueNameTV;
        @BindView(R.id.selection_filter)
        ImageView selectionFilterIV;

        public CompetitionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View viewClicked) {
            if (mContext instanceof TutorialActivity) {
                YoYo.with(Techniques.Pulse).duration(ANIMATION_DURATION).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    // Adds the team page to the back stack, so back returns to this list; slide-up
                    // plays on enter and slide-down when it is popped.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((TutorialActivity) mContext).getSupportFragmentManager().beginTransaction().
                                setCustomAnimations(R.anim.slide_up_anim, 0, 0, R.anim.slide_down_anim).replace
                                (R.id.main_frame, TeamFragment.newInstance
                                        (leagueModelList.get(getAdapterPosition()).getCompetitionId(), mContext.getResources().getString(R.string.competition_fragment_page), false), "Team Fragment").addToBackStack("Team Fragment").commit();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(parentView);
            } else {
                // Membership in the global list decides whether the toggle adds or removes, and
                // selectedLeagues follows the same direction.
                if (RoozsportApplication.globalLeagueFilters.contains(leagueModelList.get(getAdapterPosition()))) {
                    RoozsportApplication.globalLeagueFilters.remove(leagueModelList.get(getAdapterPosition()));
                    selectedLeagues.remove(leagueModelList.get(getAdapterPosition()));
                } else {
                    RoozsportApplication.globalLeagueFilters.add(leagueModelList.get(getAdapterPosition()));
                    selectedLeagues.add(leagueModelList.get(getAdapterPosition()));
                }
                // Redraws only this card so onBindViewHolder updates its marker to the new filter
                // state.
                notifyItemChanged(getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return leagueModelList.size();
    }
}
