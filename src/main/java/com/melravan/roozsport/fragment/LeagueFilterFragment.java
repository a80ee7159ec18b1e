/*
 * Lists competitions page by page from the API in a RecyclerView and closes the host
 * SharedActivity when the choice is submitted. initViews creates the objects, starts the first
 * page request and then sets the listeners. Each response appends its page to leagueModelList,
 * which the adapter shares, and page advances only on success. A scroll that reaches the last item
 * asks for the next page unless a request is still running. Submitting, and also stopping the
 * fragment, sets the global filterChanged flag, finishes the activity with a slide-down animation
 * and clears CompetitionAdapter.selectedLeagues.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.adapter.CompetitionAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.LeagueModel;
import com.melravan.roozsport.model.ParentCompetitionModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeagueFilterFragment extends Fragment implements View.OnClickListener {

  @BindView(R.id.progress_bar_container)
  CardView progressBarContainer;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.submit_btn)
  ImageView submitBtn;

  private Context mContext;

  /**
   * The next page number to request. It starts at 1 and grows by one after each successful
   * response, so a page that failed is asked for again with the same number.
   */
  private int page = 1;

  private Call<ParentCompetitionModel> requestLeagues;

  private ApiInterface apiInterface;

  private CompetitionAdapter competitionAdapter;

  private LinearLayoutManager mLayoutManager;

  /**
   * The same list object is handed to the adapter in initObjects, so addAll followed by
   * notifyDataSetChanged is enough to show the new rows.
   */
  private List<LeagueModel> leagueModelList;

  /**
   * False while a load runs, so a scroll starts no second one. Every answer sets it back to true,
   * so a page that failed is asked for again on the next scroll.
   */
  private boolean requestFree = true;

  public static LeagueFilterFragment newInstance() {
    return new LeagueFilterFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View fragmentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_league_filter, container, false);
    ButterKnife.bind(this, fragmentView);

    initViews();

    return fragmentView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  private void initObjects() {
    mContext = getActivity();
    leagueModelList = new ArrayList<>();
    apiInterface = ApiClient.getClient().create(ApiInterface.class);
    competitionAdapter = new CompetitionAdapter(mContext, leagueModelList);
    mLayoutManager = new LinearLayoutManager(mContext);
  }

  private void initViews() {
    progressBarContainer.setVisibility(View.VISIBLE);

    // initObjects must run before the layout manager and adapter are set, because both are null
    // until then.
    initObjects();

    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setAdapter(competitionAdapter);

    // Clearing requestFree before the first load stops an early scroll from sending a second
    // request for page 1.
    requestFree = false;
    getLeagues();

    setListeners();

  }

  private void setListeners() {

    submitBtn.setOnClickListener(LeagueFilterFragment.this);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // load the next page once the last item becomes visible
        if (mLayoutManager.findLastVisibleItemPosition() == (leagueModelList.size() - 1) && requestFree) {
          // With 20 items, the load starts once position 19 is the last visible one. On an empty
          // list, size minus one is -1, which equals the value findLastVisibleItemPosition returns
          // when nothing is shown, so a scroll event then also starts a load.
          progressBarContainer.setVisibility(View.VISIBLE);
          requestFree = false;
          getLeagues();
        }

      }
    });
  }

  private void getLeagues() {

    // page is read when the call is built, so the number sent is the one current when the request
    // starts.
    requestLeagues = apiInterface.requestCompetitions(page);
    requestLeagues.enqueue(new Callback<ParentCompetitionModel>() {
      @Override
      public void onResponse(Call<ParentCompetitionModel> call, Response<ParentCompetitionModel> response) {

        // On success the page's leagues are added at the end, the whole adapter is refreshed, the
        // flag is freed and page moves on. On an error status only the progress card is hidden and
        // the flag freed, so page stays the same.
        if (response.isSuccessful()) {
          progressBarContainer.setVisibility(View.GONE);
          leagueModelList.addAll(response.body().getLeagueModelList());
          competitionAdapter.notifyDataSetChanged();
          requestFree = true;
          page++;

        } else {
          progressBarContainer.setVisibility(View.GONE);
          requestFree = true;
        }

      }

      @Override
      public void onFailure(Call<ParentCompetitionModel> call, Throwable t) {
        progressBarContainer.setVisibility(View.GONE);
        requestFree = true;
      }
    });

  }

  @Override
  public void onClick(View viewClicked) {
    switch (viewClicked.getId()) {
      case R.id.submit_btn:
        // filterChanged is a static field on the application class and is set before the activity
        // finishes.
        RoozsportApplication.filterChanged = true;
        ((SharedActivity) mContext).finish();
        ((SharedActivity) mContext).overridePendingTransition(0, R.anim.slide_down_anim);
        // selectedLeagues is a static collection on the adapter, so clearing it leaves no
        // selection behind for the next time the adapter is used. The null check covers the case
        // where it was never created.
        if (CompetitionAdapter.selectedLeagues != null)
          CompetitionAdapter.selectedLeagues.clear();
        break;
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    // onStop repeats the submit steps, so leaving the screen any other way also sets the flag and
    // closes the activity. A NullPointerException raised by these steps is caught and printed.
    try {
      RoozsportApplication.filterChanged = true;
      ((SharedActivity) mContext).finish();
      ((SharedActivity) mContext).overridePendingTransition(0, R.anim.slide_down_anim);
      if (CompetitionAdapter.selectedLeagues != null)
        CompetitionAdapter.selectedLeagues.clear();

    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }
}
