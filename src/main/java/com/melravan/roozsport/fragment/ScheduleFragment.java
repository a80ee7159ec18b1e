/*
 * Shows the TV match schedule as a list loaded once from the server. onCreateView inflates the
 * layout, binds the views and calls initViews. initViews creates the list, adapter and service
 * through initObjects, shows the progress card and starts getScheduleMatches. The response handler
 * fills the list, refreshes the adapter and shows the not-found image when nothing is listed;
 * onDestroyView cancels the call.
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
import com.melravan.roozsport.adapter.ScheduleAdapter;
import com.melravan.roozsport.model.ParentScheduleModel;
import com.melravan.roozsport.model.ScheduleModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleFragment extends Fragment {

    @BindView(R.id.progress_bar_container)
    CardView progressBarContainer;

    @BindView(R.id.no_content_found_iv)
    ImageView contentNotFoundIV;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Context mContext;
    private ScheduleAdapter scheduleAdapter;
    private ApiInterface apiInterface;
    /**
     * Given to the adapter at creation, and only appended to by the response handler.
     */
    private List<ScheduleModel> scheduleModelList;
    private LinearLayoutManager mLayoutManager;
    /**
     * Kept so onDestroyView can cancel the request; onCreateView always starts it, so it is set by
     * then.
     */
    private Call<ParentScheduleModel> requestSchedules;

    public static ScheduleFragment newInstance() {
        return new ScheduleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity's inflater rather than the one passed in. Views are bound before
        // initViews, which needs them.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_schedule, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /*
    * declare needed objects and lists
    * */
    private void initObjects() {
        // Runs from onCreateView, so a new list and adapter are made for each created view.
        mContext = getActivity();
        scheduleModelList = new ArrayList<>();

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mLayoutManager = new LinearLayoutManager(mContext);
        scheduleAdapter = new ScheduleAdapter(mContext, scheduleModelList);
    }

    private void initViews() {
        initObjects();

        mRecyclerView.setAdapter(scheduleAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The progress card stays visible until the response or failure handler hides it.
        progressBarContainer.setVisibility(View.VISIBLE);
        getScheduleMatches();
        setListeners();
    }

    private void setListeners() {

    }

    private void getScheduleMatches() {
        requestSchedules = apiInterface.requestTvSchedules();
        requestSchedules.enqueue(new Callback<ParentScheduleModel>() {
            @Override
            public void onResponse(Call<ParentScheduleModel> call, Response<ParentScheduleModel> response) {

                if (response.isSuccessful()) {
                    // Received items are appended; the list starts empty because initObjects
                    // creates it for this view.
                    scheduleModelList.addAll(response.body().getScheduleModelList());
                    scheduleAdapter.notifyDataSetChanged();

                    if (scheduleModelList.isEmpty()) {
                        contentNotFoundIV.setVisibility(View.VISIBLE);
                    } else {
                        contentNotFoundIV.setVisibility(View.GONE);
                    }
                } else {
                    // An unsuccessful response leaves the list unchanged, so the image shows only
                    // if nothing was listed before.
                    if (scheduleModelList.isEmpty()) {
                        contentNotFoundIV.setVisibility(View.VISIBLE);
                    } else {
                        contentNotFoundIV.setVisibility(View.GONE);
                    }
                }

                progressBarContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ParentScheduleModel> call, Throwable t) {
                // A failed or cancelled call hides the progress card and applies the same
                // empty-list check.
                progressBarContainer.setVisibility(View.GONE);
                if (scheduleModelList.isEmpty()) {
                    contentNotFoundIV.setVisibility(View.VISIBLE);
                } else {
                    contentNotFoundIV.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a schedule request still in flight once the view is torn down.
        requestSchedules.cancel();
    }
}
