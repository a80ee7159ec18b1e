/*
 * Hosts the app's main screen, with a toolbar, a side drawer, a row of bottom tabs and one
 * fragment frame, and routes every click through a single onClick. A tab click sets toolbarState,
 * swaps the fragment in main_frame, remembers the tab in button and starts a short zoom animation
 * whose start and end callbacks block the tabs, restyle them and unblock them again. The options
 * menu is rebuilt from toolbarState and the shared view type each time it is invalidated. The
 * view-type toggle and the day/night toggle both store their choice in the "APP_CONFIG_FILE"
 * preferences, and the day/night toggle recreates the activity so that initViews runs again under
 * the new mode.
 */
package com.melravan.roozsport.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melravan.roozsport.R;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.fragment.LiveVitrinFragment;
import com.melravan.roozsport.fragment.MatchFragment;
import com.melravan.roozsport.fragment.NewsFragment;
import com.melravan.roozsport.fragment.StandingFragment;
import com.melravan.roozsport.fragment.VideoFragment;
import com.melravan.roozsport.parent.ParentActivity;
import com.melravan.roozsport.util.ProgressListener;
import com.melravan.roozsport.util.Util;

import org.codechimp.apprater.AppRater;
import org.codechimp.apprater.GoogleMarket;

/**
 * Acts as listener for its own tab and drawer clicks, for tab animations, for the toolbar spinner,
 * and as the ProgressListener that fragments can drive.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends ParentActivity implements View.OnClickListener, Animator.AnimatorListener,
        AdapterView.OnItemSelectedListener, ProgressListener {

    //-------------------------------------Constant Values----------------------------------------//
    public static final int BANNER_VIEW = 1002;
    /**
     * These three are the layout type codes shared through RoozsportApplication.view_type, stored
     * under "layout_view_type" and passed to the news and video fragments; the toolbar toggle
     * cycles HEADLINE_VIEW to LIST_VIEW to BANNER_VIEW and back.
     */
    public static final int HEADLINE_VIEW = 1003;
    public static final int LIST_VIEW = 1001;
    public static final int CODE_WRITE_SETTINGS_PERMISSION = 10025;
    public static final int CODE_READ_SETTINGS_PERMISSION = 10035;
    //-------------------------------------Widget UI Objects--------------------------------------//
    //------Linear Layouts------//
    @BindView(R.id.tabContainer) ViewGroup tabContainer;
    //------Toolbar Layouts-----//
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.spinner) AppCompatSpinner spinner;
    //------Drawer Items--------//
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.profile_button) TextView profileBtn;
    @BindView(R.id.tv_schedule_button) TextView scheduleBtn;
    @BindView(R.id.news_paper_button) TextView newspaperBtn;
    @BindView(R.id.about_us_button) TextView aboutUsBtn;
    @BindView(R.id.day_night_mode_btn) ImageView dayNightModeBtn;
    //------Tab Items-----------//
    @BindView(R.id.newsBtn) TextView newsTabBtn;
    @BindView(R.id.matchBtn) TextView matchTabBtn;
    @BindView(R.id.videoBtn) TextView videoTabBtn;
    @BindView(R.id.settingBtn) TextView settingTabBtn;
    @BindView(R.id.liveBtn) TextView liveTabBtn;
    //------Bottom Items----//
    @BindView(R.id.bottom_shadow) View bottomShadowV;
    //-------Progress Bar-------//
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    //--------------------------------------Instance Objects--------------------------------------//
    private ActionBarDrawerToggle drawerToggle;
    private FragmentManager mFragmentManager;
    private TextView button;
    /**
     * Both mode strings are final and initialised from literals, which makes them constants that
     * onCreateOptionsMenu can use as switch case labels.
     */
    private final String TOOLBAR_GENERAL_MODE = "General Mode";
    private final String TOOLBAR_NEWS_MODE = "News Mode";
    /**
     * Starts in news mode because the first fragment shown is NewsFragment, so the first menu
     * inflated is the news menu.
     */
    private String toolbarState = TOOLBAR_NEWS_MODE;
    /**
     * Copied once from the shared view type when the activity is built; later changes come from
     * onOptionsItemSelected, which updates this field and the shared value together.
     */
    private int menuViewItem = RoozsportApplication.view_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With its own background removed, the window draws nothing behind the layout.
        super.onCreate(savedInstanceState);
        //---Window Manager Configuration---//
        getWindow().setBackgroundDrawable(null);
        //---Construct Main Activity UI Object---//
        setContentView(R.layout.activity_main);
        //bind the xml by ButterKnife
        ButterKnife.bind(this);
        //Application Active State Configuration
        RoozsportApplication.appIsRunning = true;
        //---Initiate Field Objects And Widgets---//
        initNonViewObjects();
        // initNonViewObjects must run first because initViews commits its first fragment
        // transaction through mFragmentManager, and both must follow ButterKnife.bind, which fills
        // every @BindView field they touch.
        initViews();
    }

    private void initNonViewObjects() {
        //---Support Fragment Manager---//
        mFragmentManager = getSupportFragmentManager();
    }

    private void initViews() {

        // The rating dialog follows the current night mode; because a day/night switch calls
        // recreate, this is evaluated again after every toggle.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            AppRater.setDarkTheme();
        else
            AppRater.setLightTheme();

        //Set Market Params
        AppRater.setMarket(new GoogleMarket());
        // A "remind me later" choice holds the rating prompt back for 3 days.
        AppRater.setNumDaysForRemindLater(3);

        // Records this launch for the rating prompt, which shows at once in the theme set above.
        AppRater.app_launched(this);


        // Night mode shows the filled icon and day mode the outlined one, so the icon reflects the
        // current mode; the accent tint is the same in both branches.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            Glide.with(this).load(R.drawable.ic_action_day_night_mode_filled).into(dayNightModeBtn);
            dayNightModeBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }

        else {
            Glide.with(this).load(R.drawable.ic_action_day_night_mode_line).into(dayNightModeBtn);
            dayNightModeBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }

        // Every child of tabContainer must be a TextView with a top compound drawable (index 1 is
        // the top slot), or these lines fail; each tab starts at 90% size in white for night or
        // black for day.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setScaleX(0.9f);
            tabContainer.getChildAt(i).setScaleY(0.9f);
            TextView bTv = (TextView) tabContainer.getChildAt(i);
            bTv.getCompoundDrawables()[1].setColorFilter(ContextCompat.getColor(this, AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? R.color.white : android.R.color.black), PorterDuff.Mode.SRC_IN);
            bTv.setTextColor(ContextCompat.getColor(this, AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? R.color.white : android.R.color.black));
        }

        // The news tab alone is enlarged to full size and tinted with the accent colour, matching
        // the NewsFragment committed below.
        newsTabBtn.setScaleX(1f);
        newsTabBtn.setScaleY(1f);
        newsTabBtn.getCompoundDrawables()[1].setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        newsTabBtn.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        //--Toolbar Initialization--//
        setSupportActionBar(toolbar);

        // Blanks the action bar title so the toolbar shows only its own widgets.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");

        /*assign listener to all tab*/
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setOnClickListener(this);
        }

        // The first fragment is not put on the back stack, so Back from it goes to onBackPressed
        // and leaves the activity unless the drawer is open; its tag is the same "News Fragment"
        // used by executeTransactions.
        mFragmentManager.beginTransaction()
                .replace(R.id.main_frame, NewsFragment.newInstance(), "News Fragment")
                .disallowAddToBackStack()
                .commit();

        // Index 2 is the right-hand (end) compound drawable; mutate gives this view its own
        // drawable state, so the tint does not spread to other users of the same drawable
        // resource.
        newspaperBtn.getCompoundDrawables()[2].mutate()
                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                        PorterDuff.Mode.SRC_IN);

        profileBtn.getCompoundDrawables()[2].mutate()
                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                        PorterDuff.Mode.SRC_IN);

        scheduleBtn.getCompoundDrawables()[2].mutate()
                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                        PorterDuff.Mode.SRC_IN);

        initSpinner();//--Toolbar Spinner Assignments--//
        initDrawers();//--Drawer Transaction Assignments--//

        //Set OnClickListener to Toolbar Widget
        setListeners();
    }

    /**
     * The toggle ties the toolbar's navigation button to drawerLayout; its open and close
     * overrides add nothing beyond the base behaviour.
     */
    private void initDrawers() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        // syncState installs the drawer icon on the toolbar, so the icon can only be tinted
        // afterwards, and the null check skips the tint if no icon is set.
        drawerToggle.syncState();
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().mutate()
                    .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                            PorterDuff.Mode.SRC_IN);

        }
    }

    /**
     * Runs a 150 ms zoom-in on the chosen tab with this activity as listener, so onAnimationStart
     * and onAnimationEnd below block and then free the tabs around it.
     */
    private void animateTabButton(View button) {
        YoYo.with(Techniques.ZoomIn)
                .duration(150)
                .withListener(this)
                .playOn(button);
        MainActivity.this.supportInvalidateOptionsMenu();
    }

    /**
     * Sets the clickable flag of every tab: true lets tabs receive clicks again, false ignores
     * them while an animation is running.
     */
    private void releaseBlockClicks(boolean release) {
        if (release) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                tabContainer.getChildAt(i).setClickable(true);
            }
        }
        else{
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                tabContainer.getChildAt(i).setClickable(false);
            }
        }
    }

    /**
     * Fills the spinner from the R.array.teams resource with its own item and dropdown layouts,
     * then hides and disables it, so it starts out neither visible nor selectable.
     */
    private void initSpinner() {
        spinner.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.teams, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setVisibility(View.GONE);
        spinner.setEnabled(false);
    }

    /**
     * The drawer entries and the day/night button share onClick with the tabs, which registers its
     * own tab listeners in initViews.
     */
    private void setListeners() {
        spinner.setOnItemSelectedListener(this);
        profileBtn.setOnClickListener(this);
        scheduleBtn.setOnClickListener(this);
        newspaperBtn.setOnClickListener(this);
        aboutUsBtn.setOnClickListener(this);
        dayNightModeBtn.setOnClickListener(this);
    }

    /**
     * Clears the whole back stack first (null with POP_BACK_STACK_INCLUSIVE pops every entry), so
     * tab switches never pile up; a tag that matches no case pops the stack and adds nothing.
     */
    private void executeTransactions(String pageTag) {
        mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switch (pageTag) {
            case "News Fragment":
                Util.beginTransaction(mFragmentManager,
                        NewsFragment.newInstance(), "News Fragment", true);
                break;

            case "Standing Fragment":
                Util.beginTransaction(mFragmentManager,
                        StandingFragment.newInstance(), "Standing Fragment", true);
                break;

            case "Match Fragment":
                Util.beginTransaction(mFragmentManager,
                        MatchFragment.newInstance(), "Match Fragment", true);
                break;
            case "Video Fragment":
                Util.beginTransaction(mFragmentManager,
                        VideoFragment.newInstance(), "Video Fragment", true);
                break;

            case "Live Vitrin Fragment":
                Util.beginTransaction(mFragmentManager,
                        LiveVitrinFragment.newInstance(), "Live Vitrin Fragment", true);
                break;
        }
    }

    @Override
    public void onClick(View viewClicked) {
        // Tab cases set toolbarState before the menu is invalidated below, because
        // onCreateOptionsMenu picks the menu from it: news and video get the news menu with the
        // layout toggle, live, match and standings get the general menu.
        switch (viewClicked.getId()) {
            case R.id.newsBtn:
                toolbarState = TOOLBAR_NEWS_MODE;
                executeTransactions("News Fragment");
                button = newsTabBtn;
                break;
            case R.id.liveBtn:
                toolbarState = TOOLBAR_GENERAL_MODE;
                executeTransactions("Live Vitrin Fragment");
                button = liveTabBtn;

                break;
            case R.id.matchBtn:
                toolbarState = TOOLBAR_GENERAL_MODE;
                executeTransactions("Match Fragment");
                button = matchTabBtn;
                break;
            case R.id.videoBtn:
                toolbarState = TOOLBAR_NEWS_MODE;
                executeTransactions("Video Fragment");
                button = videoTabBtn;
                break;
            case R.id.settingBtn:
                toolbarState = TOOLBAR_GENERAL_MODE;
                executeTransactions("Standing Fragment");
                button = settingTabBtn;
                break;
            // Drawer entries start SharedActivity and name the page it should show in the "PAGE
            // TAG" extra, leaving this activity's fragment and tabs as they are.
            case R.id.profile_button:
                startActivity(new Intent(this, SharedActivity.class)
                        .putExtra("PAGE TAG", "Register Fragment"));
                break;
            case R.id.tv_schedule_button:
                startActivity(new Intent(this, SharedActivity.class)
                        .putExtra("PAGE TAG", "Schedule Fragment"));
                break;
            case R.id.news_paper_button:
                startActivity(new Intent(this, SharedActivity.class)
                        .putExtra("PAGE TAG", "Newspaper Fragment"));
                break;
            case R.id.about_us_button:
                startActivity(new Intent(this, SharedActivity.class)
                        .putExtra("PAGE TAG", "About Us Fragment"));
                break;
            case R.id.day_night_mode_btn:
                setDayNightTheme();
                break;
        }
        // button holds the last tab chosen and is never cleared, so before any tab click it is
        // null and nothing is animated, while after one, drawer clicks also re-run the highlight
        // animation on that same tab.
        if (button != null) {
            invalidateOptionsMenu();
            animateTabButton(button);
        }

    }

    /*aniamtion listeners*/
    @Override
    public void onAnimationStart(Animator animation) {
        /*Default Scale View And Color*/
        releaseBlockClicks(false);
        // Resets every tab to 90% size in text_color before the chosen one is raised to full size
        // in the accent colour, so exactly one tab is highlighted; this relies on button being
        // non-null, which onClick checks before starting the animation.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setScaleX(0.9f);
            tabContainer.getChildAt(i).setScaleY(0.9f);
            TextView bTv = (TextView) tabContainer.getChildAt(i);
            bTv.getCompoundDrawables()[1].setColorFilter(ContextCompat.getColor(this, R.color.text_color), PorterDuff.Mode.SRC_IN);
            bTv.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        }

        /*Selected Scale View And Color*/
        button.getCompoundDrawables()[1].setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        button.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        button.setScaleX(1f);
        button.setScaleY(1f);
    }

    /**
     * Tab clicks blocked in onAnimationStart are allowed again only here, once the zoom finishes.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        releaseBlockClicks(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Runs on first display and after each invalidation, rebuilding the menu from toolbarState;
     * returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        switch (toolbarState) {
            case TOOLBAR_GENERAL_MODE:
                getMenuInflater().inflate(R.menu.general_menu, menu);
                // Tints the first general-menu icon with text_color; mutate keeps the tint from
                // reaching other uses of that drawable.
                menu.getItem(0).getIcon().mutate()
                        .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                PorterDuff.Mode.SRC_IN);
                break;

            case TOOLBAR_NEWS_MODE:
                getMenuInflater().inflate(R.menu.news_section_menu, menu);
                // Item 1 shows the layout the toggle will switch to next: LIST_VIEW shows the
                // banner icon, BANNER_VIEW the headline icon, HEADLINE_VIEW the list icon; any
                // other value leaves both icons as inflated and untinted.
                switch (RoozsportApplication.view_type) {
                    case LIST_VIEW:
                        menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_action_banner_view));
                        menu.getItem(0).getIcon().mutate()
                                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                        PorterDuff.Mode.SRC_IN);
                        menu.getItem(1).getIcon().mutate()
                                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                        PorterDuff.Mode.SRC_IN);
                        break;
                    case BANNER_VIEW:
                        menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_view_headline_white_24dp));
                        menu.getItem(0).getIcon().mutate()
                                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                        PorterDuff.Mode.SRC_IN);
                        menu.getItem(1).getIcon().mutate()
                                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                        PorterDuff.Mode.SRC_IN);
                        break;
                    case HEADLINE_VIEW:
                        menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_view_list_white_24dp));
                        menu.getItem(0).getIcon().mutate()
                                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                        PorterDuff.Mode.SRC_IN);
                        menu.getItem(1).getIcon().mutate()
                                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                        PorterDuff.Mode.SRC_IN);
                        break;
                }
                break;
        }//End Of switch

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionSearch:

                // overridePendingTransition must follow startActivity straight away to replace the
                // default animation for that switch.
                startActivity(new Intent(this, SearchActivity.class));
                overridePendingTransition(R.anim.news_anim, R.anim.slide_out_left);
                break;
            // Advances one step per tap. For example, with menuViewItem at LIST_VIEW (1001) the
            // item turns to the headline icon, menuViewItem and the shared view type become
            // BANNER_VIEW (1002), both fragments are told, and 1002 is stored under
            // "layout_view_type"; if menuViewItem holds no known code, the tap changes nothing.
            case R.id.action_view_order:
                //Cycle the news/video layout type and persist the choice
                SharedPreferences preferences;
                SharedPreferences.Editor editor;

                preferences = getSharedPreferences("APP_CONFIG_FILE", Context.MODE_PRIVATE);
                editor = preferences.edit();
                switch (menuViewItem) {
                    case HEADLINE_VIEW:
                        item.setIcon(R.drawable.ic_action_banner_view);
                        item.getIcon().mutate()
                                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                        PorterDuff.Mode.SRC_IN);

                        //-------------------------------------------------------------------------------------------//
                        menuViewItem = LIST_VIEW;
                        // Updating the shared value keeps onCreateOptionsMenu's icon choice in
                        // step with menuViewItem the next time the menu is rebuilt.
                        RoozsportApplication.view_type = menuViewItem;
                        // Either fragment may not exist yet, in which case getInstance returns
                        // null and only the stored value and menu icon change.
                        if (NewsFragment.getInstance() != null) {
                            NewsFragment.getInstance().changeViewType(menuViewItem);
                        }
                        if (VideoFragment.getInstance() != null) {
                            VideoFragment.getInstance().changeViewType(menuViewItem);
                        }
                        //-------------------------------------------------------------------------------------------//
                        editor.putInt("layout_view_type", menuViewItem);
                        editor.apply();
                        break;
                    case LIST_VIEW:
                        item.setIcon(R.drawable.ic_view_headline_white_24dp);
                        item.getIcon().mutate()
                                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                        PorterDuff.Mode.SRC_IN);
                        //-------------------------------------------------------------------------------------------//
                        menuViewItem = BANNER_VIEW;
                        RoozsportApplication.view_type = menuViewItem;
                        if (NewsFragment.getInstance() != null) {
                            NewsFragment.getInstance().changeViewType(menuViewItem);
                        }
                        if (VideoFragment.getInstance() != null) {
                            VideoFragment.getInstance().changeViewType(menuViewItem);
                        }
                        //-------------------------------------------------------------------------------------------//
                        editor.putInt("layout_view_type", menuViewItem);
                        editor.apply();
                        break;
                    case BANNER_VIEW:
                        item.setIcon(R.drawable.ic_view_list_white_24dp);
                        item.getIcon().mutate()
                                .setColorFilter(ContextCompat.getColor(this, R.color.text_color),
                                        PorterDuff.Mode.SRC_IN);
                        //-------------------------------------------------------------------------------------------//
                        menuViewItem = HEADLINE_VIEW;
                        RoozsportApplication.view_type = menuViewItem;
                        if (NewsFragment.getInstance() != null) {
                            NewsFragment.getInstance().changeViewType(menuViewItem);
                        }
                        if (VideoFragment.getInstance() != null) {
                            VideoFragment.getInstance().changeViewType(menuViewItem);
                        }
                        //-------------------------------------------------------------------------------------------//
                        editor.putInt("layout_view_type", menuViewItem);
                        editor.apply();
                        break;
                }
                break;

            default:
                break;
        }//End of switch
        // Every item counts as handled, the unmatched ones included.
        return true;
    }

    //Progress Bar Status Interface Method
    @Override
    public void showProgressBar(boolean show) {
        // Showing only makes the progress bar visible; hiding also makes the bottom shadow
        // visible, and nothing here hides that shadow again.
        if (show) {
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
        } else {
            if (bottomShadowV.getVisibility() == View.GONE)
                bottomShadowV.setVisibility(View.VISIBLE);
            if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, so Back only reaches the activity and fragment handling
        // when no drawer is showing.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawers();
        else
            super.onBackPressed();
    }


    /**
     * <p>Callback method to be invoked when an item in this view has been
     * selected. This callback is invoked only when the newly selected
     * position is different from the previously selected position or if
     * there was no selected item.</p>
     * <p>
     * Implementers can call getItemAtPosition(position) if they need to access the
     * data associated with the selected item.
     *
     * @param parent   The AdapterView where the selection happened
     * @param view     The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id       The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Shows the label of the chosen row from the teams adapter as a short toast.
        Toast.makeText(MainActivity.this, parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback method to be invoked when the selection disappears from this
     * view. The selection can disappear for instance when touch is activated
     * or when the adapter becomes empty.
     *
     * @param parent The AdapterView that now contains no selected item.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears Glide's disk cache on a new thread because that call must not run on the main
        // thread; it runs on every start, so images load from their source again afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                /* Cleared Cached Images*/
                Glide.get(MainActivity.this).clearDiskCache();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Marks the app as no longer running before the base class tears the activity down.
        RoozsportApplication.appIsRunning = false;
        super.onDestroy();
    }

    /**
     * Switches between the two explicit night modes and stores "Night" or "Day" under "APP Theme".
     * Any mode other than MODE_NIGHT_NO, such as following the system, takes the else branch and
     * becomes day.
     */
    private void setDayNightTheme() {
        SharedPreferences preferences = getSharedPreferences("APP_CONFIG_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            editor.putString("APP Theme", "Night");
            editor.apply();

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);


        } else {
            editor.putString("APP Theme", "Day");
            editor.apply();

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }

        // recreate rebuilds the activity so views inflate with the new theme and initViews picks
        // the matching icon, tab colours and rating-dialog theme.
        recreate();
    }
}
