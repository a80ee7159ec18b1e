/*
 * Shows one match's events in a list under a header that shrinks as the list scrolls, with team
 * names, logos, score and status. newInstance packs the match data into arguments, onCreate reads
 * them back, and onCreateView binds the views and runs the first fetch through initViews. Each
 * fetch rebuilds the list adapter while keeping the scroll position, refreshes the header, and
 * then chains a match-detail request that sets the clock, status and score. For live matches,
 * onViewCreated starts a timer that repeats the fetch. The incident switch resets the list and
 * header, then fetches again.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melravan.roozsport.R;
import com.melravan.roozsport.adapter.LiveEventAdapter;
import com.melravan.roozsport.model.EventModel;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ResultModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener for the recent-incidents button and its own
 * checked-change listener for the incident switch; setListeners registers both.
 */
public class LiveConnectionTabFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.top_container)
    ViewGroup topContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.match_status)
    TextView stateTitleTV;
    @BindView(R.id.team_one_logo)
    ImageView teamOneLogoIV;
    @BindView(R.id.team_one_name)
    TextView teamOneNameTV;
    @BindView(R.id.team_two_logo)
    ImageView teamTwoLogoIV;
    @BindView(R.id.team_two_name)
    TextView teamTwoNameTV;
    @BindView(R.id.match_result)
    TextView matchResultTV;
    @BindView(R.id.gif_view)
    ImageView gifView;
    @BindView(R.id.left_color)
    View leftColorV;
    @BindView(R.id.right_color)
    View rightColorV;
    @BindView(R.id.match_time)
    TextView matchTimeTV;
    @BindView(R.id.show_recent_results_btn)
    TextView recentIncidentsBtn;
    @BindView(R.id.incident_switch)
    SwitchCompat incidentSwitch;

    private Context mContext;
    /**
     * Pixels the header has shrunk by; the scroll listener keeps it from 0 up to ratio, and the
     * switch handler adds it back to the header height.
     */
    private int totalScrollOffset = 0;
    private int matchId = 0;
    private int leftTeamId = 0;
    /**
     * Count of events that arrived while the list was away from its first row; it feeds the
     * recent-incidents button text and is zeroed on an upward scroll or a button click.
     */
    private int lastIndex = 0;

    private LinearLayoutManager mLayoutManager;
    private ApiInterface apiInterface;
    private List<EventModel> eventModelList;
    /**
     * Only matchStatus starts as ""; the other strings stay null until onCreate reads the
     * arguments.
     */
    private String teamOneLogo, teamTwoLogo, teamOneName, teamTwoName, matchResult, matchStatus = "";
    private Call<List<EventModel>> requestMatchEvents;
    private Call<MatchModel> requestMatchDetail;
    private Timer timer;
    private LiveEventAdapter eventAdapter;
    /**
     * Collapsing card height in pixels, the most the header may shrink.
     */
    private float ratio = 0;

    /**
     * Arguments go into a Bundle so the framework can recreate the fragment with the same match;
     * the keys must match those read in onCreate.
     */
    public static LiveConnectionTabFragment newInstance(int matchId, int leftTeamId, String matchStatus, String matchResult, String teamOneLogo, String teamTwoLogo, String teamOneName, String teamTwoName) {
        LiveConnectionTabFragment liveConnectionTabFragment = new LiveConnectionTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MATCH_ID", matchId);
        bundle.putInt("LEFT_TEAM_ID", leftTeamId);
        bundle.putString("MATCH_STATUS", matchStatus);
        bundle.putString("MATCH_RESULT", matchResult);
        bundle.putString("TEAM_ONE_NAME", teamOneName);
        bundle.putString("TEAM_TWO_NAME", teamTwoName);
        bundle.putString("TEAM_TWO_LOGO", teamTwoLogo);
        bundle.putString("TEAM_ONE_LOGO", teamOneLogo);
        liveConnectionTabFragment.setArguments(bundle);
        return liveConnectionTabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay 0 and matchStatus stays "".
        if (getArguments() != null) {
            leftTeamId = getArguments().getInt("LEFT_TEAM_ID");
            matchId = getArguments().getInt("MATCH_ID");
            matchStatus = getArguments().getString("MATCH_STATUS");
            matchResult = getArguments().getString("MATCH_RESULT");
            teamOneLogo = getArguments().getString("TEAM_ONE_LOGO");
            teamOneName = getArguments().getString("TEAM_ONE_NAME");
            teamTwoLogo = getArguments().getString("TEAM_TWO_LOGO");
            teamTwoName = getArguments().getString("TEAM_TWO_NAME");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initViews because initViews and everything it calls use the bound
        // fields.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_live_connection_tab, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tints both side bars blue for finished, gray for scheduled and accent for live; any
        // other status leaves them as inflated. mutate gives each bar its own drawable state, so
        // the tint does not spread to other users of the same drawable.
        switch (matchStatus.toLowerCase()) {
            case "finished":
                leftColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.SRC_IN);
                rightColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.SRC_IN);
                break;
            case "scheduled":
                leftColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);
                rightColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);
                break;
            case "live":
                leftColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                rightColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                break;
        }
        // Only a live match polls; other matches load once from initViews.
        if (matchStatus.equalsIgnoreCase("live")) triggerLiveRequest();
    }

    /**
     * init views when all create
     */
    private void initViews() {
        // initObjects must run first, since it creates mContext, the layout manager and the API
        // interface that the following calls use.
        initObjects();
        mRecyclerView.setLayoutManager(mLayoutManager);
        setListeners();
        getEvents();
    }

    private void initObjects() {
        mContext = getActivity();
        eventModelList = new ArrayList<>();
        // A new view's header starts at full height.
        totalScrollOffset = 0;
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // getDimension returns pixels, so ratio compares directly with the scroll deltas.
        ratio = mContext.getResources().getDimension(R.dimen.collapsing_card_height);
    }

    private void setListeners() {
        /**
         * make the view change height until get a positive drag value and at end return to main state
         */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any upward scroll hides the button and drops the unseen count.
                if (dy < 0) {
                    recentIncidentsBtn.setVisibility(View.GONE);
                    lastIndex = 0;
                }
                // Shrink step for a downward scroll, taken only if the new offset stays below
                // ratio. Example: ratio 300, offset 280, dy 30 would reach 310, so nothing changes
                // and the last 20 pixels stay.
                if (totalScrollOffset < ratio && dy >= 0 && totalScrollOffset + dy < ratio) {
                    totalScrollOffset += dy;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
                    Log.i("height", String.valueOf(params.height));
                    params.height -= dy;
                    topContainer.setLayoutParams(params);
                } else if (totalScrollOffset > 0 && dy < 0 && totalScrollOffset + dy > 0) {
                    totalScrollOffset += dy;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
                    params.height += Math.abs(dy);
                    topContainer.setLayoutParams(params);
                }
            }
        });
        recentIncidentsBtn.setOnClickListener(this);
        incidentSwitch.setOnCheckedChangeListener(this);
    }

    private void getEvents() {
        // With the switch on, "essence" is sent as the filter; with it off, null is passed.
        requestMatchEvents = apiInterface.requestMatchEvents(matchId, (incidentSwitch.isChecked()) ? "essence" : null);
        requestMatchEvents.enqueue(new Callback<List<EventModel>>() {
            @Override
            public void onResponse(Call<List<EventModel>> call, Response<List<EventModel>> response) {
                if (response.isSuccessful()) {
                    // The unseen count grows only when the first row is not fully visible.
                    // Example: 12 events held and 15 returned adds 3. An empty held list, as on
                    // the first load or after the switch, adds nothing and hides the button.
                    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                        if (eventModelList.size() != 0)
                            lastIndex += response.body().size() - eventModelList.size();
                        if (lastIndex > 0 && eventModelList.size() != 0) {
                            recentIncidentsBtn.setVisibility(View.VISIBLE);
                            recentIncidentsBtn.setText(Util.EnglishToPersian(mContext.getResources().getString(R.string.recent_incidenst, lastIndex), mContext));
                        } else {
                            recentIncidentsBtn.setVisibility(View.GONE);
                        }
                    }

                    // The response replaces the held list and is reversed in place. Position 0 of
                    // the reversed list is where the button scrolls to.
                    eventModelList = response.body();
                    Collections.reverse(eventModelList);

                    Parcelable recyclerViewState;
                    // The layout manager's state is saved before the adapter swap and restored
                    // after, so a refresh does not move the list.
                    recyclerViewState = mRecyclerView.getLayoutManager().onSaveInstanceState(); //save recyclerview state

                    eventAdapter = null;
                    eventAdapter = new LiveEventAdapter(mContext, eventModelList, leftTeamId);
                    mRecyclerView.setAdapter(null);
                    mRecyclerView.setAdapter(eventAdapter);

                    if (mRecyclerView.getLayoutManager() != null)
                        mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState); //restore recyclerview state

                    // Logos load only while attached and only into an empty image view, so later
                    // polls do not reload them.
                    if (getActivity() != null) {
                        if (teamOneLogoIV.getDrawable() == null)
                            Glide.with(mContext).load("http://media.example" + teamOneLogo).placeholder(R.drawable.team_place_holder)
                                    .error(R.drawable.team_place_holder)
                                    .into(teamOneLogoIV);
                        if (teamTwoLogoIV.getDrawable() == null)
                            Glide.with(mContext).load("http://media.example" + teamTwoLogo).placeholder(R.drawable.team_place_holder)
                                    .error(R.drawable.team_place_holder)
                                    .into(teamTwoLogoIV);
                    }
                    teamOneNameTV.setText(teamOneName);
                    teamTwoNameTV.setText(teamTwoName);
                    matchResultTV.setText(Util.EnglishToPersian(matchResult, mContext));

                    // Finished and scheduled matches get a tinted icon above the status title. A
                    // live match gets the animated timer image instead.
                    switch (matchStatus.toLowerCase()) {
                        case "finished":
                            stateTitleTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_timer_off_white_24dp), null, null);
                            stateTitleTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);
                            break;
                        case "scheduled":
                            stateTitleTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_access_time_white_24dp), null, null);
                            stateTitleTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);
                            break;
                        case "live":
                            if (getActivity() != null)
                                Glide.with(mContext).load(R.raw.gif_timer).asGif().into(gifView);
                            break;
                    }

                    // The detail request runs only after a successful events response, so every
                    // poll refreshes both. The field keeps the latest call for onDestroyView and
                    // the switch handler to cancel.
                    requestMatchDetail = apiInterface.requestMatchDetail(matchId);
                    requestMatchDetail.enqueue(new Callback<MatchModel>() {
                        @Override
                        public void onResponse(Call<MatchModel> call, Response<MatchModel> detailMatchResponse) {
                            if (detailMatchResponse.isSuccessful()) {
                                if (matchStatus.equalsIgnoreCase("live")) {
                                    // A match minute of "0" shows as blank; any other value gets
                                    // an apostrophe, so "67" becomes "67'".
                                    matchTimeTV.setText(Util.EnglishToPersian((detailMatchResponse.body().getMatchTime().equals("0") ? "" : detailMatchResponse.body().getMatchTime().concat("'")), mContext));
                                    stateTitleTV.setText(detailMatchResponse.body().getMatchStatus().getLocalName());
                                    // The score joins the first "result" entry of each side, with
                                    // an empty value read as 0. Home "2" and away "" give "2 - 0".
                                    // With no home entry, only the away value shows.
                                    String result = "";
                                    for (ResultModel resultModel : detailMatchResponse.body().getHomeOpponent().getResultModel()) {
                                        if (resultModel.getResultName().equalsIgnoreCase("result")) {
                                            result += (resultModel.getResultValue().equalsIgnoreCase("") ? "0 - " : resultModel.getResultValue().concat(" - "));
                                            break;
                                        }
                                    }
                                    for (ResultModel resultModel : detailMatchResponse.body().getAwayOpponent().getResultModel()) {
                                        if (resultModel.getResultName().equalsIgnoreCase("result")) {
                                            result += (resultModel.getResultValue().equalsIgnoreCase("") ? "0" : resultModel.getResultValue());
                                            break;
                                        }
                                    }
                                    matchResultTV.setText(Util.EnglishToPersian(result, mContext));
                                } else if (matchStatus.equalsIgnoreCase("scheduled")) {
                                    // The start time is moved into the named zone. Characters 11
                                    // to 15 of the DateTime's ISO text are the hour and minute,
                                    // such as "18:30".
                                    matchResultTV.setText(Util.EnglishToPersian(String.valueOf(new DateTime(detailMatchResponse.body().getStartDatetime(), DateTimeZone.forID("Asia/Tehran"))).substring(11, 16), mContext));
                                    stateTitleTV.setText(detailMatchResponse.body().getMatchStatus().getLocalName());
                                } else
                                    stateTitleTV.setText(detailMatchResponse.body().getMatchStatus().getLocalName());
                            }
                        }

                        @Override
                        public void onFailure(Call<MatchModel> call, Throwable t) {

                        }
                    });
                }
            }

            // On failure the screen stays as it was; for a live match the next timer tick tries
            // again.
            @Override
            public void onFailure(Call<List<EventModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Polls the events first after 10 s, then every 20 s. The task runs on the Timer's own thread
     * and stops itself when a tick finds no attached activity; onDestroyView stops it with the
     * view.
     */
    private void triggerLiveRequest() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each call stores a new Timer in the shared field, and onDestroyView cancels
                    // that field.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                timer.cancel();
                                return;
                            }
                            getEvents();
                            Log.i("timer status", "trueee");
                        }
                    }, 10000, 20000);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled calls report to onFailure, which does nothing, so no view work follows the
        // view's end. A stopped view keeps its polling and requests.
        if (timer != null)
            timer.cancel();
        if (requestMatchDetail != null && !requestMatchDetail.isCanceled()) requestMatchDetail.cancel();
        if (requestMatchEvents != null && !requestMatchEvents.isCanceled())
            requestMatchEvents.cancel();
    }

    @Override
    public void onClick(View viewClicked) {
        // Only the recent-incidents button is handled. stopScroll halts any fling so it cannot
        // override the smooth scroll to the first row.
        switch (viewClicked.getId()) {
            case R.id.show_recent_results_btn:
                mRecyclerView.stopScroll();
                lastIndex = 0;
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Toggling the switch cancels the pending detail call and clears the rows and the list. It
        // adds the shrink offset back to restore the header's full height, then zeroes the offset
        // and fetches with the new filter.
        if (requestMatchDetail != null && !requestMatchDetail.isCanceled()) requestMatchDetail.cancel();
        mLayoutManager.removeAllViews();
        eventModelList.clear();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
        params.height += totalScrollOffset;
        topContainer.setLayoutParams(params);
        totalScrollOffset = 0;

        getEvents();
    }
}
