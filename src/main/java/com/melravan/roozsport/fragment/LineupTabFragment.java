/*
 * Shows one match's lineups below a header card with both teams, the score and the status, and
 * fills the list and the header from two chained network calls. Match data comes in through the
 * argument bundle built by newInstance and is read back in onCreate. onCreateView binds the views,
 * builds the adapter and API client, starts the lineup request and installs a scroll listener.
 * Only a successful lineup answer fills the header and starts the match-detail request, whose
 * answer refreshes the status text, live time and score, or the kick-off time. The scroll listener
 * and the lineup answer share totalScrollOffset, which tracks how far the header card has shrunk.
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
import com.melravan.roozsport.adapter.LineupAdapter;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ParentLineupModel;
import com.melravan.roozsport.model.ResultModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.LineupModelAdapter;
import com.melravan.roozsport.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LineupTabFragment extends Fragment {

    @BindView(R.id.top_container)
    ViewGroup topContainer;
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
    @BindView(R.id.match_status)
    TextView stateTitleTV;
    @BindView(R.id.gif_view)
    ImageView gifView;
    @BindView(R.id.match_time)
    TextView matchTimeTV;
    /**
     * The side bars of the header, which onViewCreated tints by match status.
     */
    @BindView(R.id.left_color)
    View leftColorV;
    @BindView(R.id.right_color)
    View rightColorV;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    /**
     * Bundle keys that newInstance and onCreate share; a value written under one key and read
     * under another comes back as a default.
     */
    private static final String MATCH_ID = "MATCH_ID";
    private static final String MATCH_RESULT = "MATCH_RESULT";
    private static final String TEAM_ONE_NAME = "TEAM_ONE_NAME";
    private static final String TEAM_ONE_LOGO = "TEAM_ONE_LOGO";
    private static final String TEAM_TWO_NAME = "TEAM_TWO_NAME";
    private static final String TEAM_TWO_LOGO = "TEAM_TWO_LOGO";
    private static final String MATCH_STATUS = "MATCH_STATUS";

    private int matchId = 0;
    /**
     * Pixels the header card has shrunk by. The scroll listener keeps it below ratio and not under
     * zero, and each successful lineup answer resets it.
     */
    private int totalScrollOffset = 0;
    private String teamOneName = "";
    private String teamOneLogo = "";
    private String matchStatus = "";
    private String teamTwoName = "";
    private String teamTwoLogo = "";
    private String matchResult = "";
    /**
     * Collapsible height of the header in pixels; the scroll listener never lets the offset reach
     * it.
     */
    private float ratio = 0F;


    private LineupAdapter lineupAdapter;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private ApiInterface apiInterface;
    private List<ParentLineupModel> lineupModelList;
    /**
     * Both calls are kept so onDestroyView can cancel whichever is still pending.
     */
    private Call<List<ParentLineupModel>> requestMatchLineups;
    private Call<MatchModel> requestMatchDetail;

    public LineupTabFragment() {
    }

    /**
     * Packs all match data into the arguments bundle so it outlives a recreation of the fragment
     * by the system; onCreate reads it back under the same keys.
     */
    public static LineupTabFragment newInstance(int matchId, String matchStatus, String matchResult, String teamOneName, String teamTwoName, String teamOneLogo, String teamTwoLogo) {
        LineupTabFragment fragment = new LineupTabFragment();
        Bundle args = new Bundle();
        args.putInt(MATCH_ID, matchId);
        args.putString(MATCH_STATUS, matchStatus);
        args.putString(MATCH_RESULT, matchResult);
        args.putString(TEAM_ONE_NAME, teamOneName);
        args.putString(TEAM_TWO_NAME, teamTwoName);
        args.putString(TEAM_ONE_LOGO, teamOneLogo);
        args.putString(TEAM_TWO_LOGO, teamTwoLogo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: id 0 and empty strings.
        if (getArguments() != null) {
            matchId = getArguments().getInt(MATCH_ID);
            matchResult = getArguments().getString(MATCH_RESULT);
            teamOneName = getArguments().getString(TEAM_ONE_NAME);
            teamTwoLogo = getArguments().getString(TEAM_TWO_LOGO);
            teamOneLogo = getArguments().getString(TEAM_ONE_LOGO);
            teamTwoName = getArguments().getString(TEAM_TWO_NAME);
            matchStatus = getArguments().getString(MATCH_STATUS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initViews, which sets the adapter on mRecyclerView and whose
        // scroll listener reads topContainer.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_lineup_tab, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tints both side bars by status; a status other than these three leaves their backgrounds
        // as laid out. mutate gives each bar its own drawable state, so the filter does not reach
        // other users of the same drawable.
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
    }

    /**
     * Must run before the views are used: mContext is set here from the hosting activity, and
     * every later step reads it.
     */
    private void initObjects() {
        mContext = getActivity();
        lineupModelList = new ArrayList<>();
        // A new view's header starts at full height.
        totalScrollOffset = 0;
        mLayoutManager = new LinearLayoutManager(mContext);
        // Starts from an empty list so the list already has an adapter before the network answer
        // arrives.
        lineupAdapter = new LineupAdapter(mContext, LineupModelAdapter.generateLineupModel(lineupModelList));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // getDimension returns pixels, the same unit as the scroll deltas compared against it.
        ratio = mContext.getResources().getDimension(R.dimen.collapsing_card_height);
    }

    private void initViews() {
        initObjects();

        mRecyclerView.setAdapter(lineupAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        getLineups();
        setListeners();
    }

    private void setListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down shrinks the header by dy only while the total stays below ratio.
                // With ratio 200: offset 0 and dy 50 give offset 50 and a header 50 px shorter;
                // offset 180 and dy 30 would reach 210, so the whole step is skipped and the
                // header stays as it is. A dy of 0 passes the test but changes nothing.
                if (totalScrollOffset < ratio && dy >= 0 && ((totalScrollOffset + dy) < ratio)) {
                    totalScrollOffset += dy;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
                    Log.i("height", String.valueOf(params.height));
                    params.height -= dy;
                    topContainer.setLayoutParams(params);
                } else if (totalScrollOffset > 0 && dy < 0 && ((totalScrollOffset + dy) > 0)) {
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

    private void getLineups() {
        // The match-detail request is sent only from inside a successful answer here, so a failed
        // lineup call leaves the header as laid out.
        requestMatchLineups = apiInterface.requestMatchLineups(matchId);
        requestMatchLineups.enqueue(new Callback<List<ParentLineupModel>>() {
            @Override
            public void onResponse(Call<List<ParentLineupModel>> call, Response<List<ParentLineupModel>> response) {
                if (response.isSuccessful()) {
                    lineupModelList.clear();
                    lineupModelList = response.body();
                    lineupAdapter = null;
                    lineupAdapter = new LineupAdapter(mContext, LineupModelAdapter.generateLineupModel(lineupModelList));
                    mRecyclerView.setAdapter(lineupAdapter);
                    // Adds back whatever the header had shrunk and zeroes the offset, so the
                    // header is at full height and the offset matches it again once the new
                    // adapter is shown.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
                    params.height += totalScrollOffset;
                    topContainer.setLayoutParams(params);
                    totalScrollOffset = 0;
                    // Glide.with needs a live host, and the answer can arrive after the fragment
                    // has left its activity.
                    if (getActivity() != null) {
                        Glide.with(mContext).load("http://media.example" + teamOneLogo)
                                .placeholder(R.drawable.team_place_holder)
                                .error(R.drawable.team_place_holder)
                                .into(teamOneLogoIV);

                        Glide.with(mContext).load("http://media.example" + teamTwoLogo)
                                .placeholder(R.drawable.team_place_holder)
                                .error(R.drawable.team_place_holder)
                                .into(teamTwoLogoIV);
                    }

                    teamOneNameTV.setText(teamOneName);
                    teamTwoNameTV.setText(teamTwoName);
                    // The score goes through Util.EnglishToPersian before display, as do the live
                    // time and the kick-off time below.
                    matchResultTV.setText(Util.EnglishToPersian(matchResult, mContext));

                    // Finished and scheduled matches get a top icon tinted with icon_color; a live
                    // match gets the animated timer in gifView instead.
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
                            if (getActivity() != null) {
                                Glide.with(mContext).load(R.raw.gif_timer).asGif().into(gifView);
                            }
                            break;
                    }

                    requestMatchDetail = apiInterface.requestMatchDetail(matchId);
                    requestMatchDetail.enqueue(new Callback<MatchModel>() {
                        @Override
                        public void onResponse(Call<MatchModel> call, Response<MatchModel> response) {
                            if (response.isSuccessful()) {
                                // The status kept from the arguments, not the one in this answer,
                                // picks which fields are refreshed.
                                if (matchStatus.equalsIgnoreCase("live")) {
                                    // A match time of "0" shows as empty; any other value gets a
                                    // minute mark appended, so "67" becomes 67'.
                                    matchTimeTV.setText(Util.EnglishToPersian(response.body().getMatchTime().equals("0") ? "" : response.body().getMatchTime().concat("'"), mContext));
                                    stateTitleTV.setText(response.body().getMatchStatus().getLocalName());
                                    String result = "";
                                    // Only the first entry named result on each side counts, and
                                    // an empty value reads as 0. The home part ends with a dash,
                                    // so home 2 and an empty away value give "2 - 0"; a side with
                                    // no such entry adds nothing.
                                    for (ResultModel resultModel : response.body().getHomeOpponent().getResultModel()) {
                                        if (resultModel.getResultName().equalsIgnoreCase("result")) {
                                            result += (resultModel.getResultValue().equalsIgnoreCase("")) ? "0 - " : resultModel.getResultValue() + " - ";
                                            break;
                                        }
                                    }
                                    for (ResultModel resultModel : response.body().getAwayOpponent().getResultModel()) {
                                        if (resultModel.getResultName().equalsIgnoreCase("result")) {
                                            result += (resultModel.getResultValue().equalsIgnoreCase("")) ? "0" : resultModel.getResultValue();
                                            break;
                                        }
                                    }

                                    matchResultTV.setText(Util.EnglishToPersian(result, mContext));
                                } else if (matchStatus.equalsIgnoreCase("scheduled")) {
                                    // The start time is shifted to the Asia/Tehran zone. Joda's
                                    // default string for a DateTime is ISO 8601, so characters 11
                                    // to 15 are the hour and minute as HH:mm.
                                    matchResultTV.setText(Util.EnglishToPersian(String.valueOf(new DateTime(response.body().getStartDatetime(), DateTimeZone.forID("Asia/Tehran"))).substring(11, 16), mContext));
                                    stateTitleTV.setText(response.body().getMatchStatus().getLocalName());
                                } else {
                                    // Finished or any other status only updates the status title.
                                    stateTitleTV.setText(response.body().getMatchStatus().getLocalName());
                                }
                            }
                        }

                        // A failed detail request leaves the header as the lineup answer set it.
                        @Override
                        public void onFailure(Call<MatchModel> call, Throwable t) {

                        }
                    });

                }
            }

            // A failed or canceled lineup request changes nothing and sends no detail request.
            @Override
            public void onFailure(Call<List<ParentLineupModel>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A stopped view still takes its answers; only the view's end cancels the requests. After
        // cancel, Retrofit reports to onFailure instead of onResponse, and onFailure does nothing
        // here.
        if (requestMatchLineups != null && !requestMatchLineups.isCanceled()) {
            requestMatchLineups.cancel();
        }
        if (requestMatchDetail != null && !requestMatchDetail.isCanceled()) {
            requestMatchDetail.cancel();
        }
    }
}
