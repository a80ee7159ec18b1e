/*
 * Shows the playoff matches for one competition, stage, season and round in a vertical list.
 * newInstance packs the four ids into the arguments, and onCreate reads them back. onCreateView
 * inflates the layout and binds the views, then builds the API client, the list and the adapter
 * and starts an asynchronous request. On a successful reply the callback refills the list the
 * adapter was given and tells the adapter to redraw.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.adapter.PlayOffStandingRowAdapter;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ParentMatchModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayOffStandingPageFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same constants, or the ids
     * come back as 0.
     */
    private static final String COMPETITION_KEY = "COMPETITION";
    private static final String SEASON_KEY = "SEASON";
    private static final String STAGE_KEY = "STAGE";
    private static final String ROUND_KEY = "ROUND";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PlayOffStandingRowAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<MatchModel> matchModelList;
    private Context mContext;

    /**
     * Zero is what these keep when no arguments bundle exists, and getInt also returns 0 for a
     * missing key.
     */
    private int seasonId = 0;
    private int roundId = 0;
    private int stageId = 0;
    private int competitionId = 0;

    private ApiInterface apiInterface;

    public PlayOffStandingPageFragment() {
    }

    /**
     * Construct a new PlayOffStandingPageFragment object
     *
     * @return The just constructed PlayOffStandingPageFragment object
     */
    public static PlayOffStandingPageFragment newInstance(int competitionId, int stageId, int seasonId, int roundId) {
        // The ids travel through setArguments so they survive the system recreating the fragment,
        // which happens through the empty public constructor above.
        PlayOffStandingPageFragment fragment = new PlayOffStandingPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(STAGE_KEY, stageId);
        arguments.putInt(SEASON_KEY, seasonId);
        arguments.putInt(ROUND_KEY, roundId);
        arguments.putInt(COMPETITION_KEY, competitionId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stageId = getArguments().getInt(STAGE_KEY);
            competitionId = getArguments().getInt(COMPETITION_KEY);
            seasonId = getArguments().getInt(SEASON_KEY);
            roundId = getArguments().getInt(ROUND_KEY);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attach set to false because the fragment manager adds the
        // returned view to the container itself.
        LayoutInflater inflaterNew = getActivity().getLayoutInflater();
        View view = inflaterNew.inflate(R.layout.fragment_standing_play_off_page, container, false);
        // Binding must come before initViews, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initObjects() {
        mContext = getActivity();
        matchModelList = new ArrayList<>();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mLayoutManager = new LinearLayoutManager(mContext);
        // The adapter is given this same list instance; the response handler refills that instance
        // in place and then notifies the adapter, so the list must not be replaced by a new
        // object.
        mAdapter = new PlayOffStandingRowAdapter(mContext, matchModelList);

    }

    private void initViews() {
        // initObjects runs first so the layout manager and adapter exist before they are attached,
        // and apiInterface exists before the request is sent.
        initObjects();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        requestPlayOffMatches();
        setListeners();
    }

    private void setListeners() {

    }

    private void requestPlayOffMatches() {
        // Argument order differs from newInstance: the competition id is sent as text (for example
        // 12 becomes "12"), followed by stage, round and then season.
        Call<ParentMatchModel> requestMatches = apiInterface.requestTreelikeMatches(String.valueOf(competitionId),stageId,roundId,seasonId,true);
        requestMatches.enqueue(new Callback<ParentMatchModel>() {
            @Override
            public void onResponse(Call<ParentMatchModel> call, Response<ParentMatchModel> response) {
                // Non-2xx replies leave the current list and display untouched.
                if(response.isSuccessful()){
                    // Clearing before addAll replaces the rows rather than appending to them, so a
                    // repeated request does not duplicate matches.
                    matchModelList.clear();
                    matchModelList.addAll(response.body().getMatchModelList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ParentMatchModel> call, Throwable t) {

            }
        });

    }
}
