/*
 * Shows one league's standings table as a page of the standings pager. newInstance stores an id, a
 * name and a logo path as arguments; onCreate reads them back, and the view shows the title and
 * loads the logo. Loading is two chained Retrofit requests. The first fetches seasons for the id.
 * The second fetches the standing whose id is the first entry of that response's list, and its
 * result replaces the RecyclerView's adapter. The root view is hidden when the id is 0, when the
 * season list is empty, or when the standing's rows are null or empty.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.adapter.StandingRowAdapter;
import com.melravan.roozsport.model.ParentSeasonModel;
import com.melravan.roozsport.model.ParentStandingModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StandingPageFragment extends Fragment  {

    // tags
    public final static String SEASON_KEY = "SEASON";
    public final static String LEAGUE_KEY = "LEAGUE";
    public final static String LEAGUE_LOGO = "LOGO";

    // UI
    @BindView(R.id.root_view_one) ViewGroup parentView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.league_logo) CircleImageView leagueLogoIV;
    @BindView(R.id.league_title) TextView leagueTitleTV;

    private Context mContext;
    private StandingRowAdapter standingAdapter;
    private LinearLayoutManager mLayoutManager;
    private int page = 1;

    // objects
    private ParentSeasonModel parentSeasonModel;
    private ParentStandingModel parentStandingModel;

    private Call<ParentSeasonModel> requestSeasons;
    private Call<ParentStandingModel> requestStanding;
    private ApiInterface apiInterface;

    /**
     * Defaults to 0 when there are no arguments, and the season callback hides the page for 0.
     */
    private int seasonId;
    private String leagueName = "";
    private String leagueLogo = "";


    /**
     * The league id is stored under SEASON_KEY and read back into seasonId. It is then sent as the
     * parameter of the seasons request.
     */
    public static StandingPageFragment newInstance(int leagueId, String leagueName, String leagueLogo) {
        StandingPageFragment standingPageFragment = new StandingPageFragment();
        Bundle args = new Bundle();
        args.putInt(SEASON_KEY,leagueId );
        args.putString(LEAGUE_KEY, leagueName);
        args.putString(LEAGUE_LOGO, leagueLogo);
        standingPageFragment.setArguments(args);
        return standingPageFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults of 0 and empty strings.
        if (getArguments() != null){
            seasonId = getArguments().getInt(SEASON_KEY);
            leagueName = getArguments().getString(LEAGUE_KEY);
            leagueLogo = getArguments().getString(LEAGUE_LOGO);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =getActivity().getLayoutInflater().inflate(R.layout.fragment_standing_page, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext was set by initViews during onCreateView, which runs before onViewCreated.
        if (getActivity() != null) {
            // Glide loads the logo asynchronously by appending leagueLogo to a fixed prefix.
            Glide.with(mContext).load("http://media.example"+leagueLogo).into(leagueLogoIV);
        }
    }

    private void initObjects() {
        mContext = getActivity();
        parentSeasonModel = new ParentSeasonModel();
        parentStandingModel = new ParentStandingModel();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mLayoutManager = new LinearLayoutManager(mContext);
        // Starts with an adapter over an empty model. getStandings replaces it when the data
        // arrives.
        standingAdapter = new StandingRowAdapter(mContext, parentStandingModel);
    }

    private void initViews() {

        initObjects();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(standingAdapter);
        leagueTitleTV.setText(leagueName);

        if (mContext instanceof MainActivity){
            ((MainActivity) mContext).showProgressBar(true);
        }
        // Started after the adapter is attached, so the list always has an adapter while loading.
        getSeasons();

        setListeners();
    }

    private void setListeners() {
    }

    private void getSeasons() {
        requestSeasons = apiInterface.requestSeasons(seasonId);
        requestSeasons.enqueue(new Callback<ParentSeasonModel>() {
            @Override
            public void onResponse(Call<ParentSeasonModel> call, Response<ParentSeasonModel> response) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showProgressBar(false);
                }
                if (response.isSuccessful()) {

                    parentSeasonModel = response.body();

                    // An id of 0 hides the page, but loading still continues below.
                    if (seasonId == 0){
                        parentView.setVisibility(View.GONE);
                    }

                    // A null list stops the chain and leaves the page visible.
                    if (parentSeasonModel.getStandingModelList() != null) {
                        if (parentSeasonModel.getStandingModelList().size() > 0) {
                            if (mContext instanceof MainActivity) {
                                ((MainActivity) mContext).showProgressBar(true);
                            }
                            // The progress bar is shown again for the chained standings request.
                            getStandings(parentSeasonModel.getStandingModelList().get(0).getId());
                        }else {
                            parentView.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ParentSeasonModel> call, Throwable t) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showProgressBar(false);
                }
                System.out.println("nknjn");
            }
        });
    }

    private void getStandings(int standingId) {
        requestStanding = apiInterface.requestStandings(standingId);
        requestStanding.enqueue(new Callback<ParentStandingModel>() {
            @Override
            public void onResponse(Call<ParentStandingModel> call, Response<ParentStandingModel> response) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showProgressBar(false);
                }
                if (response.isSuccessful()) {

                    ParentStandingModel data = response.body();
                    // StandingRowAdapter takes its model in the constructor, so new data needs a
                    // new adapter. The old adapter is detached first.
                    mRecyclerView.setAdapter(null);
                    standingAdapter = null;
                    standingAdapter = new StandingRowAdapter(mContext, data);
                    mRecyclerView.setAdapter(standingAdapter);
                    // A null or empty row list both hide the whole page rather than showing an
                    // empty table.
                    if (data.getRowModelList() == null) {
                        parentView.setVisibility(View.GONE);
                    } else if (data.getRowModelList().size() == 0) {
                        parentView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ParentStandingModel> call, Throwable t) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showProgressBar(false);
                }
                System.out.println(t.getLocalizedMessage());
            }
        });
    }

}
