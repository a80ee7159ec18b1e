/*
 * Fetches the groups of a stage over Retrofit and lists the group at this fragment's position in a
 * RecyclerView. The factory stores the position and stage id as arguments, and onCreate reads them
 * back. onCreateView binds the views, then initViews builds the helper objects and sends the
 * request. The callback picks out the group and attaches an adapter. syncGroupData cancels the
 * pending call, clears the list and repeats the request for another stage.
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
import com.melravan.roozsport.adapter.GroupRowAdapter;
import com.melravan.roozsport.model.GroupModel;
import com.melravan.roozsport.model.ParentGroupModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupPageFragment extends Fragment {
    /**
     * These defaults stay in place only when the fragment has no arguments.
     */
    private int stageId = 0;
    private int position = -1;
    private Context mContext;
    private ApiInterface apiInterface;
    private GroupRowAdapter groupRowAdapter;
    private LinearLayoutManager mLayoutManager;
    private GroupModel groupModel;
    private Call<ParentGroupModel> groupModelCall;


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    public GroupPageFragment() {
    }

    /**
     * Passing values through the arguments Bundle lets the framework restore them when it
     * recreates the fragment, which constructor fields would not survive.
     */
    public static GroupPageFragment newInstance(int position, int stageId) {
        GroupPageFragment myFragment = new GroupPageFragment();

        Bundle args = new Bundle();
        args.putInt("STAGE", stageId);
        args.putInt("POSITION", position);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("POSITION");
            stageId = getArguments().getInt("STAGE");
        }

    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_group_page, container, false);
        // Binding has to come before initViews, which uses mRecyclerView.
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
        groupModel = new GroupModel();
        mLayoutManager = new LinearLayoutManager(mContext);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    private void initViews() {
        // This runs first because it creates mLayoutManager and apiInterface, which the next lines
        // use.
        initObjects();
        mRecyclerView.setLayoutManager(mLayoutManager);
        getGroupForPosition();
        setListeners();
    }

    private void setListeners() {


    }

    private void getGroupForPosition() {
        groupModelCall = apiInterface.requestGroups(stageId);
        groupModelCall.enqueue(new Callback<ParentGroupModel>() {
            @Override
            public void onResponse(Call<ParentGroupModel> call, Response<ParentGroupModel> response) {
                // If the body's list is null, the adapter gets the empty GroupModel made in
                // initObjects or syncGroupData, so the list shows that model instead of stale
                // rows.
                if (response.isSuccessful()) {

                    if (response.body().getGroupModelList() != null)
                        groupModel = response.body().getGroupModelList().get(position);
                    groupRowAdapter = new GroupRowAdapter(mContext, groupModel);
                    mRecyclerView.setAdapter(groupRowAdapter);
                }
            }

            @Override
            public void onFailure(Call<ParentGroupModel> call, Throwable t) {
            }
        });
    }

    /**
     * This needs a view and an earlier request, since it uses groupModelCall and mLayoutManager.
     * For example, moving from stage 3 to stage 5 shows an empty list until the stage 5 response
     * arrives.
     */
    public void syncGroupData(int stageId) {
        // The previous stage's answer must not replace the new one's.
        groupModelCall.cancel();
        this.stageId = stageId;
        this.groupModel = null;
        this.groupModel = new GroupModel();
        // The old rows are dropped now so the previous stage is not shown while the new request is
        // pending.
        mLayoutManager.removeAllViews();
        groupRowAdapter = null;
        mRecyclerView.setAdapter(null);
        getGroupForPosition();
    }

}
