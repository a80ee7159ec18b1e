/*
 * Lets the user pick teams, either from one league or by searching all teams by name, from a paged
 * list fetched from the API, and confirm the choice with a floating button. onCreateView sets up
 * the list, the search box and the listeners in initViews, then loads page 1 through getTeams.
 * getTeams appends each page and records totalElements, so scrolling stops once everything is
 * loaded. The working selection lives in the static teamFragmentTeamModelList; it is seeded from
 * RoozsportApplication.globalSelectedTeams and copied back when the button is pressed. Scrolling,
 * searching and the request callbacks share requestFree and page to guard against overlapping page
 * requests.
 */
package com.melravan.roozsport.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melravan.roozsport.model.ParentTeamModel;
import com.melravan.roozsport.model.TeamModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamFragment extends Fragment implements View.OnClickListener, TeamAdapter.TeamSelectionClickListener {

    /**
     * Argument keys. The league id is stored as a string because getTeams sends it as one.
     */
    private static final String LEAGUE_ID = "league id";
    private static final String ALL_TEAM_SELECTED = "all teams";
    private static final String PAGE_NAME = "page name";
    /**
     * Working copy of the selected teams, public and static. initObjects refills it from the
     * global selection each time the view is built, and the floating button copies it back.
     */
    public static List<TeamModel> teamFragmentTeamModelList;
    private final int ANIMATION_DURATION = 300;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.root_view)
    ViewGroup rootView;
    @BindString(R.string.teams_added)
    String teamsAddedMessage;
    @BindColor(R.color.colorAccent)
    int colorAccent;
    @BindColor(R.color.white)
    int white;
    private Snackbar snackbar;
    private Context mContext;
    /**
     * Page number sent to the API, starting at 1. Scrolling increments it before a request, and a
     * failed scroll request undoes that.
     */
    private int page = 1;
    /**
     * Total reported by the server; paging stops once teamModelList holds this many. It starts at
     * 0, so no scroll request can fire before the first response.
     */
    private int totalElements = 0;
    private String pageName = "";
    private LinearLayoutManager mLayoutManager;
    private List<TeamModel> teamModelList;
    private TeamAdapter teamAdapter;
    private ApiInterface apiInterface;
    private String searchQuery = null;
    /**
     * Id sent with search requests in place of leagueId; the code here only ever assigns it null.
     */
    private String searchId = null;
    private String leagueId = null;
    private boolean requestFree = true;
    /**
     * The latest request, kept so that a new search can cancel it.
     */
    private Call<ParentTeamModel> requestTeams;
    private SharedPreferences sharedPrefReader;
    private SharedPreferences.Editor sharedPrefEditor;
    private JSONArray jsonArray;
    private boolean selectAllTeams = false;

    public TeamFragment() {

    }

    /**
     * Without a page name, onCreate falls back to an empty string.
     */
    public static TeamFragment newInstance(int leagueId, boolean selectAllTeams) {
        TeamFragment teamFragment = new TeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LEAGUE_ID, String.valueOf(leagueId));
        bundle.putBoolean(ALL_TEAM_SELECTED, selectAllTeams);
        teamFragment.setArguments(bundle);
        return teamFragment;
    }

    public static TeamFragment newInstance(int leagueId, String page, boolean selectAllTeams) {
        TeamFragment teamFragment = new TeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LEAGUE_ID, String.valueOf(leagueId));
        bundle.putBoolean(ALL_TEAM_SELECTED, selectAllTeams);
        bundle.putString(PAGE_NAME, page);
        teamFragment.setArguments(bundle);
        return teamFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            leagueId = getArguments().getString(LEAGUE_ID);
            selectAllTeams = getArguments().getBoolean(ALL_TEAM_SELECTED);
            // A missing page name becomes an empty string rather than null before it reaches the
            // toolbar.
            pageName = getArguments().getString(PAGE_NAME) == null ? "" : getArguments().getString(PAGE_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_team_selection, container, false);
        ButterKnife.bind(this, view);
        // initViews must run first, because it creates apiInterface and the list and adapter that
        // getTeams fills.
        initViews();
        getTeams(leagueId);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews() {
        initObjects();
        if (mContext instanceof TutorialActivity) {
            ((TutorialActivity) mContext).setToolbarPageName(mContext.getResources().getString(R.string.team_fragment_page),
                    pageName);
        }
        // Shows the progress indicator for the first load, which onCreateView starts.
        if (mContext instanceof TutorialActivity) {
            ((TutorialActivity) mContext).showProgressBar(true);
        }
        recyclerView.setAdapter(teamAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Expands the search box, then drops its focus, so the box is open but not focused when
        // the screen appears.
        searchView.setIconified(false);
        searchView.clearFocus();
        // When all teams are selected from the start, the confirm button is shown straight away.
        if (selectAllTeams) {
            teamSelected(true);
        }
        initializeSearchView();
        setListeners();

    }

    private void initObjects() {
        mContext = getActivity();
        teamModelList = new ArrayList<>();
        // A fresh list on each view creation, seeded from the global selection. The global list
        // changes only when the button copies this list back.
        teamFragmentTeamModelList = new ArrayList<>();
        teamAdapter = new TeamAdapter(mContext, teamModelList);
        mLayoutManager = new LinearLayoutManager(mContext);
        teamFragmentTeamModelList.addAll(RoozsportApplication.globalSelectedTeams);

        // The reader and editor are created once per fragment instance and reused if the view is
        // built again.
        if (sharedPrefReader == null) {
            sharedPrefReader = mContext.getSharedPreferences("Tutorial Shared Preferences", Context.MODE_PRIVATE);
        }

        if (sharedPrefEditor == null) {
            sharedPrefEditor = mContext.getSharedPreferences("Tutorial Shared Preferences", Context.MODE_PRIVATE).edit();
        }
        if (jsonArray == null) {
            // Reads the saved selection as JSON, defaulting to an empty array. If the stored text
            // is not valid JSON, the error is printed and jsonArray stays null, so the next call
            // tries again.
            try {
                jsonArray = new JSONArray(sharedPrefReader.getString("USER_SELECTED_TEAMS", "[]"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void setListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for the next page only when the last row is visible, the server has more
                // items and nothing is pending. For example, with 20 of 45 teams loaded, seeing
                // position 19 requests page 2.
                if (mLayoutManager.findLastVisibleItemPosition() == teamModelList.size() - 1
                        && teamModelList.size() < totalElements && requestFree) {
                    requestFree = false;
                    if (mContext instanceof TutorialActivity) {
                        ((TutorialActivity) mContext).showProgressBar(true);
                    }
                    page++;
                    getTeams(leagueId);
                }
            }
        });
        teamAdapter.setTeamSelectionClickListener(this);
        fab.setOnClickListener(this);
    }

    private void initializeSearchView() {
        TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(white);
        searchText.setGravity(Gravity.RIGHT);
        ImageView searchClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchClose.setColorFilter(white);
        // walk the SearchView's internal layout down to its text field
        LinearLayout ll1 = (LinearLayout) searchView.getChildAt(0);
        LinearLayout ll2 = (LinearLayout) ll1.getChildAt(2);
        LinearLayout ll3 = (LinearLayout) ll2.getChildAt(1);
        // These child indexes follow the support SearchView layout; if that layout differs, the
        // casts fail at run time.
        SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) ll3.getChildAt(0);
        autoComplete.setHintTextColor(white);
        autoComplete.setGravity(Gravity.CENTER_VERTICAL);
        autoComplete.setTextSize(14);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // With an empty query, the close button only removes focus, and returning true
                // keeps the box expanded. With text in the box, returning false lets SearchView
                // handle the close itself.
                if (searchView.getQuery().length() == 0) {
                    searchView.clearFocus();
                }

                return !(searchView.getQuery().length() > 0);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling; searching
                // here happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any non-blank text starts a new search from page 1. The pending request is
                // cancelled first, so its results cannot be appended to the new list.
                if (newText.trim().length() != 0) {
                    if (mContext instanceof TutorialActivity) {
                        ((TutorialActivity) mContext).showProgressBar(true);
                    }
                    requestTeams.cancel();
                    teamModelList.clear();
                    teamAdapter.notifyDataSetChanged();
                    mLayoutManager.removeAllViews();
                    page = 1;
                    // Set before the cancelled call reports through onFailure, so that callback
                    // does not decrement the page that was just reset.
                    requestFree = true;
                    // The query is sent as name: plus the trimmed text; for example, " real "
                    // becomes name:real.
                    searchQuery = "name:" + newText.trim();
                    // Also stored globally; onDestroy resets it to an empty string.
                    RoozsportApplication.query = newText.trim();
                    getTeams(searchId);
                } else if (searchQuery != null) {
                    if (mContext instanceof TutorialActivity) {
                        ((TutorialActivity) mContext).showProgressBar(true);
                    }
                    requestTeams.cancel();
                    searchId = null;
                    page = 1;
                    requestFree = true;
                    teamSelected(false);
                    teamModelList.clear();
                    teamAdapter.notifyDataSetChanged();
                    mLayoutManager.removeAllViews();
                    searchQuery = null;
                    RoozsportApplication.query = "";
                    getTeams(leagueId);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.fab:
                // Replaces the global selection with the working copy, then logs every team name
                // from both lists.
                RoozsportApplication.globalSelectedTeams.clear();
                RoozsportApplication.globalSelectedTeams.addAll(teamFragmentTeamModelList);
                for (int i = 0; i < RoozsportApplication.globalSelectedTeams.size(); i++) {
                    Log.i("selected teams", RoozsportApplication.globalSelectedTeams.get(i).getTeamLocalName());
                }
                System.out.println("\n\n\n\n\n");
                for (int i = 0; i < teamFragmentTeamModelList.size(); i++) {
                    Log.i("selected teams", teamFragmentTeamModelList.get(i).getTeamLocalName());
                }


                // Dismissing this snackbar pops the back stack when the host is TutorialActivity,
                // so confirming also leaves the screen.
                snackbar.show();
                break;
        }
    }

    private void getTeams(String id) {
        // id is leagueId for normal loads and searchId for searches. searchQuery is null unless a
        // search is active, and page says which page to fetch.
        requestTeams = apiInterface.requestTeams(id, searchQuery, page);
        requestTeams.enqueue(new Callback<ParentTeamModel>() {
            @Override
            public void onResponse(Call<ParentTeamModel> call, Response<ParentTeamModel> response) {
                if (response.isSuccessful()) {
                    // Updated on every page so the scroll check knows when everything has been
                    // loaded.
                    totalElements = response.body().getTotalElements();
                    // Appends after the existing rows and announces only the new range: 20 rows
                    // plus 20 new ones inserts positions 20 to 39.
                    int position = teamModelList.size();
                    teamModelList.addAll(response.body().getTeamModelList());
                    requestFree = true;
                    teamAdapter.notifyItemRangeInserted(position, teamModelList.size() - position);
                } else {
                    // Only a scroll's page request leaves requestFree false: that page is asked
                    // for again on the next scroll.
                    if (!requestFree)
                        page--;
                    requestFree = true;
                }
                // The success path hides the indicator through Util.showProgress, while the
                // failure path goes through the activity directly.
                if (mContext instanceof TutorialActivity) {
                    Util.showProgress(false, mContext);
                }
            }

            @Override
            public void onFailure(Call<ParentTeamModel> call, Throwable t) {
                // Same rollback as for an unsuccessful response: a scroll's page is decremented so
                // that page is asked for again.
                if (!requestFree)
                    page--;
                requestFree = true;
                if (mContext instanceof TutorialActivity) {
                    ((TutorialActivity) mContext).showProgressBar(false);
                }
            }
        });
    }

    /**
     * Called by TeamAdapter and by initViews. It shows the confirm button when selected is true
     * and hides it otherwise. Each branch animates only if the button is not already in the target
     * state, so repeated calls do not replay the animation.
     */
    @Override
    public void teamSelected(boolean selected) {
        if (selected) {
            if (fab.getVisibility() == View.GONE) {
                YoYo.with(Techniques.BounceInUp)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                fab.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        })
                        .duration(ANIMATION_DURATION)
                        .playOn(fab);
            }
        } else {
            if (fab.getVisibility() == View.VISIBLE) {
                YoYo.with(Techniques.SlideOutDown)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Hidden only after the slide-out finishes.
                                fab.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        })
                        .duration(ANIMATION_DURATION)
                        .playOn(fab);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built once, here, because it needs the bound root view, colors and message.
        // ANIMATION_DURATION also serves as its display duration.
        if (snackbar == null) {
            snackbar = Snackbar.make(rootView, teamsAddedMessage, ANIMATION_DURATION);
            snackbar.getView().setBackgroundColor(colorAccent);
            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // Runs on any dismissal; popping the back stack returns TutorialActivity to the
                // previous screen.
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    if (mContext instanceof TutorialActivity) {
                        ((TutorialActivity) mContext).getSupportFragmentManager().popBackStack();
                    }
                }
            });
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(white);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the global query so a later screen does not see this fragment's last search.
        RoozsportApplication.query = "";
    }
}
