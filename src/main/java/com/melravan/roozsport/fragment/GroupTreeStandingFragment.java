/*
 * Shows a competition season's group standings and its play-off bracket in two card sections, each
 * a ViewPager with its own tab strip. newInstance stores the competition id, season id, name and
 * logo path as arguments, and onCreate copies them into fields. onCreateView binds the views and
 * starts two separate season requests: one finds the first group stage and loads its groups, the
 * other finds the play-off stage and loads its rounds. Each successful load registers this
 * fragment as a one-shot layout listener that attaches the tabs and selects the last page. A
 * picker dialog reloads the group pager for another group stage.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.adapter.GroupPagerAdapter;
import com.melravan.roozsport.adapter.PlayOffPagerAdapter;
import com.melravan.roozsport.model.CurrentRoundModel;
import com.melravan.roozsport.model.ParentGroupModel;
import com.melravan.roozsport.model.ParentRoundModel;
import com.melravan.roozsport.model.ParentSeasonModel;
import com.melravan.roozsport.model.StagesModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.Util;
import com.melravan.roozsport.view.CustomTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupTreeStandingFragment extends Fragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String COMPETITION_NAME_KEY = "COMPETITION_NAME";
    private static final String SEASON_KEY = "SEASON";
    private static final String COMPETITION_ID = "COMPETITION_ID";
    private static final String COMPETITION_LOGO_KEY = "COMPETITION_LOGO";
    /**
     * These defaults stay in place when no argument bundle was set.
     */
    private String competitionLocalname = "";
    private String competitionLogo = "";
    /**
     * A season id of 0 keeps the play-off card hidden even when rounds are found.
     */
    private int seasonId = 0;
    /**
     * Stage ids taken from the season response. groupStageId stays 0 when no group stage exists,
     * and then no groups request is made.
     */
    private int groupStageId = 0;
    private int playOffStageId = 0;
    private int competitionId = 0;
    /**
     * One-shot gates for the pagers' page-change listeners. Each is set to true when a season
     * response arrives and cleared on the first page selection, so notifyDataSetChanged runs at
     * most once per pager after each load.
     */
    private boolean groupRequestIsFree = true;
    private boolean treeLikeRequestIsFree = true;
    @BindView(R.id.group_view_pager)
    ViewPager groupViewPager;
    @BindView(R.id.group_tabs)
    CustomTabLayout groupTabLayout;
    @BindView(R.id.tree_like_view_pager)
    ViewPager treeLikeViewPager;
    @BindView(R.id.tree_like_tabs)
    CustomTabLayout treeLikeTabLayout;
    @BindView(R.id.round_selection_button)
    TextView roundSelectionButton;
    @BindView(R.id.group_league_logo)
    CircleImageView groupLeagueLogoIV;
    @BindView(R.id.tree_like_league_logo)
    CircleImageView treeLikeLogoIV;
    @BindView(R.id.group_league_name)
    TextView groupLeagueNameTV;
    @BindView(R.id.tree_like_league_name)
    TextView treeLikeTV;
    @BindView(R.id.group_parent_container)
    CardView groupParentContainer;
    @BindView(R.id.tree_like_parent_container)
    CardView treeLikeParentContainer;
    /**
     * Rebuilt on every successful groups response, from the first load or from the picker.
     * onGlobalLayout reads it to choose the last page.
     */
    private GroupPagerAdapter groupPagerAdapter;
    private ParentGroupModel parentGroupModel;
    private ApiInterface apiInterface;
    /**
     * Play-off rounds collected from the rounds response and passed to PlayOffPagerAdapter. The
     * list is created in initObjects and is only appended to after that.
     */
    private List<CurrentRoundModel> roundModelList;
    private PlayOffPagerAdapter playOffPagerAdapter;

    /**
     * The host activity, captured in initObjects. dpToPx, Glide and the picker dialog use it, and
     * the dialog casts it to MainActivity.
     */
    private Context mContext;

    /**
     * The four values go into the argument bundle, so they survive when the framework recreates
     * the fragment through its no-arg constructor.
     */
    public static GroupTreeStandingFragment newInstance(int competitionId, int seasonId, String competitionName, String competitionLogo) {
        GroupTreeStandingFragment groupTreeStandingFragment = new GroupTreeStandingFragment();
        Bundle args = new Bundle();
        args.putString(COMPETITION_NAME_KEY, competitionName);
        args.putInt(SEASON_KEY, seasonId);
        args.putInt(COMPETITION_ID, competitionId);
        args.putString(COMPETITION_LOGO_KEY, competitionLogo);
        groupTreeStandingFragment.setArguments(args);
        return groupTreeStandingFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four fields keep their initial defaults.
        if (getArguments() != null) {
            competitionLocalname = getArguments().getString(COMPETITION_NAME_KEY);
            seasonId = getArguments().getInt(SEASON_KEY);
            competitionId = getArguments().getInt(COMPETITION_ID);
            competitionLogo = getArguments().getString(COMPETITION_LOGO_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the activity's inflater rather than the one passed in. attachToRoot is
        // false because the framework attaches the returned view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_group_tree_standing_fragment, container, false);
        // Binding must come before initViews, because the drawable tint and the request callbacks
        // use the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must run before any request, since the callbacks use apiInterface, roundModelList and
     * mContext.
     */
    private void initObjects() {
        mContext = getActivity();
        roundModelList = new ArrayList<>();
        parentGroupModel = new ParentGroupModel();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    private void initViews() {
        initObjects();
        // The two requests run separately and their callbacks can finish in either order. Each one
        // fills only its own card.
        requestGroupStage();
        requestPlayoffStages();
        // Tints the button's left compound drawable with the text colour. mutate gives this button
        // its own drawable state, so the tint does not spread to other users of the same resource.
        // The layout must supply a left drawable, or index 0 is null.
        roundSelectionButton.getCompoundDrawables()[0].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.text_color), PorterDuff.Mode.SRC_IN);
        setListeners();
    }

    private void setListeners() {
        roundSelectionButton.setOnClickListener(this);
    }

    /**
     * Fetches the season, takes its first stage whose type is "group" (ignoring case), then
     * fetches that stage's groups into the group pager. Retrofit delivers these callbacks on the
     * main thread, so views are updated directly. A failure in either request is ignored and
     * leaves the card as it was.
     */
    private void requestGroupStage() {
        Call<ParentSeasonModel> getSeasonModel = apiInterface.requestSeasons(seasonId);
        getSeasonModel.enqueue(new Callback<ParentSeasonModel>() {
            @Override
            public void onResponse(Call<ParentSeasonModel> call, Response<ParentSeasonModel> response) {
                if (response.isSuccessful()) {
                    groupRequestIsFree = true;
                    // A null stage list counts as empty. The first group stage wins: its id drives
                    // the groups request, and its local name and id become the picker button's
                    // label and tag.
                    for (int i = 0; i < (response.body().getStagesModelList() == null ? 0 : response.body().getStagesModelList().size()); i++) {
                        if (response.body().getStagesModelList().get(i).getType() != null && response.body().getStagesModelList().get(i).getType().equalsIgnoreCase("group")) {
                            groupStageId = response.body().getStagesModelList().get(i).getId();
                            roundSelectionButton.setText(response.body().getStagesModelList().get(i).getLocalName());
                            roundSelectionButton.setTag(response.body().getStagesModelList().get(i).getId());
                            break;
                        }
                    }
                    // Counts every group stage; the picker button is shown only when there are at
                    // least two. Example: stages [group, group, play-off] give a count of 2, so
                    // the button is visible, while a single group stage hides it.
                    int groupCounter = 0;
                    for (int i = 0; i < (response.body().getStagesModelList() == null ? 0 : response.body().getStagesModelList().size()); i++) {
                        if (response.body().getStagesModelList().get(i).getType() != null && response.body().getStagesModelList().get(i).getType().equalsIgnoreCase("group")) {
                            groupCounter++;
                        }
                    }
                    if (groupCounter > 1) {
                        roundSelectionButton.setVisibility(View.VISIBLE);
                    } else {
                        roundSelectionButton.setVisibility(View.GONE);
                    }
                    // An id of 0 means no group stage was found, so no groups are requested.
                    if (groupStageId != 0) {
                        Call<ParentGroupModel> requestGroups = apiInterface.requestGroups(groupStageId);
                        requestGroups.enqueue(new Callback<ParentGroupModel>() {
                            @Override
                            public void onResponse(Call<ParentGroupModel> call, Response<ParentGroupModel> response) {
                                if (response.isSuccessful()) {
                                    groupLeagueNameTV.setText(competitionLocalname);
                                    parentGroupModel = response.body();
                                    // A new adapter is built only while a host activity is
                                    // present. Otherwise the previous adapter is set again, which
                                    // is null on the first load.
                                    if (getActivity() != null) {
                                        groupPagerAdapter = new GroupPagerAdapter(getChildFragmentManager(), parentGroupModel, groupStageId);
                                    }
                                    groupViewPager.setAdapter(groupPagerAdapter);
                                    // Keeps up to six pages on each side of the current one alive,
                                    // so swiping between groups does not rebuild their fragments.
                                    groupViewPager.setOffscreenPageLimit(6);
                                    groupViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            // Refreshes the adapter only on the first page
                                            // selection after a season response; later selections
                                            // do nothing here.
                                            if (groupRequestIsFree) {
                                                groupPagerAdapter.notifyDataSetChanged();
                                                groupRequestIsFree = false;
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                        }
                                    });
                                    // The card is only ever made visible here, never hidden, so an
                                    // empty groups response leaves it in its earlier state.
                                    if (parentGroupModel.getGroupModelList() != null && parentGroupModel.getGroupModelList().size() > 0) {
                                        groupParentContainer.setVisibility(View.VISIBLE);
                                    }
                                    // Registers this fragment so that onGlobalLayout can attach
                                    // the tabs and select the last group once the pager is laid
                                    // out.
                                    groupViewPager.getViewTreeObserver().addOnGlobalLayoutListener(GroupTreeStandingFragment.this);
                                    if (getActivity() != null) {
                                        // The logo path is appended to a fixed host prefix.
                                        // Loading is skipped once the fragment has no activity.
                                        Glide.with(mContext).load("http://sportfeed.example" + competitionLogo).into(groupLeagueLogoIV);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ParentGroupModel> call, Throwable t) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ParentSeasonModel> call, Throwable t) {

            }
        });
    }


    /**
     * Makes its own season request and takes the first stage whose type is "play-off" (ignoring
     * case). It then loads all rounds of the season and keeps the ones that belong to that stage.
     */
    private void requestPlayoffStages() {
        Call<ParentSeasonModel> requestSeasons = apiInterface.requestSeasons(seasonId);
        requestSeasons.enqueue(new Callback<ParentSeasonModel>() {
            @Override
            public void onResponse(Call<ParentSeasonModel> call, Response<ParentSeasonModel> response) {
                if (response.isSuccessful()) {
                    treeLikeRequestIsFree = true;
                    for (int i = 0; i < (response.body().getStagesModelList() == null ? 0 : response.body().getStagesModelList().size()); i++) {
                        if (response.body().getStagesModelList().get(i).getType() != null && response.body().getStagesModelList().get(i).getType().equalsIgnoreCase("play-off")) {
                            playOffStageId = response.body().getStagesModelList().get(i).getId();
                            break;
                        }
                    }
                    // The rounds endpoint takes the season id as a string and returns rounds for
                    // every stage, so they are filtered here by stage id.
                    Call<ParentRoundModel> requestRounds = apiInterface.requestRounds(String.valueOf(seasonId));
                    requestRounds.enqueue(new Callback<ParentRoundModel>() {
                        @Override
                        public void onResponse(Call<ParentRoundModel> call, Response<ParentRoundModel> response) {
                            if (response.isSuccessful()) {
                                // Only rounds whose stage equals playOffStageId are appended to
                                // roundModelList, and a null round list counts as empty.
                                for (int i = 0; i < (response.body().getRoundModelList() == null ? 0 : response.body().getRoundModelList().size()); i++) {
                                    if (response.body().getRoundModelList().get(i).getStage() == playOffStageId)
                                        roundModelList.add(response.body().getRoundModelList().get(i));
                                }
                                // The card appears only when at least one play-off round matched
                                // and the season id is nonzero.
                                if (roundModelList.size() > 0 && seasonId != 0) {
                                    treeLikeParentContainer.setVisibility(View.VISIBLE);
                                }
                                treeLikeTV.setText(competitionLocalname);
                                if (getActivity() != null) {
                                    Glide.with(mContext).load("http://sportfeed.example" + competitionLogo).into(treeLikeLogoIV);
                                }
                                if (getActivity() != null) {
                                    // PlayOffPagerAdapter receives the live roundModelList
                                    // together with the competition, stage and season ids.
                                    playOffPagerAdapter = new PlayOffPagerAdapter(getChildFragmentManager(), competitionId, playOffStageId, seasonId, roundModelList);
                                }
                                treeLikeViewPager.setAdapter(playOffPagerAdapter);
                                treeLikeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // Works like the group pager's one-shot refresh: the flag
                                        // is cleared on every selection, so only the first
                                        // selection after a season response triggers a refresh.
                                        if(treeLikeRequestIsFree){
                                            playOffPagerAdapter.notifyDataSetChanged();
                                        }
                                        treeLikeRequestIsFree = false;
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }
                                });
                                treeLikeViewPager.setOffscreenPageLimit(6);
                                // With clipToPadding off and a 65 dp left padding, the current
                                // page is shifted right and the page to its left stays visible in
                                // the padded strip.
                                treeLikeViewPager.setClipToPadding(false);
                                treeLikeViewPager.setPadding(dpToPx(65), 0, 0, 0);
                                // Registered for the same one-shot layout pass as the group pager.
                                treeLikeViewPager.getViewTreeObserver().addOnGlobalLayoutListener(GroupTreeStandingFragment.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<ParentRoundModel> call, Throwable t) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ParentSeasonModel> call, Throwable t) {

            }
        });
    }

    /**
     * Converts dp to pixels using the screen's horizontal physical density, xdpi divided by
     * DENSITY_DEFAULT (160), rounded to the nearest pixel. Example: 65 dp with xdpi 320 gives 65 *
     * 2 = 130 px; with xdpi 240 it gives 97.5, which rounds to 98. It needs mContext, so it works
     * only after initObjects.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    // Once the pagers are laid out, attach their tabs and jump to the last page
    @Override
    public void onGlobalLayout() {
        // Both pagers share this one listener, so the first call detaches it from both observers,
        // whichever pager triggered it. API levels below Jelly Bean only have the older
        // removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            groupViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            treeLikeViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            groupViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            treeLikeViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // Both tab strips are set up here, even if only one pager has an adapter so far.
        groupTabLayout.setupWithViewPager(groupViewPager);
        treeLikeTabLayout.setupWithViewPager(treeLikeViewPager);
        // Smooth-scrolls to the last page and skips any adapter not yet created. Example: five
        // groups give getCount() of 5, so item 4 is selected.
        if(groupPagerAdapter != null){
            groupViewPager.setCurrentItem(groupPagerAdapter.getCount() - 1, true);
        }
        if(playOffPagerAdapter != null)
            treeLikeViewPager.setCurrentItem(playOffPagerAdapter.getCount() - 1, true);
    }


    @Override
    public void onClick(View viewClicked) {
        // Only the round selection button is registered with this listener, so other ids fall
        // through.
        switch (viewClicked.getId()) {
            case R.id.round_selection_button:
                inflateRoundPickerDialog();
                break;
        }
    }

    /**
     * Builds and shows the group-stage picker at once, while a fresh season request fills it in
     * the background. Until that response arrives the list is empty and submit returns early. On
     * submit, the chosen stage's groups are requested and the group pager is rebuilt.
     */
    private void inflateRoundPickerDialog() {
        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(mContext);
        // Assumes the host activity is MainActivity; any other host makes this cast throw
        // ClassCastException.
        View view = ((MainActivity) mContext).getLayoutInflater().inflate(R.layout.fragment_dialog_round_picker, null);
        MaterialNumberPicker materialNumberPicker = (MaterialNumberPicker) view.findViewById(R.id.date_picker_recycler_view);
        Button submitBtn = (Button) view.findViewById(R.id.submit_btn);
        TextView resetroundBtn = (TextView) view.findViewById(R.id.select_current_round_button);
        // Filled from the callback, then read by the formatter and the submit handler. It is never
        // reassigned, which lets both anonymous classes capture it.
        List<StagesModel> stagesModelList = new ArrayList<>();
        Call<ParentSeasonModel> getSeasonModel = apiInterface.requestSeasons(seasonId);
        getSeasonModel.enqueue(new Callback<ParentSeasonModel>() {
            @Override
            public void onResponse(Call<ParentSeasonModel> call, Response<ParentSeasonModel> response) {
                if (response.isSuccessful()) {
                    // Collects every group stage in response order, so picker index i maps to
                    // stagesModelList entry i.
                    for (int i = 0; i < (response.body().getStagesModelList() == null ? 0 : response.body().getStagesModelList().size()); i++) {
                        if (response.body().getStagesModelList().get(i).getType() != null && response.body().getStagesModelList().get(i).getType().equalsIgnoreCase("group")) {
                            stagesModelList.add(response.body().getStagesModelList().get(i));
                        }
                    }
                    materialNumberPicker.setMinValue(0);
                    // Picker values run from 0 to size - 1, one per group stage. Example: three
                    // group stages give the range 0..2.
                    materialNumberPicker.setMaxValue(stagesModelList.size() - 1);
                    materialNumberPicker.setFormatter(new NumberPicker.Formatter() {
                        @Override
                        public String format(int index) {
                            // Each index is shown as that stage's local name passed through
                            // Util.EnglishToPersian. The "test" text appears only for a null list
                            // entry.
                            return stagesModelList.get(index) == null ? "test" : Util.EnglishToPersian(stagesModelList.get(index).getLocalName(), mContext);
                        }
                    });
                    // Preselects the stage whose name matches the button's current label (ignoring
                    // case), so the picker opens on the stage already shown. With no match, the
                    // picker keeps its default value.
                    for (int i = 0; i < stagesModelList.size(); i++) {
                        if (stagesModelList.get(i).getLocalName().equalsIgnoreCase(String.valueOf(roundSelectionButton.getText()))) {
                            materialNumberPicker.setValue(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ParentSeasonModel> call, Throwable t) {

            }
        });

        // The dialog is created and shown without waiting for the season request above.
        alertDialog.setView(view);
        AlertDialog alertDialog1 = alertDialog.create();

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing can be picked until the season's stages have arrived.
                if (stagesModelList.isEmpty())
                    return;
                // The button label changes even when the chosen stage has id 0 and no groups are
                // requested.
                roundSelectionButton.setText(stagesModelList.get(materialNumberPicker.getValue()).getLocalName());
                // A nonzero id requests that stage's groups and rebuilds the group pager with the
                // chosen stage id.
                if (stagesModelList.get(materialNumberPicker.getValue()).getId() != 0) {
                    Call<ParentGroupModel> requestGroups = apiInterface.requestGroups(stagesModelList.get(materialNumberPicker.getValue()).getId());
                    requestGroups.enqueue(new Callback<ParentGroupModel>() {
                        @Override
                        public void onResponse(Call<ParentGroupModel> call, Response<ParentGroupModel> response) {
                            if (response.isSuccessful()) {
                                groupLeagueNameTV.setText(competitionLocalname);
                                parentGroupModel = response.body();
                                if (getActivity() != null) {
                                    groupPagerAdapter = new GroupPagerAdapter(getChildFragmentManager(), parentGroupModel, stagesModelList.get(materialNumberPicker.getValue()).getId());
                                }
                                groupViewPager.setAdapter(groupPagerAdapter);
                                // The tabs are attached here directly. The layout listener
                                // registered below attaches them again and selects the last group
                                // once the pager is laid out.
                                groupTabLayout.setupWithViewPager(groupViewPager);
                                groupViewPager.setOffscreenPageLimit(6);
                                if (parentGroupModel.getGroupModelList() != null && parentGroupModel.getGroupModelList().size() > 0) {
                                    groupParentContainer.setVisibility(View.VISIBLE);
                                }
                                groupViewPager.getViewTreeObserver().addOnGlobalLayoutListener(GroupTreeStandingFragment.this);
                                if (getActivity() != null) {
                                    Glide.with(mContext).load("http://sportfeed.example" + competitionLogo).into(groupLeagueLogoIV);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ParentGroupModel> call, Throwable t) {

                        }
                    });
                }
                // Dismisses right after enqueuing, so the pager refreshes later, when the groups
                // response arrives.
                alertDialog1.dismiss();
            }
        });
        // The dialog layout's current-round button is hidden and has no click handler in this
        // picker.
        resetroundBtn.setVisibility(View.GONE);
        alertDialog1.show();


    }

}
