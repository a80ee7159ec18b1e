/*
 * Shows a paged list of matches in a RecyclerView. Matches come from
 * ApiInterface.requestLiveMatches for the current time range, the chosen leagues and a page
 * number. Each response is merged into the shared matchModelList, which is regrouped as live,
 * scheduled by start time, finished, then any other status. Matches listed in
 * RoozsportApplication.notificationIdList are marked for notification, and the list is shown
 * through MatchLiveAdapter. Scrolling to the last item fetches the next page, a Timer reloads page
 * 1 every 20 seconds while the list holds a live match, and onResume refetches when the global
 * league filters changed. Notification toggles add or remove per-match OneSignal tags and mirror
 * them in the global id list, which fetchTags fills from OneSignal on create.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.adapter.MatchLiveAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.LeagueModel;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ParentMatchModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.Util;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveVitrinFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.root_view)
    CoordinatorLayout parentView;
    @BindView(R.id.league_filter_btn)
    TextView leagueFilterBtn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_content_found_iv)
    ImageView contentNotFoundIV;

    private List<String> matchStatusList = new ArrayList<>();
    private MatchLiveAdapter matchLiveAdapter;
    private List<MatchModel> matchModelList;
    private List<LeagueModel> leagueModelList;
    private ApiInterface apiInterface;
    private Call<ParentMatchModel> requestMatches;
    /**
     * Next page to request. Page 1 means the response replaces the list, and each successful
     * response increments it.
     */
    private int page = 1;
    /**
     * Total match count reported by the server, -1 until the first successful response after a
     * reset sets it. Paging stops once the list size reaches it.
     */
    private int totalElements = -1;
    /**
     * Lets only one paging request run at a time. It is set back to true by every response or
     * failure and by the refresh timer.
     */
    private boolean requestIsFree = true;
    /**
     * The shown code only ever sets this to true, so a live match always ends the status scan in
     * onResponse early.
     */
    private boolean syncingEnabled = true;
    /**
     * Set by each successful non-empty response: false when the regrouped list holds a live match,
     * true otherwise. A true value makes the next timer tick cancel the timer and set this back to
     * false.
     */
    private boolean stopSyncing = false;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced by each triggerLiveRequest call; cancelled in onDestroyView or by its own task.
     */
    private Timer timer;

    public LiveVitrinFragment() {

    }

    public static LiveVitrinFragment newInstance() {
        LiveVitrinFragment liveVitrinFragment = new LiveVitrinFragment();
        return liveVitrinFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view exists; the tags arrive asynchronously
        // through OneSignal's handler.
        fetchTags();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_live_vitrin, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initObjects() {
        mContext = getActivity();

        matchModelList = new ArrayList<>();
        // A new view starts its empty list from page 1 and learns the total again.
        page = 1;
        totalElements = -1;
        leagueModelList = new ArrayList<>();
        matchLiveAdapter = new MatchLiveAdapter(mContext, matchModelList);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mLayoutManager = new LinearLayoutManager(mContext);
        matchStatusList.add("live");
        matchStatusList.add("finished");
        matchStatusList.add("scheduled");
        // Starts from a copy of the global league filters, so onResume can compare the two to
        // detect a change.
        leagueModelList.addAll(RoozsportApplication.globalLeagueFilters);
    }

    private void initViews() {
        initObjects();

        mRecyclerView.setAdapter(matchLiveAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The progress bar is shown only when the host is MainActivity; the response or failure
        // handler hides it again.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).showProgressBar(true);
        }
        // Requests the first page now; later pages come from the scroll listener, and
        // triggerLiveRequest starts the periodic reloads.
        getMatches();
        setListener();
        triggerLiveRequest();
    }

    private void setListener() {
        leagueFilterBtn.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page when the last item is fully visible
                if (matchModelList.size() < totalElements &&
                        mLayoutManager.findLastCompletelyVisibleItemPosition() ==
                                matchModelList.size() - 1 &&
                        requestIsFree) {
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).showProgressBar(true);
                    }
                    // The flag is cleared before the call so further scroll events can't start a
                    // second request; each response or failure sets it back. Example:
                    // totalElements 45 and 20 items shown, with position 19 fully visible,
                    // requests page 2. While totalElements is -1, size < -1 is false and nothing
                    // is fetched.
                    requestIsFree = false;
                    getMatches();
                }
            }
        });

        // The tag key is "MATCH_" plus the id, so match 812 gives MATCH_812 with value "One". The
        // global list mirrors the tags so later responses mark the match. remove(Object) drops the
        // first equal entry.
        matchLiveAdapter.setOnNotificationClickListener(new MatchLiveAdapter.OnNotificationClickListener() {
            @Override
            public void onClick(int matchId, boolean toBeNotified) {
                if (toBeNotified) {
                    OneSignal.sendTag("MATCH_" + matchId, "One");
                    RoozsportApplication.notificationIdList.add("MATCH_" + matchId);
                } else {
                    OneSignal.deleteTag("MATCH_" + matchId);
                    RoozsportApplication.notificationIdList.remove("MATCH_" + matchId);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when filterChanged is set. If the global filters were cleared, paging and the
        // local league copy are reset, so the request goes out with no leagues. If the global set
        // differs from the local copy, it is copied over before refetching. Both branches clear
        // the flag; if the sets are equal, the flag stays set and nothing reloads.
        if (RoozsportApplication.globalLeagueFilters.isEmpty() && RoozsportApplication.filterChanged) {
            if (mLayoutManager != null) {
                // Views are dropped and the list emptied before the refetch, so the page 1
                // response fills an empty adapter.
                mLayoutManager.removeAllViews();
            }
            page = 1;
            totalElements = -1;
            if (matchModelList != null) {
                matchModelList.clear();
            }
            if (matchLiveAdapter != null) {
                matchLiveAdapter.notifyDataSetChanged();
            }
            if (leagueModelList != null) {
                leagueModelList.clear();
            }
            getMatches();
            RoozsportApplication.filterChanged = false;
        } else if (!leagueModelList.equals(RoozsportApplication.globalLeagueFilters) && RoozsportApplication.filterChanged) {
            if (mLayoutManager != null) {
                mLayoutManager.removeAllViews();
            }
            if (matchModelList != null) {
                matchModelList.clear();
            }
            leagueModelList.clear();
            leagueModelList.addAll(RoozsportApplication.globalLeagueFilters);
            if (matchLiveAdapter != null) {
                matchLiveAdapter.notifyDataSetChanged();
            }
            totalElements = -1;
            page = 1;
            getMatches();
            RoozsportApplication.filterChanged = false;
        }
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.league_filter_btn:
                // Opens SharedActivity with a PAGE TAG extra naming the league filter screen, and
                // slides it up. The cast requires the host to be MainActivity.
                startActivity(new Intent(mContext, SharedActivity.class).putExtra("PAGE TAG", "League Filter Fragment"));
                ((MainActivity) mContext).overridePendingTransition(R.anim.slide_up_anim, 0);
                break;
        }
    }

    private void getMatches() {
        // Competition ids are sent as strings; with no leagues selected, null is passed in place
        // of an empty list. The callbacks write to shared fields, so how a response is applied
        // depends on page when it arrives.
        List<String> leagueList = new ArrayList<>();
        for (LeagueModel leagueModel : leagueModelList) {
            leagueList.add(String.valueOf(leagueModel.getCompetitionId()));
        }
        // requestMatches keeps the latest call so the timer can cancel it before reloading.
        requestMatches = apiInterface.requestLiveMatches(Util.getTimeRange(), leagueList.isEmpty() ? null : leagueList, page);
        requestMatches.enqueue(new Callback<ParentMatchModel>() {
            @Override
            public void onResponse(Call<ParentMatchModel> call, Response<ParentMatchModel> response) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showProgressBar(false);
                }
                if (response.isSuccessful()) {
                    // A successful response is assumed to have a body. Page 1 replaces the list (a
                    // refresh), each later page is appended, then the whole accumulated list is
                    // regrouped, so the order holds across pages.
                    if (page == 1)
                        matchModelList.clear();
                    matchModelList.addAll(response.body().getMatchModelList());

                    //create sorted for each matchStatusList available
                    List<MatchModel> liveMatchModelListSorted = new ArrayList<>();
                    for (int i = 0; i < matchModelList.size(); i++) {
                        if (matchModelList.get(i).getMatchStatus().getType().equalsIgnoreCase("live"))
                            liveMatchModelListSorted.add(matchModelList.get(i));
                    }
                    List<MatchModel> finishedMatchModelListSorted = new ArrayList<>();
                    for (int i = 0; i < matchModelList.size(); i++) {
                        if (matchModelList.get(i).getMatchStatus().getType().equalsIgnoreCase("finished"))
                            finishedMatchModelListSorted.add(matchModelList.get(i));
                    }
                    List<MatchModel> scheduledMatchModelListSorted = new ArrayList<>();
                    for (int i = 0; i < matchModelList.size(); i++) {
                        if (matchModelList.get(i).getMatchStatus().getType().equalsIgnoreCase("scheduled"))
                            scheduledMatchModelListSorted.add(matchModelList.get(i));
                    }
                    // Only scheduled matches are reordered, ascending by start instant via Joda
                    // DateTime millis; live and finished matches keep the server's order. A match
                    // at millis 2000 comes before one at 5000, and equal instants compare as 0.
                    Collections.sort(scheduledMatchModelListSorted, new Comparator<MatchModel>() {
                        @Override
                        public int compare(MatchModel matchModel, MatchModel t1) {
                            if (new DateTime(matchModel.getStartDatetime()).getMillis() > new DateTime(t1.getStartDatetime()).getMillis()) {
                                return 1;
                            } else if (new DateTime(matchModel.getStartDatetime()).getMillis() < new DateTime(t1.getStartDatetime()).getMillis()) {
                                return -1;
                            } else {
                                return 0;
                            }

                        }
                    });
                    // Any status other than the three, compared case-insensitively, falls here, so
                    // each item lands in exactly one group and none is lost.
                    List<MatchModel> otherMatchModelListSorted = new ArrayList<>();
                    for (int i = 0; i < matchModelList.size(); i++) {
                        if (!matchModelList.get(i).getMatchStatus().getType().equalsIgnoreCase("scheduled") &&
                                !matchModelList.get(i).getMatchStatus().getType().equalsIgnoreCase("finished") &&
                                !matchModelList.get(i).getMatchStatus().getType().equalsIgnoreCase("live"))
                            otherMatchModelListSorted.add(matchModelList.get(i));
                    }
                    // The list is rebuilt in place as live, scheduled, finished, others; the
                    // adapter holds this same list object, so it sees the new order.
                    matchModelList.clear();
                    matchModelList.addAll(liveMatchModelListSorted);
                    matchModelList.addAll(scheduledMatchModelListSorted);
                    matchModelList.addAll(finishedMatchModelListSorted);
                    matchModelList.addAll(otherMatchModelListSorted);
                    // The page advances only on success, so a failed page is asked for again on
                    // the next request.
                    page++;
                    // Set once after each reset; later pages don't update it, so paging compares
                    // the list size with the first reported total.
                    if (totalElements == -1) {
                        totalElements = response.body().getTotalElements();
                    }
                    // Only sets the flag to true, for matches whose MATCH_ tag is listed; nothing
                    // is set to false here. The inner break stops at the first matching tag.
                    if (!RoozsportApplication.notificationIdList.isEmpty()) {
                        for (int i = 0; i < matchModelList.size(); i++) {
                            for (int j = 0; j < RoozsportApplication.notificationIdList.size(); j++) {
                                if (RoozsportApplication.notificationIdList.get(j).equals("MATCH_" + matchModelList.get(i).getMatchId())) {
                                    matchModelList.get(i).setTobeNotified(true);
                                    break;
                                }
                            }
                        }
                    }
                    matchLiveAdapter.notifyDataSetChanged();
                    // Live matches come first, so the first item decides. With [live, scheduled],
                    // stopSyncing becomes false and the loop breaks. With [scheduled, finished],
                    // it ends true and the next tick cancels the timer. An empty list leaves
                    // stopSyncing unchanged.
                    for (MatchModel matchModel : matchModelList) {
                        if (matchModel.getMatchStatus().getType().toLowerCase().equalsIgnoreCase("live")) {
                            stopSyncing = false;
                            if (syncingEnabled) {
                                break;
                            }
                        }
                        stopSyncing = true;
                    }
                    requestIsFree = true;
                    // The empty-content image follows the list after every outcome; error
                    // responses and failures leave the list as it was.
                    if (matchModelList.isEmpty()) {
                        contentNotFoundIV.setVisibility(View.VISIBLE);
                    } else {
                        contentNotFoundIV.setVisibility(View.GONE);
                    }
                } else {
                    requestIsFree = true;
                    if (matchModelList.isEmpty()) {
                        contentNotFoundIV.setVisibility(View.VISIBLE);
                    } else {
                        contentNotFoundIV.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ParentMatchModel> call, Throwable t) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showProgressBar(false);
                }
                // A call the timer cancels also ends here, and it frees the slot as well.
                requestIsFree = true;
                if (matchModelList.isEmpty()) {
                    contentNotFoundIV.setVisibility(View.VISIBLE);
                } else {
                    contentNotFoundIV.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The timer is created on the UI thread while the fragment is attached. It first fires 10 s
     * later and then every 20 s.
     */
    private void triggerLiveRequest() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's background thread, not the UI thread.
                    // Every run reloads from page 1, whose response replaces the list.
                    timer = new Timer();

                    //Set the schedule function and rate
                    timer.schedule(new TimerTask() {
                                       @Override
                                       public void run() {
                                           // Stops when the fragment is detached or the last
                                           // response found no live match, and resets both flags.
                                           // Only initViews calls triggerLiveRequest, so polling
                                           // resumes only with a new view.
                                           if (getActivity() == null || stopSyncing) {
                                               timer.cancel();
                                               stopSyncing = false;
                                               syncingEnabled = true;
                                               return;
                                           }
                                           // The pending call is cancelled so an older page can't
                                           // land after the reload. Then page 1 is requested with
                                           // the request slot reopened.
                                           if (requestMatches != null && !requestMatches.isCanceled()) {
                                               requestMatches.cancel();
                                           }
                                           page = 1;
                                           requestIsFree = true;
                                           getMatches();
                                           Log.i("timer status", "trueee");
                                       }

                                   },
                            //Set how long before to start calling the TimerTask (in milliseconds)
                            10000,
                            //Set the amount of time between each execution (in milliseconds)
                            20000);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer polls for this view; a new view starts its own.
        if (timer != null)
            timer.cancel();
    }

    /**
     * Appends every tag name containing "MATCH_" not listed yet.
     */
    private void fetchTags() {
        OneSignal.getTags(new OneSignal.GetTagsHandler() {
            @Override
            public void tagsAvailable(JSONObject tags) {
                // names() lists the tag keys; with no tags, length() is 0 and the loop body is
                // skipped. contains matches MATCH_ anywhere in a key.
                for (int i = 0; i < tags.length(); i++) {
                    if (tags.names().optString(i).contains("MATCH_")
                            && !RoozsportApplication.notificationIdList.contains(tags.names().optString(i))) {
                        RoozsportApplication.notificationIdList.add(tags.names().optString(i));
                    }
                }
            }
        });
    }
}
