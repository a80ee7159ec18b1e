/*
 * Shows one row for each entry of a ParentStandardStateModel's stat list in a RecyclerView,
 * comparing the home and away values of each stat. Binding a row sets its title and icon and
 * parses both values. It then starts two animator sets: one moves the two bar views' layout
 * weights toward a share of the combined value, and one counts the number labels up from zero.
 * Positions already bound are recorded in animationList, so a position animates over 600 ms only
 * the first time it is bound while animateValues is set. The holder keeps both sets so a rebind
 * can cancel them.
 */
package com.melravan.roozsport.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.model.ParentStandardStateModel;
import com.melravan.roozsport.util.ViewWeightAnimationWrapper;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the positions that have been bound. Both animation helpers check it with contains to
     * choose the duration. Every bind appends, so a position can appear more than once.
     */
    private List<Integer> animationList = new ArrayList<>();
    private ParentStandardStateModel parentStatModelList;
    private Context mContext;
    /**
     * When false, every animation gets zero duration and the final values appear at once.
     */
    private boolean animateValues;

    /**
     * The model is kept by reference and read again on every count and bind.
     */
    public StatisticsAdapter(Context context, ParentStandardStateModel parentStatModelList, boolean animateValues) {
        mContext = context;
        this.parentStatModelList = parentStatModelList;
        this.animateValues = animateValues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_stat_row, parent, false);
        StatViewHolder SVH = new StatViewHolder(v);
        return SVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates StatViewHolder.
        StatViewHolder holder = (StatViewHolder) itemHolder;
        // Only IndexOutOfBoundsException is caught. It is printed and the row keeps whatever it
        // showed before. A NumberFormatException from the value parsing below is not caught here.
        try {
            // The title text comes from the home stat's local name, while the icon below is chosen
            // by the away stat's name.
            holder.statTitle.setText(parentStatModelList.getStateModelList().get(i).getHomeStat().getLocalName());
            // There is no default case, so a name matching none of these strings leaves the
            // title's compound drawables as they were, including an icon from an earlier row on a
            // recycled holder.
            switch (parentStatModelList.getStateModelList().get(i).getAwayStat().getName()) {
                case "Shots on target":
                    // The icon goes in the end slot (the third argument) of the title, sized to
                    // its intrinsic bounds.
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.shots_on_target), null);
                    break;
                case "Shots off target":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.shots_off_target), null);
                    break;
                case "Attacks":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.attacks), null);
                    break;
                case "Dangerous attacks":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.dangerous_attacks), null);
                    break;
                case "Corners":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.corners), null);
                    break;
                case "Yellow cards":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.yellow_cards), null);
                    break;
                case "Red cards":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.red_cards), null);
                    break;
                case "Total shots":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.total_shots), null);
                    break;
                case "Fouls":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.fouls), null);
                    break;
                case "Offsides":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.offsides), null);
                    break;
                case "Penalties scored":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.penalties_scored), null);
                    break;
                case "Penalties missed":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.penalties_missed), null);
                    break;
                case "Penalties given":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.penalties_given), null);
                    break;
                case "Free kicks":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.free_kicks), null);
                    break;
                case "Dangerous free kicks":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.dangrous_free_kicks), null);
                    break;
                case "Free kick goals":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.free_kicks_goals), null);
                    break;
                case "Shots woodwork":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.shots_woodwork), null);
                    break;
                case "Shots blocked":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.shots_blocked), null);
                    break;
                case "Goalkeeper saves":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.goalkeeper_saves), null);
                    break;
                case "Goal kicks":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.goal_kicks), null);
                    break;
                case "Throw-ins":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.throw_ins), null);
                    break;
                case "Substitutions":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.substitutions), null);
                    break;
                case "Own goals":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.own_goals), null);
                    break;
                case "Aerial duels won":
                    holder.statTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,R.drawable.aerial_duel_won), null);
                    break;
            }
            // The casts require both bar views to sit directly inside a LinearLayout.
            LinearLayout.LayoutParams layoutParamsOne = (LinearLayout.LayoutParams) holder.teamOneProg.getLayoutParams();
            LinearLayout.LayoutParams layoutParamsTwo = (LinearLayout.LayoutParams) holder.teamTwoProg.getLayoutParams();
            // An empty value counts as 0, so "7" gives 7 and "" gives 0. Non-numeric text makes
            // parseInt throw.
            final int maxOne = Integer.parseInt("".equalsIgnoreCase(parentStatModelList.getStateModelList().get(i).getHomeStat().getValue()) ? "0" : parentStatModelList.getStateModelList().get(i).getHomeStat().getValue());
            final int maxTwo = Integer.parseInt("".equalsIgnoreCase(parentStatModelList.getStateModelList().get(i).getAwayStat().getValue()) ? "0" : parentStatModelList.getStateModelList().get(i).getAwayStat().getValue());
            holder.teamOneProg.setLayoutParams(layoutParamsOne);
            holder.teamTwoProg.setLayoutParams(layoutParamsTwo);
            // A rebound holder's animators may still be writing its previous row's values here
            if (holder.weightAnimator != null) { holder.weightAnimator.cancel(); holder.valueAnimator.cancel(); }
            // Both returned sets are kept on the holder so the cancel step above can stop them on
            // the next bind.
            holder.weightAnimator = setViewWeight(i,holder.teamOneProg, holder.teamTwoProg, maxOne, maxTwo);
            holder.valueAnimator = animateTextViewValue(holder.teamOneStat, holder.teamTwoStat, i,maxOne, maxTwo);
            // The position is recorded after both animations have started, so this bind used the
            // first-time duration, and any later bind of the same position gets 0.
            animationList.add(i);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the model's list size at the moment RecyclerView asks.
        return parentStatModelList.getStateModelList().size();
    }

    /**
     * This is an inner class, not static, because its constructor reads the adapter's mContext.
     */
    public class StatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.team_one_stat)
        TextView teamOneStat;
        @BindView(R.id.team_two_stat)
        TextView teamTwoStat;
        @BindView(R.id.stat_title)
        TextView statTitle;
        @BindView(R.id.team_one_progress)
        View teamOneProg;
        @BindView(R.id.team_two_progress)
        View teamTwoProg;
        @BindView(R.id.team_one_container) LinearLayout teamOneContainer;
        @BindView(R.id.team_two_container) LinearLayout teamTwoContainer;
        /**
         * Both fields are null until the first bind, and they are always assigned together.
         */
        AnimatorSet weightAnimator, valueAnimator;
        public StatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The font is loaded from assets again for each new holder and applied only to the two
            // number labels.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/persian_number.ttf");
            teamOneStat.setTypeface(typeface);
            teamTwoStat.setTypeface(typeface);
        }
    }

    /**
     * Each label shows the text of its animator's current value. For example, with maxOne 12 and a
     * 600 ms duration, label one counts from 0 up to 12; with a duration of 0 it jumps straight to
     * 12.
     */
    private AnimatorSet animateTextViewValue(final TextView textViewOne, final TextView textViewTwo, int position, int maxOne, int maxTwo){
        final ValueAnimator valueAnimatorOne=new ValueAnimator();
        final ValueAnimator valueAnimatorTwo=new ValueAnimator();
        AnimatorSet animatorSet=new AnimatorSet();
        valueAnimatorOne.setObjectValues(0,maxOne);
        valueAnimatorTwo.setObjectValues(0,maxTwo);
        valueAnimatorOne.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textViewOne.setText(animation.getAnimatedValue().toString());
            }
        });
        valueAnimatorTwo.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textViewTwo.setText(animation.getAnimatedValue().toString());
            }
        });
        // Duration and interpolator set on the set apply to both child animators, so the two
        // labels finish together.
        animatorSet.playTogether(valueAnimatorOne,valueAnimatorTwo);
        // The duration is 600 only if this position is not yet in animationList and animateValues
        // is true. For example, the first bind of position 3 takes 600 ms and a bind after
        // scrolling back takes 0.
        animatorSet.setDuration(!animationList.contains(position)&&animateValues?600:0);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The set is started here, and the caller stores the returned set so it can be cancelled.
        animatorSet.start();
        return animatorSet;
    }
    /**
     * maxOne and maxTwo arrive as float, so the share below is a fractional division, not integer
     * division.
     */
    private AnimatorSet setViewWeight(int position,View viewOne,View viewTwo, float maxOne, float maxTwo) {
        // ObjectAnimator with the property name "weight" updates each wrapper through its weight
        // setter.
        ViewWeightAnimationWrapper animationWrapperOne=new ViewWeightAnimationWrapper(viewOne);
        ViewWeightAnimationWrapper  animationWrapperTwo=new ViewWeightAnimationWrapper(viewTwo);
        // A total weight of 20 is shared between both bars in proportion to their values; two
        // zero values give both bars no weight
        ObjectAnimator animOne = ObjectAnimator.ofFloat(animationWrapperOne, "weight", 0, maxOne + maxTwo == 0 ? 0 : (maxOne / (maxOne + maxTwo)) * 20);
        // For example, home 3 and away 1 give bar one 3/4·20 = 15 and bar two 5. Bar two starts
        // from weight 1 while bar one starts from 0.
        ObjectAnimator animTwo = ObjectAnimator.ofFloat(animationWrapperTwo, "weight", 1, maxOne + maxTwo == 0 ? 0 : (maxTwo / (maxOne + maxTwo)) * 20);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(animOne,animTwo);
        // The duration uses the same rule as the label counters, so bars and numbers stay in step.
        animatorSet.setDuration(!animationList.contains(position)&&animateValues?600:0);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        return animatorSet;
    }
}
