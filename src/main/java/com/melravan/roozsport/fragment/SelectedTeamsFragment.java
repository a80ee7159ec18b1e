/*
 * Shows the application-wide list of selected teams, lets the user change selections, and writes
 * the result back when the floating button is pressed. When the view is created, it copies
 * RoozsportApplication.globalSelectedTeams into a private list that backs the TeamAdapter. Until
 * the button is clicked, the global list keeps its membership. The adapter's selection callback
 * bounces the button in or slides it out. A click replaces the global list with the private one,
 * removes unselected teams and shows a snackbar built in onActivityCreated. When the snackbar is
 * dismissed, it pops the back stack if the host is TutorialActivity.
 */
package com.melravan.roozsport.fragment;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.TutorialActivity;
import com.melravan.roozsport.adapter.TeamAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.TeamModel;

import java.util.ArrayList;
import java.util.List;

public class SelectedTeamsFragment extends Fragment implements View.OnClickListener{

    // UI
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private Snackbar snackbar;
    /**
     * Length of both the show and the hide animation of the fab, in milliseconds.
     */
    private final int ANIMATION_DURATION = 300;

    // objects
    private List<TeamModel> teamModelList;
    /**
     * Adapter over teamModelList whose selection callback decides whether the fab is shown.
     */
    private TeamAdapter teamAdapter;

    // widgets
    @BindView(R.id.root_view) CoordinatorLayout rootView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindColor(R.color.colorAccent) int colorAccent;
    @BindColor(R.color.white) int white;
    @BindString(R.string.changes_applied_to_teams) String changesAppliedToTeams;


    public static SelectedTeamsFragment newInstance(){
        return new SelectedTeamsFragment();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fields that initViews uses are assigned by ButterKnife.bind, so the bind has to come
        // first. attachToRoot is false because the fragment manager adds the returned view itself.
        View view =getActivity().getLayoutInflater().inflate(R.layout.fragment_selected_teams, container, false);
        ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initViews() {
        initObjects();
        mRecyclerView.setAdapter(teamAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // SRC_IN keeps the shape and alpha of the fab background but replaces its colour with the
        // holo red.
        fab.getBackground().setColorFilter(ContextCompat.getColor(mContext, android.R.color.holo_red_dark), PorterDuff.Mode.SRC_IN);

        setListeners();
    }

    private void initObjects(){
        // The context is set here, after binding. The adapter, the resource lookup and the
        // snackbar's dismiss callback all use it.
        mContext = getActivity();
        teamModelList = new ArrayList<>();
        // addAll copies references, so both lists hold the same TeamModel objects, and a selected
        // flag changed through the adapter is seen in both. Adding or removing entries still only
        // changes the private list.
        teamModelList.addAll(RoozsportApplication.globalSelectedTeams);
        mLayoutManager = new LinearLayoutManager(mContext);
        teamAdapter = new TeamAdapter(mContext, teamModelList);

    }

    private void setListeners() {
        fab.setOnClickListener(SelectedTeamsFragment.this);
        teamAdapter.setTeamSelectionClickListener(new TeamAdapter.TeamSelectionClickListener() {
            @Override
            public void teamSelected(boolean isChanged) {
                // isChanged true means a team is still selected, so the fab is offered. False
                // hides it again.
                if (isChanged) {
                    // Animates only when the fab is GONE, so repeated true callbacks do not
                    // restart the bounce.
                    if (fab.getVisibility() == View.GONE) {
                        YoYo.with(Techniques.BounceInUp).withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Made visible at the start of the animation so the bounce is seen
                                // from its first frame.
                                fab.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).duration(ANIMATION_DURATION).playOn(fab);
                    }
                } else {
                    // Slides out only when the fab is VISIBLE, so repeated false callbacks do
                    // nothing.
                    if (fab.getVisibility() == View.VISIBLE) {
                        YoYo.with(Techniques.SlideOutDown).withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Hidden only at the end, so the slide-out plays before the view
                                // leaves the layout.
                                fab.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).duration(ANIMATION_DURATION).playOn(fab);
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()){
            case R.id.fab:
                // The global list takes the private list's order and entries, unselected teams
                // included, and checkSelections then prunes those.
                RoozsportApplication.globalSelectedTeams.clear();
                RoozsportApplication.globalSelectedTeams.addAll(teamModelList);
                checkSelections();
                for (int i =0; i<RoozsportApplication.globalSelectedTeams.size(); i++){
                    Log.i("selected teams", RoozsportApplication.globalSelectedTeams.get(i).getTeamLocalName());
                }
                System.out.println("\n\n\n\n\n");
                for (int i=0; i<teamModelList.size(); i++){
                    Log.i("selected teams", teamModelList.get(i).getTeamLocalName());
                }
                // Relies on onActivityCreated having built the snackbar. The dismiss callback on
                // the snackbar then navigates back.
                snackbar.show();
                break;
        }
    }

    // removes every team that is no longer selected
    private void checkSelections() {
        // Scans from the start. On an unselected team it removes it and recurses to scan again,
        // and the outer loop then continues on the shortened list. Example: for [A selected, B
        // not, C not], i=1 removes B to give [A, C]. The recursive call removes C to give [A].
        // Every loop then ends on the size check.
        for (int i = 0; i<RoozsportApplication.globalSelectedTeams.size(); i++){
            if (!RoozsportApplication.globalSelectedTeams.get(i).isSelected()){
                RoozsportApplication.globalSelectedTeams.remove(i);
                checkSelections();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built only once for each fragment instance.
        if (snackbar == null)
        {

            // Anchored to the CoordinatorLayout root. Shown for Snackbar.LENGTH_SHORT with the
            // bound changesAppliedToTeams text.
            snackbar = Snackbar.make(rootView,changesAppliedToTeams, Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(colorAccent);
            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    // Go back
                    if (mContext instanceof TutorialActivity){
                        ((TutorialActivity) mContext).getSupportFragmentManager().popBackStack();
                    }
                }
            });

            // set text color
            TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
            // The message view is looked up by the design library's snackbar_text id.
            textView.setTextColor(white);

        }
    }
}
