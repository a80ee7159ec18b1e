/*
 * Shows one league's matches as a paged list and lets the user switch the round through a picker
 * dialog. The factory methods put league, season, round, stage and either a live flag or a round
 * name into the arguments. onCreate copies them to fields, and onCreateView binds the views,
 * builds the list objects and starts loading page 1. Every load, whether first, scrolled or after
 * a round change, goes through getMatches, which appends the returned rows, advances page and
 * records the total once. A round change cancels the pending request and resets page, total and
 * list before asking again, so the new round's rows start from an empty list.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.adapter.MatchRowAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ParentMatchModel;
import com.melravan.roozsport.model.ParentRoundModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener, and onClick routes only the round filter button, which
 * opens the picker dialog.
 */
public class MatchPageFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.season_filter_btn)
    TextView roundFilterBtn;
    @BindView(R.id.no_content_found_iv)
    ImageView contentNotFoundIV;

    /**
     * The hosting activity, set in initObject and used as the Context for the layout manager,
     * adapter and dialogs; progress-bar calls happen only when it is a MainActivity.
     */
    private Context mContext;

    /**
     * Argument keys shared by the factory methods and onCreate; a key absent from the arguments
     * reads back as null for strings, false for LIVE and 0 for STAGE.
     */
    public static final String ROUND_KEY = "ROUND";
    public static final String SEASON_KEY = "SEASON";
    public static final String LIVE_KEY = "LIVE";
    public static final String LEAGUE_KEY = "LEAGUE";
    public static final String ROUND_LOCAL_NAME = "ROUND_LOCAL_NAME";
    public static final String STAGE_KEY = "STAGE";

    private String league = "";
    /**
     * Round and season ids sent with each match request; round is replaced whenever a round is
     * submitted from the picker.
     */
    private String round = null;
    private String season = null;
    /**
     * Name of the shown round, written on the filter button and matched case-insensitively to
     * preselect the picker; it is overwritten by null when the arguments lack ROUND_LOCAL_NAME,
     * and then no row is preselected by name.
     */
    private String currentRoundLocalname = "";
    /**
     * Round from the arguments, never changed afterwards; the dialog's reset button moves the
     * picker back to the round with this id.
     */
    private String currentRoundId = null;
    /**
     * False while a scroll-triggered page request is out; both callbacks of getMatches set it back
     * to true on every path.
     */
    private boolean requestIsFree = true;
    private boolean isLive = false;
    /**
     * Next page to request, counted from 1 and advanced only by a successful response.
     */
    private int page = 1;
    /**
     * Total match count reported by the server; -1 means unknown, which also keeps scroll paging
     * off because no list size is below -1.
     */
    private int totalElements = -1;
    private int stage = 0;
    /**
     * Status values sent with every match request, filled in initObject.
     */
    private List<String> matchStatusList = new ArrayList<>();
    /**
     * The season's rounds for the picker, requested when the dialog opens with none held and
     * reused on later openings.
     */
    private ParentRoundModel seasonModelList;
    private List<MatchModel> matchModelList;

    private MatchRowAdapter matchRowAdapter;
    private LinearLayoutManager mLayoutManager;
    private Tracker mTracker;
    private ApiInterface apiInterface;
    /**
     * Latest match request, kept so a round change can cancel it.
     */
    private Call<ParentMatchModel> requestMatches;

    /**
     * Only the league is set, so season, round and round name read back as null, live as false and
     * stage as 0.
     */
    public static MatchPageFragment newInstance(String league) {
        MatchPageFragment matchPageFragment = new MatchPageFragment();
        Bundle args = new Bundle();
        args.putString(LEAGUE_KEY, league);
        matchPageFragment.setArguments(args);
        return matchPageFragment;
    }

    /**
     * Variant that carries the live flag but no round name, so the filter button starts without
     * text from the arguments.
     */
    public static MatchPageFragment newInstance(String league, String season, String round, boolean isLive, int stage) {
        MatchPageFragment matchPageFragment = new MatchPageFragment();
        Bundle args = new Bundle();
        args.putString(ROUND_KEY, round);
        args.putString(SEASON_KEY, season);
        args.putString(LEAGUE_KEY, league);
        args.putBoolean(LIVE_KEY, isLive);
        args.putInt(STAGE_KEY, stage);
        matchPageFragment.setArguments(args);
        return matchPageFragment;
    }

    /**
     * Variant that carries the round name for the filter button; the live flag is not stored, so
     * it reads back as false.
     */
    public static MatchPageFragment newInstance(String league, String season, String round, String currentRoundLocalname, int stage) {
        MatchPageFragment matchPageFragment = new MatchPageFragment();
        Bundle args = new Bundle();
        args.putString(ROUND_KEY, round);
        args.putString(SEASON_KEY, season);
        args.putString(LEAGUE_KEY, league);
        args.putString(ROUND_LOCAL_NAME, currentRoundLocalname);
        args.putInt(STAGE_KEY, stage);
        matchPageFragment.setArguments(args);
        return matchPageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            league = getArguments().getString(LEAGUE_KEY);
            isLive = getArguments().getBoolean(LIVE_KEY);
            round = getArguments().getString(ROUND_KEY);
            // Copied separately so that round can change while currentRoundId keeps the starting
            // round for the reset button.
            currentRoundId = getArguments().getString(ROUND_KEY);
            season = getArguments().getString(SEASON_KEY);
            currentRoundLocalname = getArguments().getString(ROUND_LOCAL_NAME);
            stage = getArguments().getInt(STAGE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment returns the view and the framework
        // attaches it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_match_page, container, false);
        ButterKnife.bind(this, view);

        // The tracker is fetched here because onViewCreated, which runs after this method, sends
        // the screen view with it.
        RoozsportApplication application = (RoozsportApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        // initViews needs the bound views, so it runs after ButterKnife.bind.
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The league is appended so each league's page is reported as a screen of its own.
        mTracker.setScreenName("Match Page Fragment/" + league);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Creates the objects that initViews wires to the RecyclerView and that getMatches uses, so it
     * must run before the first request.
     */
    private void initObject() {
        mContext = getActivity();
        seasonModelList = new ParentRoundModel();
        matchModelList = new ArrayList<>();
        // A new view starts its empty list from page 1 and learns the total again.
        page = 1;
        totalElements = -1;
        mLayoutManager = new LinearLayoutManager(mContext);
        matchRowAdapter = new MatchRowAdapter(mContext, matchModelList);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // A live page asks only for live matches; any other page asks for finished and scheduled
        // ones.
        if (isLive) {
            matchStatusList.add("live");
        } else {
            matchStatusList.add("finished");
            matchStatusList.add("scheduled");
        }
    }

    private void initViews() {
        initObject();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(matchRowAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        // The progress bar shown here is hidden by either callback of getMatches.
        if (mContext instanceof MainActivity)
            ((MainActivity) mContext).showProgressBar(true);
        // Scroll paging cannot start before this first response, because totalElements stays -1
        // until it arrives.
        getMatches(league);
        setListeners();
        roundFilterBtn.setText(currentRoundLocalname);
    }

    private void setListeners() {
        roundFilterBtn.setOnClickListener(this);
        // Example: with a total of 45 and 20 rows loaded, row index 19 becoming fully visible
        // sends page 2; once 45 rows are held, the size check fails and no more pages are
        // requested.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the last item is fully visible
                if (matchModelList.size() < totalElements)
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == matchModelList.size() - 1)
                        if (requestIsFree) {
                            if (mContext instanceof MainActivity)
                                ((MainActivity) mContext).showProgressBar(true);
                            // Cleared before the call, so scroll events during the request do not
                            // send the same page again.
                            requestIsFree = false;
                            getMatches(league);
                        }
            }
        });
    }

    /**
     * Requests the current page with the current season, round, status list and stage. A response
     * that is not successful, or a failure, leaves page unchanged and frees paging, so the next
     * scroll asks for the same page again.
     */
    private void getMatches(String competition) {
        // Sends page and the filter fields as they stand at call time; the round picker changes
        // them before calling again.
        requestMatches = apiInterface.requestMatches(null, competition,
                season, round, matchStatusList, true, stage, page);
        requestMatches.enqueue(new Callback<ParentMatchModel>() {
            @Override
            public void onResponse(Call<ParentMatchModel> call, Response<ParentMatchModel> response) {
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).showProgressBar(false);
                if (response.isSuccessful()) {
                    // Rows are appended, so pages accumulate; only a round change or a new view
                    // clears the list first.
                    matchModelList.addAll(response.body().getMatchModelList());
                    page++;
                    // Only the first successful response after a reset sets the total; later pages
                    // keep it.
                    if (totalElements == -1)
                        totalElements = response.body().getTotalElements();
                    matchRowAdapter.notifyDataSetChanged();
                    requestIsFree = true;
                    // The empty image reflects the whole list, not just this page, so an empty
                    // later page leaves it hidden.
                    if (matchModelList.isEmpty()) {
                        contentNotFoundIV.setVisibility(View.VISIBLE);
                    } else {
                        contentNotFoundIV.setVisibility(View.GONE);
                    }
                } else if (matchModelList.isEmpty()) {
                    // A refused request changes neither the list nor page; the empty image still
                    // follows whether any rows are held.
                    requestIsFree = true;
                    contentNotFoundIV.setVisibility(View.VISIBLE);
                } else {
                    requestIsFree = true;
                    contentNotFoundIV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ParentMatchModel> call, Throwable t) {
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).showProgressBar(false);
                // Freed before the cancel check so that a cancelled request does not leave paging
                // blocked.
                requestIsFree = true;
                // A request cancelled by a round change is no failure to show.
                if (call.isCanceled())
                    return;
                if (matchModelList.isEmpty()) {
                    contentNotFoundIV.setVisibility(View.VISIBLE);
                } else {
                    contentNotFoundIV.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            // The filter button is the only view this listener is set on.
            case R.id.season_filter_btn:
                inflateDialogFragment();
                break;
        }
    }

    /**
     * Opens the round picker. When the season's rounds are held, the picker is filled before the
     * dialog is shown; otherwise the dialog opens empty and is filled when the rounds request
     * answers. In both branches submit reloads the matches for the chosen round, and reset only
     * moves the picker.
     */
    private void inflateDialogFragment() {
        if (seasonModelList.getRoundModelList() != null && !seasonModelList.getRoundModelList().isEmpty()) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            // The dialog layout is inflated with the activity's inflater, so this cast expects
            // mContext to be a MainActivity.
            LayoutInflater inflater = ((MainActivity) mContext).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.fragment_dialog_round_picker, null);
            final MaterialNumberPicker materialNumberPicker = (MaterialNumberPicker) dialogView.findViewById(R.id.date_picker_recycler_view);
            Button submitBtn = (Button) dialogView.findViewById(R.id.submit_btn);
            TextView resetroundBtn = (TextView) dialogView.findViewById(R.id.select_current_round_button);

            // Index 0 of getCompoundDrawables is the left drawable; mutate gives it its own state
            // so the tint does not change other uses of that drawable.
            Drawable searchDrawable = resetroundBtn.getCompoundDrawables()[0];
            Drawable drawable = searchDrawable.mutate();
            // Tinted white in night mode and black otherwise.
            drawable.setColorFilter(ContextCompat.getColor(mContext, AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? R.color.white : android.R.color.black), PorterDuff.Mode.SRC_IN);

            materialNumberPicker.setMinValue(0);
            // The range runs from 0 to size - 1, so each picker value is an index into the round
            // list.
            materialNumberPicker.setMaxValue(seasonModelList.getRoundModelList().size() - 1);
            // Preselects the first round whose name equals currentRoundLocalname ignoring case;
            // without a match this loop leaves the value alone.
            for (int i = 0; i < seasonModelList.getRoundModelList().size(); i++) {
                if (String.valueOf(seasonModelList.getRoundModelList().get(i).getLocalName()).equalsIgnoreCase(currentRoundLocalname)) {
                    materialNumberPicker.setValue(i);
                    break;
                }
            }

            // Stage names are shown only when the season has more than one stage
            final List<String> stageTypeCounts = new ArrayList<>();
            // Example: rounds whose stage names are group, group and knockout give two distinct
            // names, so every label gets its stage appended; a season with one stage name shows
            // the round name alone.
            for (int j = 0; j < seasonModelList.getRoundModelList().size(); j++) {
                if (!stageTypeCounts.contains(seasonModelList.getRoundModelList().get(j).getStageLocalName())) {
                    stageTypeCounts.add(seasonModelList.getRoundModelList().get(j).getStageLocalName());
                }
            }

            materialNumberPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int i) {
                    // Maps picker value i to the round at index i and passes its label through
                    // Util.EnglishToPersian with the context.
                    return seasonModelList.getRoundModelList().get(i) == null ? "test" :
                            Util.EnglishToPersian(seasonModelList.getRoundModelList().get(i).getLocalName() + (stageTypeCounts.size() > 1 ? " " + seasonModelList.getRoundModelList().get(i).getStageLocalName() : ""), mContext);
                }
            });

            alertDialog.setView(dialogView);
            // Created before the listeners so submit can dismiss this instance.
            final AlertDialog alertDialog1 = alertDialog.create();
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The round is requested with its own stage. A request still out for the old
                    // round is cancelled, page and the total are reset and the list cleared, so the
                    // next load replaces the rows instead of adding to them. currentRoundLocalname
                    // is updated so the picker preselects this round when reopened.
                    round = String.valueOf(seasonModelList.getRoundModelList().get(materialNumberPicker.getValue()).getId());
                    stage = seasonModelList.getRoundModelList().get(materialNumberPicker.getValue()).getStage();
                    roundFilterBtn.setText(seasonModelList.getRoundModelList().get(materialNumberPicker.getValue()).getLocalName());
                    currentRoundLocalname = seasonModelList.getRoundModelList().get(materialNumberPicker.getValue()).getLocalName();
                    requestMatches.cancel();
                    page = 1;
                    totalElements = -1;
                    matchModelList.clear();
                    // Drops the old rows' views at once, since the adapter is notified only in the
                    // response callback.
                    if (mLayoutManager != null)
                        mLayoutManager.removeAllViews();
                    getMatches(league);
                    alertDialog1.dismiss();
                }
            });
            resetroundBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewClicked) {
                    // Moves the picker to the round whose id matches the starting one without
                    // submitting; no match, or a null currentRoundId, leaves the picker where it
                    // is.
                    for (int i = 0; i < seasonModelList.getRoundModelList().size(); i++) {
                        if (String.valueOf(seasonModelList.getRoundModelList().get(i).getId()).equalsIgnoreCase(currentRoundId)) {
                            materialNumberPicker.setValue(i);
                            break;
                        }
                    }
                }
            });

            alertDialog1.show();
        } else {
            // No rounds are held yet: the dialog is built the same way but shown at once, before
            // the rounds request answers.
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = ((MainActivity) mContext).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.fragment_dialog_round_picker, null);
            final MaterialNumberPicker materialNumberPicker = (MaterialNumberPicker) dialogView.findViewById(R.id.date_picker_recycler_view);
            Button submitBtn = (Button) dialogView.findViewById(R.id.submit_btn);
            TextView resetroundBtn = (TextView) dialogView.findViewById(R.id.select_current_round_button);

            Drawable searchDrawable = resetroundBtn.getCompoundDrawables()[0];
            Drawable drawable = searchDrawable.mutate();
            drawable.setColorFilter(ContextCompat.getColor(mContext, AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? R.color.white : android.R.color.black), PorterDuff.Mode.SRC_IN);

            // Rounds are requested for the season this page was opened with.
            Call<ParentRoundModel> requestRounds = apiInterface.requestRounds(season);
            requestRounds.enqueue(new Callback<ParentRoundModel>() {
                @Override
                public void onResponse(Call<ParentRoundModel> call, Response<ParentRoundModel> response) {
                    // The held list is emptied on every answer, so a refused response leaves no
                    // rounds and the next opening asks again.
                    seasonModelList.getRoundModelList().clear();
                    if (response.isSuccessful()) {
                        if (response.body().getRoundModelList() != null) {
                            seasonModelList.getRoundModelList().addAll(response.body().getRoundModelList());
                            // Range, preselection and formatter are set only here, once the rounds
                            // exist to index.
                            materialNumberPicker.setMinValue(0);
                            materialNumberPicker.setMaxValue(seasonModelList.getRoundModelList().size() - 1);
                            for (int i = 0; i < seasonModelList.getRoundModelList().size(); i++) {
                                if (String.valueOf(seasonModelList.getRoundModelList().get(i).getLocalName()).equalsIgnoreCase(currentRoundLocalname)) {
                                    materialNumberPicker.setValue(i);
                                    break;
                                }
                            }
                            final List<String> stageTypeCounts = new ArrayList<>();
                            for (int j = 0; j < seasonModelList.getRoundModelList().size(); j++) {
                                if (!stageTypeCounts.contains(seasonModelList.getRoundModelList().get(j).getStageLocalName())) {
                                    stageTypeCounts.add(seasonModelList.getRoundModelList().get(j).getStageLocalName());
                                }
                            }
                            materialNumberPicker.setFormatter(new NumberPicker.Formatter() {
                                @Override
                                public String format(int i) {
                                    return seasonModelList.getRoundModelList().get(i) == null ? "test" :
                                            Util.EnglishToPersian(seasonModelList.getRoundModelList().get(i).getLocalName() + (stageTypeCounts.size() > 1 ? " " + seasonModelList.getRoundModelList().get(i).getStageLocalName() : ""), mContext);
                                }
                            });
                        }
                    }
                }

                // A failure leaves the held rounds unchanged, so the next opening of the dialog
                // takes this branch and asks again.
                @Override
                public void onFailure(Call<ParentRoundModel> call, Throwable t) {

                }
            });

            alertDialog.setView(dialogView);
            final AlertDialog alertDialog1 = alertDialog.create();
            // Same steps as the submit in the branch above, behind the guard below.
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without rounds (not answered yet, or refused) there is nothing to pick.
                    if (seasonModelList.getRoundModelList().isEmpty())
                        return;
                    round = String.valueOf(seasonModelList.getRoundModelList().get(materialNumberPicker.getValue()).getId());
                    stage = seasonModelList.getRoundModelList().get(materialNumberPicker.getValue()).getStage();
                    roundFilterBtn.setText(seasonModelList.getRoundModelList().get(materialNumberPicker.getValue()).getLocalName());
                    currentRoundLocalname = seasonModelList.getRoundModelList().get(materialNumberPicker.getValue()).getLocalName();
                    // As above: cancel the pending request, reset page and total, and clear the
                    // list so the new round's rows replace the old ones.
                    requestMatches.cancel();
                    page = 1;
                    totalElements = -1;
                    matchModelList.clear();
                    if (mLayoutManager != null)
                        mLayoutManager.removeAllViews();
                    getMatches(league);
                    alertDialog1.dismiss();
                }
            });
            resetroundBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewClicked) {
                    // Works only once rounds have arrived; on an empty list the loop does nothing.
                    for (int i = 0; i < seasonModelList.getRoundModelList().size(); i++) {
                        if (String.valueOf(seasonModelList.getRoundModelList().get(i).getId()).equalsIgnoreCase(currentRoundId)) {
                            materialNumberPicker.setValue(i);
                            break;
                        }
                    }
                }
            });

            // Shown before the rounds arrive, and the picker fills in place when they do.
            alertDialog1.show();
        }
    }
}
