/*
 * Shows one match's statistics in a scrolling list below a header card with both teams, the score
 * or start time, and a status icon. onCreate reads the match id, status and result from the
 * arguments. onCreateView binds the views, sets up the list and scroll listener, and requests the
 * stats. For a live match, a timer repeats that request every 20 seconds. Each successful stats
 * response rebuilds the list adapter, fills the header and then requests the match detail, which
 * fills in the time, status and score. The scroll listener shrinks the header as the list scrolls,
 * and totalScrollOffset tracks how far.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melravan.roozsport.R;
import com.melravan.roozsport.adapter.StatisticsAdapter;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ParentStatModel;
import com.melravan.roozsport.model.ResultModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.StatModelAdapter;
import com.melravan.roozsport.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticTabFragment extends Fragment {

    private ApiInterface apiInterface;
    private LinearLayoutManager mLayoutManager;
    /**
     * Pixels the header is currently shrunk by; each new stats response adds this back to the
     * header height and resets it.
     */
    private int totalScrollOffset = 0;
    /**
     * Compared case-insensitively with finished, scheduled and live; any other value gets no tint,
     * icon or detail-specific text.
     */
    private String matchStatus = "";
    private String matchResult = "";
    private int matchId;
    /**
     * True only until the first adapter is built, so values animate once and later polls show
     * without animation.
     */
    private boolean animateValues = true;
    private Context mContext;
    private List<ParentStatModel> parentStatModel;
    private StatisticsAdapter statisticsAdapter;
    /**
     * Both calls are kept so an in-flight request can be cancelled before a newer one starts and
     * in onDestroyView.
     */
    private Call<List<ParentStatModel>> requestMatchStats;
    private Call<MatchModel> requestMatchDetail;
    /**
     * Created on the UI thread by triggerLiveRequest; its task cancels it once the fragment has no
     * activity.
     */
    private Timer timer;
    /**
     * Collapsing card height in pixels, the upper bound for totalScrollOffset in the scroll
     * listener.
     */
    private float ratio = 0.0f;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.top_container)
    ViewGroup topContainer;
    @BindView(R.id.team_one_name)
    TextView teamOneNameTV;
    @BindView(R.id.team_two_name)
    TextView teamTwoNameTV;
    @BindView(R.id.team_one_logo)
    ImageView teamOneLogoIV;
    @BindView(R.id.team_two_logo)
    ImageView teamTwoLogoIV;
    @BindView(R.id.match_result)
    TextView matchResultTV;
    @BindView(R.id.match_status)
    TextView stateTitleTV;
    @BindView(R.id.left_color)
    View leftColorV;
    @BindView(R.id.right_color)
    View rightColorV;
    @BindView(R.id.gif_view)
    ImageView gifView;
    @BindView(R.id.match_time)
    TextView matchTimeTV;

    /**
     * Putting the values in the arguments lets onCreate read them back whenever the system
     * recreates the fragment.
     */
    public static StatisticTabFragment newInstance(int matchId, String matchStatus, String matchResult) {
        StatisticTabFragment tabFragment = new StatisticTabFragment();
        Bundle args = new Bundle();
        args.putInt("MATCH_ID", matchId);
        args.putString("MATCH_STATUS", matchStatus);
        args.putString("MATCH_RESULT", matchResult);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: id 0 and an empty status and result.
        if (getArguments() != null) {
            matchId = getArguments().getInt("MATCH_ID");
            matchStatus = getArguments().getString("MATCH_STATUS");
            matchResult = getArguments().getString("MATCH_RESULT");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_statistics_tab, container, false);
        // Binding must come before initViews, which uses the bound recyclerView and starts the
        // request whose response fills the other bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mutate() gives each bar's background its own state, so the tint does not spread to other
        // views drawn from the same resource.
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

        // Only live matches poll; the other statuses get the single request made in onCreateView.
        if (matchStatus.equalsIgnoreCase("live")) {
            triggerLiveRequest();
        }

    }

    /**
     * Must run before getMatchStats and setListeners, which use apiInterface, mContext,
     * mLayoutManager and ratio.
     */
    private void initObjects() {
        mContext = getActivity();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        parentStatModel = new ArrayList<>();
        // A new view's header starts at full height.
        totalScrollOffset = 0;
        mLayoutManager = new LinearLayoutManager(mContext);
        ratio = mContext.getResources().getDimension(R.dimen.collapsing_card_height);
    }

    private void initViews() {
        initObjects();
        recyclerView.setLayoutManager(mLayoutManager);
        getMatchStats();
        setListeners();
    }

    private void setListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // shrink or grow the top card by the scrolled distance, within its collapsing height
                if ((totalScrollOffset < ratio) && dy >= 0 && totalScrollOffset + dy < ratio) {
                    // With ratio 200 and offset 150, a dy of 40 gives 190, so the header shrinks
                    // by 40; a further dy of 20 would reach 210, so nothing changes and the offset
                    // stays at 190.
                    totalScrollOffset += dy;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
                    Log.i("height", String.valueOf(params.height));
                    params.height -= dy;
                    topContainer.setLayoutParams(params);
                } else if ((totalScrollOffset > 0) && dy < 0 && totalScrollOffset + dy > 0) {
                    totalScrollOffset += dy;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
                    params.height += Math.abs(dy);
                    topContainer.setLayoutParams(params);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void getMatchStats() {
        // Cancelling the previous call means only the latest poll's response is applied.
        if (requestMatchStats != null && !requestMatchStats.isCanceled()) {
            requestMatchStats.cancel();
        }
        requestMatchStats = apiInterface.requestMatchStats(matchId);
        requestMatchStats.enqueue(new Callback<List<ParentStatModel>>() {
            @Override
            public void onResponse(Call<List<ParentStatModel>> call, Response<List<ParentStatModel>> response) {
                if (response.isSuccessful()) {
                    parentStatModel = response.body();

                    // The current animateValues is passed before being cleared, so only this first
                    // adapter animates.
                    statisticsAdapter = new StatisticsAdapter(mContext, StatModelAdapter.generateStateModel(parentStatModel), animateValues);
                    animateValues = false;
                    recyclerView.setAdapter(statisticsAdapter);

                    // Restores the header to full height, so the header and the offset start over
                    // together with the new list.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
                    params.height += totalScrollOffset;
                    topContainer.setLayoutParams(params);
                    totalScrollOffset = 0;

                    // Index 1 (home, as in StatModelAdapter) fills team one and index 0 (away) team
                    // two; a match with no stats keeps the header without teams.
                    if (parentStatModel.size() > 1) {
                        // Logos load only while the fragment still has an activity; the team names
                        // are set either way.
                        if (getActivity() != null) {
                            Glide.with(mContext).load("http://sports.example" + parentStatModel.get(1).getParticipantModel().getLogo())
                                    .placeholder(R.drawable.team_place_holder)
                                    .error(R.drawable.team_place_holder)
                                    .into(teamOneLogoIV);
                            Glide.with(mContext).load("http://sports.example" + parentStatModel.get(0).getParticipantModel().getLogo())
                                    .placeholder(R.drawable.team_place_holder)
                                    .error(R.drawable.team_place_holder)
                                    .into(teamTwoLogoIV);
                        }
                        teamOneNameTV.setText(parentStatModel.get(1).getParticipantModel().getLocalName());
                        teamTwoNameTV.setText(parentStatModel.get(0).getParticipantModel().getLocalName());
                    }

                    // Shows the result passed in the arguments; for live and scheduled matches the
                    // detail response replaces it.
                    matchResultTV.setText(Util.EnglishToPersian(matchResult, mContext));

                    // Finished and scheduled matches get a tinted icon above the status text; a
                    // live match gets the animated GIF instead.
                    switch (matchStatus.toLowerCase()) {
                        case "finished":
                            stateTitleTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_timer_off_white_24dp), null, null);
                            // Index 1 of getCompoundDrawables() is the top drawable set on the
                            // line above.
                            stateTitleTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);
                            break;
                        case "scheduled":
                            stateTitleTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_access_time_white_24dp), null, null);
                            stateTitleTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);
                            break;
                        case "live":
                            if (getActivity() != null) {
                                Glide.with(mContext).load(R.raw.gif_timer).asGif().into(gifView);
                            }
                            break;
                    }

                    // The detail is requested only after a successful stats response, so each poll
                    // refreshes both in that order.
                    if (requestMatchDetail != null && !requestMatchDetail.isCanceled()) {
                        requestMatchDetail.cancel();
                    }
                    requestMatchDetail = apiInterface.requestMatchDetail(matchId);
                    requestMatchDetail.enqueue(new Callback<MatchModel>() {
                        @Override
                        public void onResponse(Call<MatchModel> call, Response<MatchModel> response) {
                            if (response.isSuccessful()) {
                                if (matchStatus.equalsIgnoreCase("live")) {
                                    // A match time of "0" shows nothing; otherwise a minute mark
                                    // is appended, so "67" becomes "67'".
                                    matchTimeTV.setText(Util.EnglishToPersian(response.body().getMatchTime().equals("0") ? "" : response.body().getMatchTime().concat("'"), mContext));
                                    stateTitleTV.setText(response.body().getMatchStatus().getLocalName());

                                    // Builds "home - away" from the first entry named result on
                                    // each side, showing an empty value as 0: home "2" and away ""
                                    // give "2 - 0". A side with no such entry adds nothing.
                                    String result = "";
                                    for (ResultModel resultModel : response.body().getHomeOpponent().getResultModel()) {
                                        if (resultModel.getResultName().equalsIgnoreCase("result")) {
                                            result += resultModel.getResultValue().equalsIgnoreCase("") ? "0 - " : (resultModel.getResultValue() + " - ");
                                            break;
                                        }
                                    }
                                    for (ResultModel resultModel : response.body().getAwayOpponent().getResultModel()) {
                                        if (resultModel.getResultName().equalsIgnoreCase("result")) {
                                            result += resultModel.getResultValue().equalsIgnoreCase("") ? "0" : resultModel.getResultValue();
                                            break;
                                        }
                                    }
                                    matchResultTV.setText(Util.EnglishToPersian(result, mContext));

                                } else if (matchStatus.equalsIgnoreCase("scheduled")) {
                                    // String.valueOf of a Joda DateTime gives ISO-8601 text of the
                                    // form yyyy-MM-ddTHH:mm:ss.SSS plus the zone, so characters 11
                                    // to 15 are the HH:mm of the start time in Tehran.
                                    matchResultTV.setText(Util.EnglishToPersian(String.valueOf(new DateTime(response.body().getStartDatetime(), DateTimeZone.forID("Asia/Tehran"))).substring(11, 16), mContext));
                                    stateTitleTV.setText(response.body().getMatchStatus().getLocalName());
                                } else {
                                    stateTitleTV.setText(response.body().getMatchStatus().getLocalName());
                                }
                            }
                        }

                        // A failed detail request leaves the header as the stats response set it.
                        @Override
                        public void onFailure(Call<MatchModel> call, Throwable t) {

                        }
                    });

                }
            }

            // A failed stats request, including one cancelled in onDestroyView, leaves the current
            // display as it is.
            @Override
            public void onFailure(Call<List<ParentStatModel>> call, Throwable t) {

            }
        });
    }

    /**
     * The timer is created on the UI thread, but its task runs on the Timer's own thread; Retrofit
     * on Android delivers the enqueue callbacks on the main thread, so the views are still updated
     * there.
     */
    private void triggerLiveRequest() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Stops polling once the fragment has no activity, without calling
                            // getMatchStats.
                            if (getActivity() == null) {
                                timer.cancel();
                                return;
                            }
                            getMatchStats();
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
        // Ends the polling and cancels pending requests so nothing is applied to a view that is
        // gone. A stopped view keeps them, so it is up to date when shown again.
        if (timer != null)
            timer.cancel();
        if (requestMatchDetail != null && !requestMatchDetail.isCanceled()) {
            requestMatchDetail.cancel();
        }
        if (requestMatchStats != null && !requestMatchStats.isCanceled()) {
            requestMatchStats.cancel();
        }
    }
}
