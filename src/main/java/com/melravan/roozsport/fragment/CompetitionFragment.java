/*
 * Loads competitions page by page from the REST API into a RecyclerView, restarts paging on
 * swipe-to-refresh, and slides in a submit button when teams are already selected. The button
 * saves those teams as JSON in shared preferences, and the confirmation snackbar then opens the
 * main page when it is dismissed. The scroll listener, both Retrofit callbacks and onRefresh all
 * share three fields: page, totalElements and requestFree. Together they keep at most one request
 * in flight and stop paging once the server total is reached. Views must be bound before initViews
 * runs, and the snackbars exist only after the first onResume, so the code null-checks them before
 * showing.
 */
package com.melravan.roozsport.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.TutorialActivity;
import com.melravan.roozsport.adapter.CompetitionAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.constant.Constant;
import com.melravan.roozsport.model.LeagueModel;
import com.melravan.roozsport.model.ParentCompetitionModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click and refresh listener, so setListeners registers it with `this` for
 * the submit button and the refresh layout.
 */
public class CompetitionFragment extends Fragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{

    /**
     * These are filled by ButterKnife.bind in onCreateView and are null until then.
     */
    @BindView(R.id.root_view)CoordinatorLayout rootView;
    @BindView(R.id.recycler_view)RecyclerView recyclerView;
    @BindView(R.id.submit_button) Button submitBtn;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    @BindColor(R.color.white) int white;
    @BindColor(R.color.colorAccent) int colorAccent;
    @BindColor(android.R.color.holo_red_dark) int colorRed;
    @BindColor(R.color.colorPrimaryDark) int colorPrimaryDark;
    @BindDrawable(R.drawable.ic_signal_wifi_off_white_24dp) Drawable wifiDrawable;
    @BindString(R.string.teams_added) String teamsAddedMessage;
    @BindString(R.string.connection_server_error) String connectionServerError;

    /**
     * Sent to the analytics tracker as the screen name on every resume.
     */
    private String name = "Competition Page";
    private Tracker mTracker;
    private Context mContext;
    /**
     * Both snackbars are rebuilt in onResume; until then they are null, which is why the save and
     * error paths check them first.
     */
    private Snackbar snackbar;
    private Snackbar errorSnackbar;

    /**
     * The adapter receives this same list object, so every append or clear must be followed by an
     * adapter notification.
     */
    private List<LeagueModel> leagueModelList;

    private CompetitionAdapter competitionAdapter;
    private LinearLayoutManager mLayoutManager;
    private ApiInterface apiInterface;
    /**
     * The last enqueued call is kept so onRefresh can cancel it before starting over.
     */
    private Call<ParentCompetitionModel> requestCompetitions;

    /**
     * One-based page number sent with each request; it is reset to 1 by initObjects and onRefresh.
     */
    private int page = 1;
    /**
     * -1 means the server total is not known yet; the first successful response fills it, and the
     * scroll listener stops paging once the list size equals it.
     */
    private int totalElements = -1;
    /**
     * Set to false while a request is running, so scrolling cannot start a second one; both
     * callbacks set it back to true.
     */
    private boolean requestFree = true;

    public static CompetitionFragment newInstance(){
        return new CompetitionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater; attachToRoot is false so the container adds the
        // view itself.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_competition, container, false);
        // Binding must come before initViews, which uses the bound views and colors.
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Teams may already be selected in the shared application list; in that case the button
        // slides in after 600 ms. Here the host must be a TutorialActivity, because the cast is
        // unchecked, unlike the instanceof test in initViews.
        if (RoozsportApplication.globalSelectedTeams.size() > 0){
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((TutorialActivity)mContext).runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            animateSubmitBtn(true);
                        }
                    });
                }
            },600);
        }
    }

    /**
     * initObjects must run first, because the adapter and layout manager set on the RecyclerView
     * are created there.
     */
    private void initViews() {
        initObjects();
        if (mContext instanceof TutorialActivity)
            ((TutorialActivity)mContext).setToolbarPageName
                    (mContext.getResources().getString(R.string.competition_fragment_page),"");
        recyclerView.setAdapter(competitionAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        // The progress indicator shown here is hidden in either callback of getCompetitions.
        Util.showProgress(true,mContext);
        swipeRefreshLayout.setColorSchemeColors(colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(colorPrimaryDark);
        // initObjects left this true; it is cleared before the first load so scroll events during
        // that load cannot start a duplicate page-1 request.
        requestFree = false;
        getCompetitions();
        setListeners();
    }

    /**
     * Resets paging state and creates a fresh list, adapter and layout manager every time the view
     * is created; the tracker is fetched only once per fragment instance.
     */
    private void initObjects() {
        mContext = getActivity();
        //Obtain the shared Tracker instance.
        if (mTracker == null){
            RoozsportApplication application = ((RoozsportApplication)mContext.getApplicationContext());
            mTracker = application.getDefaultTracker();
        }
        page = 1;
        totalElements = -1;
        requestFree = true;
        leagueModelList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        competitionAdapter = new CompetitionAdapter(mContext,leagueModelList);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    private void setListeners() {
        // Example: 20 of 45 items are loaded and the total is known. Row 19 becomes visible, 19
        // equals size 20 minus 1, the flag is free and 20 is not 45, so page goes from 1 to 2 and
        // a request is sent. When the list holds 45 items, paging stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // send a new request if the last item has been reached of the recycler view.
                if (mLayoutManager.findLastVisibleItemPosition() == leagueModelList.size() - 1 && requestFree
                        && leagueModelList.size() != totalElements) {
                    // The page advances only once the total is known. Otherwise the same page
                    // number is requested again.
                    if (totalElements != -1)
                        page++;
                    Util.showProgress(true,mContext);
                    requestFree = false;
                    getCompetitions();
                }
            }
        });
        submitBtn.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * The call is stored before enqueueing so a refresh can cancel it; Retrofit on Android
     * delivers both callbacks on the main thread, where the list and views are touched.
     */
    private void getCompetitions() {
        requestCompetitions = apiInterface.requestCompetitions(page);
        requestCompetitions.enqueue(new Callback<ParentCompetitionModel>() {
            @Override
            public void onResponse(Call<ParentCompetitionModel> call, Response<ParentCompetitionModel> response) {
                if (response.isSuccessful()){
                    // Only the first successful response sets the total; later pages do not
                    // overwrite it.
                    if (totalElements == -1) // set total posts count to realize if there isn't any post left.
                        totalElements = response.body().getTotalElements();
                    // The old size marks where new rows start: with 20 existing rows and 20
                    // returned, rows 20 to 39 are announced as inserted.
                    int position = leagueModelList.size();
                    leagueModelList.addAll(response.body().getLeagueModelList());
                    requestFree = true;
                    competitionAdapter.notifyItemRangeInserted(position, leagueModelList.size() - position);
                    // Stops the swipe spinner when a refresh load has arrived.
                    swipeRefreshLayout.setRefreshing(false);
                } else{
                    // A page that failed is asked for again on the next scroll.
                    if (totalElements != -1)
                        page--;
                    requestFree = true;
                    if (errorSnackbar != null)
                        errorSnackbar.show();
                    // On an error the swipe spinner is turned on and stays until the error
                    // snackbar is dismissed, because that snackbar's callback turns it off.
                    swipeRefreshLayout.setRefreshing(true);
                }
                Util.showProgress(false,mContext);
            }

            @Override
            public void onFailure(Call<ParentCompetitionModel> call, Throwable t) {
                // A call cancelled by a refresh was replaced by the refresh's own request.
                if (call.isCanceled())
                    return;
                // Same rollback as a failed HTTP response, so the lost page is requested again on
                // the next scroll to the end.
                if (totalElements != -1)
                    page--;
                requestFree = true;
                Util.showProgress(false,mContext);
                swipeRefreshLayout.setRefreshing(true);
                if (errorSnackbar != null)
                    errorSnackbar.show();
            }
        });
    }

    /**
     * Animates button that leads user to the home page.
     * @param visibility determines whether the button should be shown.
     */
    private void animateSubmitBtn(boolean visibility){
        // The visibility checks make repeated calls in the same direction do nothing, so the
        // delayed call in onViewCreated cannot replay the slide.
        if (visibility){ // slide left to right.
            // only do the animation if the button isn't visible yet.
            if (submitBtn.getVisibility() == View.GONE){
                YoYo.with(Techniques.SlideInLeft)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The button is made visible when the slide starts; otherwise a
                                // GONE view would not be seen during the animation.
                                submitBtn.setVisibility(View.VISIBLE);
                            }
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                            @Override
                            public void onAnimationCancel(Animator animation) {}
                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                        })
                        .duration(300)
                        .playOn(submitBtn);
            }

        } else{ // unslide
            // only do the animation if the slide view is in the screen.
            if (submitBtn.getVisibility() == View.VISIBLE){
                YoYo.with(Techniques.SlideOutLeft)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The button is hidden only after the slide ends, so the exit
                                // animation stays visible.
                                submitBtn.setVisibility(View.GONE);
                            }
                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }
                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .duration(300)
                        .playOn(submitBtn);
            }
        }
    }

    /**
     * Replaces both keys in one editor; apply writes asynchronously. The array is stored as its
     * JSON text, and showing the confirmation snackbar leads to the main page once it is
     * dismissed.
     */
    private void storeTeamsToSharedPref(JSONArray jsonArray) {
        // save the whole list with a single key
        SharedPreferences preferences = mContext.getSharedPreferences("Tutorial Shared Preferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("USER_SELECTED_TEAMS");
        editor.remove("UserHasSelectedTeamsAndFields");
        editor.putString("USER_SELECTED_TEAMS",jsonArray+"");
        editor.putBoolean("UserHasSelectedTeamsAndFields",true);
        editor.apply();
        if (snackbar != null)
            snackbar.show();
    }

    @Override
    public void onClick(View viewClicked) {
        // The submit button is the only view registered with this listener.
        switch (viewClicked.getId()){
            case R.id.submit_button:{
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("League Selection")
                        .setLabel("Submit Clicked")
                        .build());
                // Builds one object per selected team with id, name, local_name and logo. A
                // JSONException is only logged, and the object is still added even if it is only
                // partly filled.
                JSONArray jsonArray = new JSONArray();
                int globalSelectedTeamsSize = RoozsportApplication.globalSelectedTeams.size();
                for (int i = 0; i < globalSelectedTeamsSize; i++) {
                    JSONObject innerObject = new JSONObject();
                    try {
                        innerObject.put("id",RoozsportApplication.globalSelectedTeams.get(i).getTeamId());
                        innerObject.put("name",RoozsportApplication.globalSelectedTeams.get(i).getTeamName());
                        innerObject.put("local_name",RoozsportApplication.globalSelectedTeams.get(i).getTeamLocalName());
                        innerObject.put("logo",RoozsportApplication.globalSelectedTeams.get(i).getTeamLogo());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(innerObject);
                }
                storeTeamsToSharedPref(jsonArray);
            } break;
        }
    }

    /**
     * Starts the main page and finishes the host, which is cast to TutorialActivity without a
     * check; it is called only from the confirmation snackbar's dismiss callback.
     */
    private void openMainActivity() {
        Intent mainActivityIntent = new Intent(mContext, MainActivity.class);
        startActivity(mainActivityIntent);
        ((TutorialActivity)mContext).finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // Each resume sends a screen view that starts a new analytics session.
        mTracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
        // snackbar shown after the selected teams are saved; opens the main page once dismissed.
        snackbar = null;
        // Constant.LENGTH_SHORT is a custom duration of 300 ms, not one of Snackbar's LENGTH_ constants.
        snackbar = Snackbar.make(rootView,teamsAddedMessage,Constant.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(colorAccent);
        // The callback runs on every kind of dismissal, such as a timeout, a swipe or being
        // replaced, so the main page opens in every case.
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>(){
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                openMainActivity();
            }
        });
        // The text view is found through the design library's snackbar text id and recolored white
        // against the accent background.
        TextView tv = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        tv.setTextColor(white);
        // snackbar for error loading or connection does not exists and notifies the user.
        errorSnackbar = null;
        // The error snackbar is red with a wifi-off icon on the left; its dismissal turns off the
        // spinner that the error paths left running.
        errorSnackbar = Snackbar.make(rootView,connectionServerError,Snackbar.LENGTH_LONG);
        errorSnackbar.getView().setBackgroundColor(colorRed);
        errorSnackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>(){
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        TextView errorTV = (TextView) (errorSnackbar.getView().findViewById(android.support.design.R.id.snackbar_text));
        errorTV.setCompoundDrawablesWithIntrinsicBounds(wifiDrawable,null,null,null);
        errorTV.setText(connectionServerError);
    }

    /**
     * Clears the list and notifies the adapter before resetting paging to its starting values. It
     * cancels any call in flight so a late response cannot append stale rows; that call's
     * onFailure returns early because it was cancelled. The new first page then clears the spinner
     * on success.
     */
    @Override
    public void onRefresh() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Page Refreshed")
                .build());
        if (leagueModelList != null)
            leagueModelList.clear();
        if (competitionAdapter != null)
            competitionAdapter.notifyDataSetChanged();
        if (mLayoutManager != null)
            mLayoutManager.removeAllViews();
        page = 1;
        totalElements = -1;
        // Set to false so scrolling over the now empty list cannot start a second request while
        // the refresh is loading.
        requestFree = false;
        if (requestCompetitions != null && !requestCompetitions.isCanceled()){
            requestCompetitions.cancel();
        }
        getCompetitions();
    }
}
