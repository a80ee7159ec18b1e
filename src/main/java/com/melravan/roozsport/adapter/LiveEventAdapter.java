/*
 * Shows a match's event list in a RecyclerView with two row kinds. Rows with neither participant
 * nor subParticipant become a single status line, and all others become a detail row placed in the
 * left or right column. getItemViewType picks the kind from the model, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills it, choosing the column by comparing
 * the participant id with leftTeamId. Both holders are inner classes because their constructors
 * read the adapter's mContext to tint backgrounds.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.model.EventModel;
import com.melravan.roozsport.util.Util;

import java.util.List;

public class LiveEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference and read on every bind, and RecyclerView positions index straight into it.
     * Its size must therefore match what getItemCount last reported.
     */
    private List<EventModel> eventModelList;
    private Context mContext;
    /**
     * Compared with each detail row's participant id in onBindViewHolder to choose the team-one
     * column and the orange time badge.
     */
    private int leftTeamId;


    /**
     * Stores the list and context without copying them. mContext must be set here because both
     * holder constructors read it to resolve colors.
     */
    public LiveEventAdapter(Context context, List<EventModel> eventModelList, int leftTeamId) {
        this.leftTeamId = leftTeamId;
        this.eventModelList = eventModelList;
        mContext = context;
    }

    /**
     * Inflates by the code from getItemViewType: 1001 gives the one-line status card and 2002 the
     * two-column detail card. attachToRoot is false because RecyclerView attaches item views
     * itself. Any other code returns null, so a new view type has to be added both here and in
     * getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        switch (viewType) {
                case 1001:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.card_event_general, parent, false);
                    vh = new LiveEventGeneralViewHolder(v);
                    break;
                case 2002:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_event_detail, parent, false);
                vh = new LiveEventDetailViewHolder(v);
                break;
            default: vh = null;break;
        }
        return vh;
    }

    /**
     * Fills a recycled holder for position i. The cast to a holder class is valid because
     * onCreateViewHolder built this holder from the same getItemViewType code. Every property a
     * previous row may have changed (column visibility, badge tint, compound drawables) is set
     * again on each pass, so nothing carries over from recycling.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
            if ( getItemViewType(i) == 1001){
                LiveEventGeneralViewHolder generalHolder = (LiveEventGeneralViewHolder) itemHolder;
                // General rows only set the event's local name; nothing else in the card changes.
                generalHolder.gameStatusTV.setText(eventModelList.get(i).getLocalName());
            }else {
                LiveEventDetailViewHolder detailHolder = (LiveEventDetailViewHolder) itemHolder;

                // Any participant id other than leftTeamId goes to the team-two column, and so
                // does a detail row with a null participant (only subParticipant set).
                if (eventModelList.get(i).getParticipant() == null || eventModelList.get(i).getParticipant().getId() != leftTeamId) {
                    // Both visibilities are set because this holder may have shown the other
                    // column for an earlier row.
                    detailHolder.teamOneEventTV.setVisibility(View.GONE);
                    detailHolder.teamTwoEventTV.setVisibility(View.VISIBLE);
                    // mutate gives this view its own drawable state, so tinting it accent does not
                    // recolor other views built from the same background resource.
                    detailHolder.eventTimeTV.getBackground().mutate().setColorFilter(ContextCompat
                            .getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    // The text is the event's local name, plus a second line with the
                    // subParticipant's local name when one exists. For example, names "Goal" and
                    // "X" give "Goal\nX". A null local name on the event would throw at concat.
                    detailHolder.teamTwoEventTV.setText(eventModelList.get(i).getLocalName()
                        .concat(eventModelList.get(i).getSubParticipant() == null ? "" :"\n" + eventModelList
                                    .get(i).getSubParticipant().getLocalName()));
                    // The icon is chosen by exact, case-sensitive incident name, and a null
                    // incident name throws NullPointerException from the string switch. In this
                    // column the icon goes into the left slot, the first argument of
                    // setCompoundDrawablesWithIntrinsicBounds.
                    switch (eventModelList.get(i).getIncidentName()) {
                    case "Shot on target":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.shots_on_target), null, null, null);
                        break;
                    case "Shot off target":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.shots_off_target), null, null, null);
                        break;
                    case "Attack":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.attacks), null, null, null);
                        break;
                    case "Dangerous attack":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.dangerous_attacks), null, null, null);
                        break;
                    case "Corner":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.corners), null, null, null);
                        break;
                    case "Yellow card":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.yellow_cards), null, null, null);
                        break;
                    case "Red card":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.red_cards), null, null, null);
                        break;
                    case "Total shot":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.total_shots), null, null, null);
                        break;
                    case "Foul":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.fouls), null, null, null);
                        break;
                    case "Offside":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.offsides), null, null, null);
                        break;
                    case "Penalty goal":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.penalties_scored), null, null, null);
                        break;
                    case "Penalty missed":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.penalties_missed), null, null, null);
                        break;
                    case "Penalty":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.penalties_given), null, null, null);
                        break;
                    case "Free kick":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.free_kicks), null, null, null);
                        break;
                    case "Dangerous free kick":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.dangrous_free_kicks), null, null, null);
                        break;
                    case "Free kick goal":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.free_kicks_goals), null, null, null);
                        break;
                    case "Shot woodwork":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.shots_woodwork), null, null, null);
                        break;
                    case "Shot blocked":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.shots_blocked), null, null, null);
                        break;
                    case "Goalkeeper save":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.goalkeeper_saves), null, null, null);
                        break;
                    case "Goal kick":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.goal_kicks), null, null, null);
                        break;
                    case "Substitution out":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.substitution_out), null, null, null);
                        break;
                    case "Substitution in":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.substitution_in), null, null, null);
                        break;
                    case "Own goal":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.own_goals), null, null, null);
                        break;
                    case "Goal":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.goals), null, null, null);
                        break;
                    case "Throw in":
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(mContext, R.drawable.throw_ins), null, null, null);
                        break;
                    // Unknown names clear all four drawables, which removes an icon left over from
                    // the row this holder showed before.
                    default:
                        detailHolder.teamTwoEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                null, null);
                }

            } else {
                // Team-one branch: shows the left column and hides the other, the reverse of the
                // branch above.
                detailHolder.teamOneEventTV.setVisibility(View.VISIBLE);
                detailHolder.teamTwoEventTV.setVisibility(View.GONE);
                // Orange marks team-one rows and accent marks the other column, so the gray set in
                // the holder constructor never survives a detail bind.
                detailHolder.eventTimeTV.getBackground().mutate().setColorFilter(ContextCompat
                        .getColor(mContext, R.color.orange), PorterDuff.Mode.SRC_IN);
                // Same two-line text rule as in the team-two column.
                detailHolder.teamOneEventTV.setText(eventModelList.get(i).getLocalName()
                        .concat(eventModelList.get(i).getSubParticipant() == null ? "" :"\n" + eventModelList
                        .get(i).getSubParticipant().getLocalName()));
                // Same incident-to-icon mapping as the team-two switch, but the icon goes into the
                // right slot (third argument). An incident added to one switch has to be added to
                // the other for both columns to show it.
                switch (eventModelList.get(i).getIncidentName()) {
                    case "Shot on target":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.shots_on_target), null);
                        break;
                    case "Shot off target":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.shots_off_target), null);
                        break;
                    case "Attack":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.attacks), null);
                        break;
                    case "Dangerous attack":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.dangerous_attacks), null);
                        break;
                    case "Corner":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.corners), null);
                        break;
                    case "Yellow card":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.yellow_cards), null);
                        break;
                    case "Red card":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.red_cards), null);
                        break;
                    case "Total shot":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.total_shots), null);
                        break;
                    case "Foul":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.fouls), null);
                        break;
                    case "Offside":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.offsides), null);
                        break;
                    case "Penalty goal":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.penalties_scored), null);
                        break;
                    case "Penalty missed":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.penalties_missed), null);
                        break;
                    case "Penalty":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.penalties_given), null);
                        break;
                    case "Free kick":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.free_kicks), null);
                        break;
                    case "Dangerous free kick":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.dangrous_free_kicks), null);
                        break;
                    case "Free kick goal":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.free_kicks_goals), null);
                        break;
                    case "Shot woodwork":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.shots_woodwork), null);
                        break;
                    case "Shot blocked":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.shots_blocked), null);
                        break;
                    case "Goalkeeper save":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.goalkeeper_saves), null);
                        break;
                    case "Goal kick":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.goal_kicks), null);
                        break;
                    case "Substitution out":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.substitution_out), null);
                        break;
                    case "Substitution in":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.substitution_in), null);
                        break;
                    case "Own goal":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.own_goals), null);
                        break;
                    case "Goal":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.goals), null);
                        break;
                    case "Throw in":
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.throw_ins), null);
                        break;
                    // Clears stale icons left from an earlier row, as in the other column.
                    default:
                        detailHolder.teamOneEventTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                null, null);
                }
            }
            // Shared by both columns. The first two characters of the event time, for example "37"
            // from "37:15", pass through Util.EnglishToPersian and get a trailing apostrophe. An
            // event time shorter than two characters makes substring throw.
            detailHolder.eventTimeTV
                    .setText(Util.EnglishToPersian(eventModelList.get(i).getEventTime().substring(0, 2),
                            mContext).concat("'"));
        }


    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so additions to it count once the adapter is
        // notified.
        return eventModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1001 only when both participant and subParticipant are null. A row with just one
        // of them set is still a 2002 detail row, which is why the bind code has to handle a null
        // participant.
        return  (eventModelList.get(position).getParticipant() == null && eventModelList
                .get(position).getSubParticipant() == null)
                ? 1001 : 2002;
    }

    /**
     * Holder for detail rows. centerContainer is tinted colorPrimary once here because no bind
     * step changes it.
     */
    public class LiveEventDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.team_one_event_text_view)
        TextView teamOneEventTV;
        @BindView(R.id.team_two_event_text_view)
        TextView teamTwoEventTV;
        @BindView(R.id.center_view)
        View centerContainer;
        @BindView(R.id.event_time_text_view)
        TextView eventTimeTV;

        public LiveEventDetailViewHolder(final View itemView) {
            super(itemView);
            // Binding must run first, because it fills the annotated fields that the tint calls
            // below dereference.
            ButterKnife.bind(this, itemView);
            // Each background is mutated before tinting, so the color applies only to this
            // holder's views.
            centerContainer.getBackground().mutate().setColorFilter(ContextCompat
                    .getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            eventTimeTV.getBackground().mutate().setColorFilter(ContextCompat
                    .getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);

        }
    }

    /**
     * Holder for status rows. Its gray background tint is applied once here because
     * onBindViewHolder only sets the text.
     */
    public class LiveEventGeneralViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_status_text_view)
        TextView gameStatusTV;

        public LiveEventGeneralViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            gameStatusTV.getBackground().mutate().setColorFilter(ContextCompat
                    .getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);
        }
    }
}
