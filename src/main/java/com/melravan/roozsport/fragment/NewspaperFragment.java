/*
 * Shows a paged list of newspapers fetched through Retrofit, under a sliding filter panel that
 * holds a publisher row, a category row and a Persian calendar. onCreateView binds the views,
 * builds the lists, adapters and layout managers in initNonViews, and then initViews sets today's
 * date range through getTodayDate. onViewCreated then starts the first page load and fills the two
 * filter rows. The filter and day callbacks write the shared fields publisherFilter,
 * categoryFilter, afterDate and beforeDate, and reset newspaperCursor; getNewsPapers reads those
 * same fields on every request. Date and archive labels are also written to static fields of
 * RoozsportApplication, and onDestroy empties them again.
 */
package com.melravan.roozsport.fragment;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.adapter.NewsPaperAdapter;
import com.melravan.roozsport.adapter.NewspaperFilterAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.NewsPaperModel;
import com.melravan.roozsport.model.NewspaperCategoryModel;
import com.melravan.roozsport.model.ParentNewsPaperModel;
import com.melravan.roozsport.model.PublisherModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.PersianCalendar;

import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.PersianCalendarHandler;
import ir.mirrajabi.persiancalendar.core.interfaces.OnDayClickedListener;
import ir.mirrajabi.persiancalendar.core.interfaces.OnMonthChangedListener;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists newspapers page by page, with a filter panel of publishers, categories and a Persian
 * calendar. Filter choices only record state and set dataChanged. The list reloads when the panel
 * is closed in rotateFab.
 */
public class NewspaperFragment extends Fragment implements View.OnClickListener, NewspaperFilterAdapter.OnClickListener,
        OnMonthChangedListener, OnDayClickedListener {
    /**
     * Holds every item loaded so far across all pages. The scroll listener compares its last index
     * with the last fully visible position, and rotateFab clears it before a filtered reload.
     */
    private List<NewsPaperModel> newsPaperModelList;
    private List<PublisherModel> publisherModelList;
    private Context mContext;
    private DisplayMetrics displayMetrics;
    private GridLayoutManager mLayoutManager;
    /**
     * The day last chosen, or today as set by getTodayDate. getNewsPapers fills the date labels
     * from it, rotateFab compares it with today, and onClick(null) jumps the calendar back to it.
     */
    private PersianDate persianDate = null;
    /**
     * Set by every publisher, category or day choice and by resetData. rotateFab reads it and
     * resets it to false when the panel closes, and reloads only if it was true.
     */
    private boolean dataChanged = false;
    private NewspaperFilterAdapter publisherFilterAdapter;
    private NewspaperFilterAdapter categoryFilterAdapter;
    private Snackbar snackbar;
    private NewsPaperAdapter newsPaperAdapter;
    /**
     * Only the scroll listener sets this to false. Both callbacks of getNewsPapers set it back, so
     * paging stalls only while a request is in flight.
     */
    private boolean requestFree = true;
    /**
     * At most one of categoryFilter and publisherFilter is non-null after a filter click, because
     * each click sets one and nulls the other.
     */
    private String categoryFilter = null;
    private String publisherFilter = null;
    /**
     * yyyy-MM-dd strings. afterDate is the chosen day and beforeDate the day after it, so together
     * they cover one day.
     */
    private String afterDate = null;
    private String beforeDate = null;
    @BindView(R.id.calendar)
    PersianCalendarView calendarView;
    @BindView(R.id.fab)
    FloatingActionButton filterFab;
    @BindView(R.id.fab_reset)
    FloatingActionButton resetFab;
    @BindView(R.id.news_paper_recycler_view)
    RecyclerView newsPaperRV;
    @BindView(R.id.newspaper_publisher_recycler)
    RecyclerView publisherRV;
    @BindView(R.id.newspaper_category_recycler)
    RecyclerView categoryRV;
    @BindView(R.id.filter_layout)
    ViewGroup filterVG;
    @BindView(R.id.root_view)
    CoordinatorLayout rootView;
    @BindView(R.id.year_month_text_view)
    TextView yearMonthTV;
    @BindColor(R.color.colorPrimary)
    int primaryColor;
    @BindString(R.string.no_newspaper_available)
    String newsPaperNotAvailableError;
    @BindColor(R.color.white)
    int whiteColor;
    /**
     * Taken from calendarView in initNonViews, so it exists only after ButterKnife has bound the
     * view.
     */
    private PersianCalendarHandler persianCalendarHandler;
    private List<NewspaperCategoryModel> newspaperCategoryModelList;
    private ApiInterface apiInterface;
    private Call<JsonArray> requestPublishers;
    private Call<JsonArray> requestNewspaperCategories;
    /**
     * Kept so that rotateFab can cancel a page request still in flight before it starts a filtered
     * reload.
     */
    private Call<ParentNewsPaperModel> requestNewsPapers;
    /**
     * Null asks the server for the first page. Each response replaces it with the cursor for the
     * next page, and every filter or day change sets it back to null.
     */
    private String newspaperCursor = null;
    private LinearLayoutManager firstRowLM;
    private LinearLayoutManager secondRowLM;
    /**
     * A single shared instance. newInstance creates it, getInstance returns it, and onDestroy sets
     * it back to null.
     */
    private static NewspaperFragment newspaperFragment;

    /**
     * Returns null before newInstance has run or after onDestroy.
     */
    public static NewspaperFragment getInstance() {
        return newspaperFragment;
    }

    /**
     * Creates the fragment lazily and returns the same object on every call until onDestroy clears
     * it.
     */
    public static NewspaperFragment newInstance() {
        if (newspaperFragment == null)
            newspaperFragment = new NewspaperFragment();
        return newspaperFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false; the fragment framework adds the returned view to the
        // container itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_news_paper, container, false);
        // Binding must happen first, because initNonViews reads calendarView, publisherRV and
        // categoryRV.
        ButterKnife.bind(this, view);
        // initNonViews must run before initViews, which uses persianCalendarHandler and
        // mLayoutManager created there.
        initNonViews();
        initViews();
        return view;
    }

    private void initViews() {
        persianCalendarHandler.setSelectedDayBackground(R.drawable.date_circle_drawable);
        newsPaperRV.setLayoutManager(mLayoutManager);
        // Header text: today's month name, a space, then the year formatted by the calendar
        // handler.
        yearMonthTV.setText(persianCalendarHandler.getMonthName(persianCalendarHandler.getToday()) + " "
                + persianCalendarHandler.formatNumber(persianCalendarHandler.getToday().getYear()));
        // Sets afterDate and beforeDate to today, so the first load in onViewCreated shows only
        // today's newspapers.
        getTodayDate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request goes out with today's range, no publisher or category, and a null
        // cursor.
        getNewsPapers();
        // initNonViews has just replaced both lists with new empty ones, so both filter requests
        // run for each new view.
        if (publisherModelList.isEmpty())
            getPublishers();
        if (newspaperCategoryModelList.isEmpty())
            getNewspaperCategories();
        setViewListeners();
        newsPaperRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // loads the next page once the last item is fully visible and more pages remain
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A cursor of "0" means the server has no more pages. requestFree stops a second
                // request from starting while one is in flight. Every response or failure sets it
                // back to true.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION
                        && mLayoutManager.findLastCompletelyVisibleItemPosition() == newsPaperModelList.size() - 1
                        && !"0".equals(newspaperCursor) && requestFree) {
                    requestFree = false;
                    getNewsPapers();
                }
            }
        });
    }

    /**
     * Sends the current filters and cursor. On success it stores the next cursor, appends the new
     * items, and then attaches a new adapter or notifies the existing one.
     */
    private void getNewsPapers() {
        requestNewsPapers = apiInterface.requestNewsPapers(publisherFilter, categoryFilter,
                beforeDate, afterDate, newspaperCursor);
        requestNewsPapers.enqueue(new Callback<ParentNewsPaperModel>() {
            @Override
            public void onResponse(Call<ParentNewsPaperModel> call, Response<ParentNewsPaperModel> response) {
                if (response.isSuccessful()) {
                    // Stored before anything else, so the next scroll request asks for the
                    // following page.
                    newspaperCursor = response.body().getCursor();
                    Log.i("CursorState", newspaperCursor + " " + newsPaperModelList.size());
                    // The date labels change only when a day has been recorded. On a new view
                    // getTodayDate has already set persianDate to today.
                    if (persianDate != null) {
                        RoozsportApplication.yearDate = persianCalendarHandler.formatNumber(persianDate.getYear());
                        RoozsportApplication.monthName = persianCalendarHandler.getMonthName(persianDate) + " ";
                        RoozsportApplication.dayDate = persianDate.getDayOfMonth() + " ";
                    }
                    // Example: with 10 items held and 5 received, the adapter is told that 5 items
                    // were inserted at position 10.
                    int previousSize = newsPaperModelList.size();
                    for (int index = 0; index < response.body().getNewsPaperModelList().size(); index++)
                        newsPaperModelList.add(response.body().getNewsPaperModelList().get(index));
                    // The adapter is null on first load, for a new view and after rotateFab drops
                    // it following a filter change. In that case a new adapter is attached instead
                    // of notifying an insert.
                    if (newsPaperAdapter == null) {
                        newsPaperAdapter = new NewsPaperAdapter(mContext, newsPaperModelList);
                        newsPaperRV.setAdapter(newsPaperAdapter);
                    } else {
                        newsPaperAdapter.notifyItemRangeInserted(previousSize,
                                newsPaperModelList.size() - previousSize);
                    }
                    // The snackbar appears only when the result is empty overall: this page is
                    // empty, nothing was loaded earlier, and the server reports no further pages.
                    if (response.body().getNewsPaperModelList().isEmpty() && newsPaperModelList.isEmpty() &&
                            "0".equals(newspaperCursor)) {
                        snackbar.show();
                    }
                }
                // Reset even when the response is unsuccessful, so a later scroll can try again
                // with the same cursor.
                requestFree = true;
            }

            @Override
            public void onFailure(Call<ParentNewsPaperModel> call, Throwable t) {
                // The list and cursor stay unchanged. Retrofit also reports a cancelled call here,
                // as happens when rotateFab cancels a page request.
                requestFree = true;
            }
        });
    }

    /**
     * Rebuilds the per-view state on each onCreateView, including when the static instance is
     * reused with a new view.
     */
    private void initNonViews() {
        mContext = getActivity();
        newsPaperModelList = new ArrayList<>();
        // With a null adapter and a null cursor, the next getNewsPapers attaches a fresh adapter
        // and asks for the first page.
        newsPaperAdapter = null;
        newspaperCursor = null;
        publisherModelList = new ArrayList<>();
        newspaperCategoryModelList = new ArrayList<>();
        // The cast on the next line requires the host activity to be a SharedActivity.
        displayMetrics = new DisplayMetrics();
        ((SharedActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        persianCalendarHandler = calendarView.getCalendar();
        // The publisher adapter gets its list as the third argument and null for categories; the
        // category adapter below gets the reverse.
        publisherFilterAdapter = new NewspaperFilterAdapter(mContext, null, publisherModelList);
        // Uses two columns when the isTablet boolean resource is true, otherwise one.
        mLayoutManager = new GridLayoutManager(mContext, (mContext.getResources().getBoolean(R.bool.isTablet) ? 2 : 1));
        // A horizontal row with reverseLayout set to true, so items are laid out from the opposite
        // end; the category row below uses the same setup.
        firstRowLM = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true);
        publisherRV.setAdapter(publisherFilterAdapter);
        publisherRV.setLayoutManager(firstRowLM);
        categoryFilterAdapter = new NewspaperFilterAdapter(mContext, newspaperCategoryModelList, null);
        secondRowLM = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true);
        categoryRV.setAdapter(categoryFilterAdapter);
        categoryRV.setLayoutManager(secondRowLM);
    }

    /**
     * The filter button first requests any filter list that is still empty, for example after an
     * earlier request failed, and then toggles the panel.
     */
    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.fab:
                if (publisherModelList.isEmpty())
                    getPublishers();
                if (newspaperCategoryModelList.isEmpty())
                    getNewspaperCategories();
                rotateFab();
                break;
            case R.id.fab_reset:
                resetData();
                break;
        }
    }

    /**
     * The direction follows the panel's current visibility. When showing, the panel becomes
     * VISIBLE as the slide starts so the slide can be seen. When hiding, it becomes GONE only when
     * the slide ends. Both slides take 300 ms, the same as the button spin in rotateFab.
     */
    private void performSlideAnimation() {
        if (filterVG.getVisibility() == View.GONE) {
            YoYo.with(Techniques.SlideInUp).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    filterVG.setVisibility(View.VISIBLE);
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
            }).duration(300).playOn(filterVG);
        } else {
            YoYo.with(Techniques.SlideOutDown).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    filterVG.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).duration(300).playOn(filterVG);
        }
    }

    /**
     * The direction is chosen from the panel's visibility at the moment of the call. Opening spins
     * the filter button, fades out the list and moves the reset button aside. Closing reverses
     * each of these and reloads the list if dataChanged is set.
     */
    private void rotateFab() {
        if (filterVG.getVisibility() == View.GONE) {
            filterFab.animate().rotation(360).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    performSlideAnimation();
                    newsPaperRV.animate().alpha(0.0f).setDuration(300);
                    // Moves the reset button left by 2.4 times the filter button's pivotX. By
                    // default the pivot is the view's center, so a button 56 px wide moves about
                    // 67 px.
                    resetFab.animate().translationX((float) -(filterFab.getPivotX() * 2.4)).setDuration(300);
                    resetFab.animate().rotation(360).setDuration(300);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    filterFab.setImageResource(R.drawable.ic_done_white_24dp);
                    filterFab.getDrawable().mutate().setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);
                    // If the chosen day is today, the calendar moves to today's month so the
                    // selection is in view.
                    if (persianCalendarHandler.getToday().equals(persianDate)) {
                        calendarView.goToToday();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            filterFab.animate().rotation(-360).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    performSlideAnimation();
                    newsPaperRV.animate().alpha(1.0f).setDuration(300);
                    resetFab.animate().translationX(0).setDuration(300);
                    resetFab.animate().rotation(-360).setDuration(300);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    filterFab.setImageResource(R.drawable.ic_filter_list_white_24dp);
                    // Reloads only when a choice was made while the panel was open. The flag is
                    // reset before the request starts.
                    if (dataChanged) {
                        dataChanged = false;
                        if (newsPaperModelList != null)
                            newsPaperModelList.clear();
                        if (newsPaperAdapter != null) {
                            // The adapter is told about the now empty list before it is dropped.
                            // getNewsPapers then attaches a fresh adapter to the same list.
                            newsPaperAdapter.notifyDataSetChanged();
                            newsPaperAdapter = null;
                        }
                        // Cancelling stops a late page from the old filters being appended to the
                        // cleared list.
                        if (requestNewsPapers != null)
                            requestNewsPapers.cancel();
                        getNewsPapers();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Keeps only the array entries whose category is not JSON null and equals sport, ignoring
     * case. For example, an entry with category Sport is kept, while one with a null category is
     * skipped.
     */
    private void getPublishers() {
        requestPublishers = apiInterface.requestPublishers();
        requestPublishers.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.isSuccessful()) {
                    for (int i = 0; i < response.body().size(); i++) {
                        if (!(response.body().get(i).getAsJsonObject().get("category").isJsonNull()) && response.body().get(i)
                                .getAsJsonObject().get("category").getAsString().equalsIgnoreCase("sport")) {
                            PublisherModel publisherModel = new PublisherModel();
                            publisherModel.setName(response.body().get(i).getAsJsonObject().get("name").getAsString());
                            publisherModel.setLocalName(response.body().get(i).getAsJsonObject().get("local_name").getAsString());
                            publisherModel.setHomePage(response.body().get(i).getAsJsonObject().get("home_page").getAsBoolean());
                            publisherModel.setId(response.body().get(i).getAsJsonObject().get("id").getAsInt());
                            publisherModel.setCategory(response.body().get(i).getAsJsonObject().get("category").getAsString());
                            publisherModelList.add(publisherModel);
                        }
                    }
                    // The adapter is notified once, after all matching publishers have been added.
                    publisherFilterAdapter.notifyDataSetChanged();
                }
            }

            // On failure the list stays empty, so the next tap on the filter button requests it
            // again.
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
            }
        });
    }

    /**
     * Each element of the JSON array is mapped by Gson straight onto NewspaperCategoryModel and
     * added in server order.
     */
    private void getNewspaperCategories() {
        requestNewspaperCategories = apiInterface.requestNewspaperCategories();
        requestNewspaperCategories.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.isSuccessful()) {
                    for (int i = 0; i < response.body().size(); i++)
                        newspaperCategoryModelList.add(new Gson().fromJson(response.body().get(i), NewspaperCategoryModel.class));
                    categoryFilterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
            }
        });
    }

    /**
     * Publisher and category filters are mutually exclusive: choosing one clears the other. With
     * FILTER_ENABLED the date range is removed and null is passed to the day-click listener. This
     * fragment's onClick(PersianDate) treats null as clearing the date labels. Otherwise the range
     * falls back to today.
     */
    @Override
    public void onClick(String category, String categoryLocalName, String publisher, String publisherLocalName, boolean isPublisher) {
        if (isPublisher) {
            publisherFilter = publisher;
            categoryFilter = null;
            if (FILTER_ENABLED) {
                beforeDate = afterDate = null;
                RoozsportApplication.agencyArchive = " " + publisherLocalName;
                RoozsportApplication.categoryArchive = categoryLocalName;
                persianCalendarHandler.getOnDayClickedListener().onClick(null);
            } else {
                getTodayDate();
            }
            categoryFilterAdapter.resetModels(false);
        } else {
            categoryFilter = category;
            publisherFilter = null;
            if (FILTER_ENABLED) {
                beforeDate = afterDate = null;
                RoozsportApplication.agencyArchive = publisherLocalName;
                RoozsportApplication.categoryArchive = " " + categoryLocalName;
                persianCalendarHandler.getOnDayClickedListener().onClick(null);
            } else {
                getTodayDate();
            }
            publisherFilterAdapter.resetModels(true);
        }
        // A null cursor makes the reload, which runs when the panel closes, start again from the
        // first page.
        newspaperCursor = null;
        dataChanged = true;
    }

    /**
     * Runs when the calendar pages to another month. It changes only the header text, not the date
     * range or any filter.
     */
    @Override
    public void onChanged(PersianDate persianDate) {
        yearMonthTV.setText(persianCalendarHandler.getMonthName(persianDate) + " "
                + persianCalendarHandler.formatNumber(persianDate.getYear()));
    }

    /**
     * A non-null day sets the range from that day up to the next day, formatted as yyyy-MM-dd.
     * Calendar.add rolls over month and year ends. Tapping the day already in afterDate toggles it
     * off. With FILTER_ENABLED the date range is removed. Otherwise the range returns to today.
     */
    @Override
    public void onClick(PersianDate persianDate) {
        if (persianDate != null) {
            Calendar calendar = PersianCalendar.getGregorianCalendar(persianDate.getYear(),
                    persianDate.getMonth(), persianDate.getDayOfMonth());
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
            this.persianDate = persianDate;
            // Example: tapping a day sets afterDate to its yyyy-MM-dd form, and a second tap on
            // the same day prints the same string and takes this toggle branch.
            if (fmt.print(calendar.getTimeInMillis()).equals(afterDate)) {
                try {
                    RoozsportApplication.yearDate = persianCalendarHandler.getToday().getYear() + " ";
                    RoozsportApplication.monthName = persianCalendarHandler.getMonthName(persianCalendarHandler.getToday()) + " ";
                    RoozsportApplication.dayDate = persianCalendarHandler.formatNumber(persianCalendarHandler.getToday()
                            .getDayOfMonth());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (FILTER_ENABLED) {
                    beforeDate = afterDate = null;
                    // Moves the calendar to the chosen day and shows it unselected, with a white
                    // background and black text, because no date range applies.
                    calendarView.goToDate(this.persianDate);
                    persianCalendarHandler.setSelectedDayBackground(R.color.white);
                    persianCalendarHandler.setColorNormalDaySelected(ContextCompat.getColor(mContext, android.R.color.black));
                    RoozsportApplication.yearDate = "";
                    RoozsportApplication.monthName = "";
                    RoozsportApplication.dayDate = "";
                } else {
                    // Goes back to today, rebuilding today's range the same way getTodayDate does,
                    // and restores the selected-day circle with white text.
                    calendarView.goToToday();
                    Calendar calendarInside = PersianCalendar.getGregorianCalendar(persianCalendarHandler.getToday().getYear(),
                            persianCalendarHandler.getToday().getMonth(), persianCalendarHandler.getToday().getDayOfMonth());
                    DateTimeFormatter formatterInside = DateTimeFormat.forPattern("yyyy-MM-dd");
                    afterDate = formatterInside.print(calendarInside.getTimeInMillis());
                    calendarInside.add(Calendar.DATE, 1);
                    beforeDate = formatterInside.print(calendarInside.getTimeInMillis());
                    persianCalendarHandler.setSelectedDayBackground(R.drawable.date_circle_drawable);
                    persianCalendarHandler.setColorNormalDaySelected(ContextCompat.getColor(mContext, R.color.white));
                }
            } else {
                // afterDate is the tapped day and beforeDate the day after it.
                afterDate = fmt.print(calendar.getTimeInMillis());
                calendar.add(Calendar.DATE, 1);
                beforeDate = fmt.print(calendar.getTimeInMillis());
                persianCalendarHandler.setSelectedDayBackground(R.drawable.date_circle_drawable);
                persianCalendarHandler.setColorNormalDaySelected(ContextCompat.getColor(mContext, R.color.white));
                try {
                    RoozsportApplication.yearDate = this.persianDate.getYear() + "";
                    RoozsportApplication.monthName = persianCalendarHandler.getMonthName(this.persianDate) + " ";
                    RoozsportApplication.dayDate = persianCalendarHandler.formatNumber(this.persianDate.getDayOfMonth()) + " ";
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Clears the date labels and shows the last chosen day without a selection mark.
            // afterDate and beforeDate keep the values the caller left them with.
            RoozsportApplication.yearDate = "";
            RoozsportApplication.monthName = "";
            RoozsportApplication.dayDate = "";
            calendarView.goToDate(this.persianDate);
            persianCalendarHandler.setSelectedDayBackground(R.color.white);
            persianCalendarHandler.setColorNormalDaySelected(ContextCompat.getColor(mContext, android.R.color.black));
        }
        // Both branches force the next reload, when the panel closes, to start from the first
        // page.
        newspaperCursor = null;
        dataChanged = true;
    }

    /**
     * Builds the snackbar only once per fragment object, after the views and the bound colors and
     * string exist.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (snackbar == null) {
            snackbar = Snackbar.make(rootView, newsPaperNotAvailableError, Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(primaryColor);
            // Looks the message view up by the design library's snackbar_text id so its text can
            // be colored white.
            TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(whiteColor);
        }
    }

    /**
     * Every listener points back at this fragment. onViewCreated sets them after the first
     * requests have been started.
     */
    private void setViewListeners() {
        publisherFilterAdapter.setOnClickListener(this);
        categoryFilterAdapter.setOnClickListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarView.setOnDayClickedListener(this);
        resetFab.setOnClickListener(this);
        filterFab.setOnClickListener(this);
    }

    /**
     * Both filter onClick methods read it to choose between removing the date range and falling
     * back to today. In this class only resetData assigns it, to false; as a public static it can
     * be changed from elsewhere.
     */
    public static boolean FILTER_ENABLED = false;

    /**
     * Clears the static instance, so the next newInstance creates a new fragment, and empties the
     * shared labels.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        newspaperFragment = null;
        RoozsportApplication.yearDate = "";
        RoozsportApplication.monthName = "";
        RoozsportApplication.dayDate = "";
        RoozsportApplication.agencyArchive = "";
        RoozsportApplication.categoryArchive = "";
    }

    /**
     * Writes today into the label fields and into the range fields. yearDate is stored
     * unformatted, while dayDate goes through formatNumber. afterDate becomes today and beforeDate
     * tomorrow, both as yyyy-MM-dd.
     */
    private void getTodayDate() {
        RoozsportApplication.categoryArchive = "";
        RoozsportApplication.agencyArchive = "";
        RoozsportApplication.yearDate = persianCalendarHandler.getToday().getYear() + "";
        RoozsportApplication.monthName = persianCalendarHandler.getMonthName(persianCalendarHandler.getToday()) + " ";
        RoozsportApplication.dayDate = persianCalendarHandler.formatNumber(persianCalendarHandler
                .getToday().getDayOfMonth()) + " ";
        Calendar calendarInside = PersianCalendar.getGregorianCalendar(persianCalendarHandler.getToday().getYear(),
                persianCalendarHandler.getToday().getMonth(), persianCalendarHandler.getToday().getDayOfMonth());
        DateTimeFormatter formatterInside = DateTimeFormat.forPattern("yyyy-MM-dd");
        afterDate = formatterInside.print(calendarInside.getTimeInMillis());
        calendarInside.add(Calendar.DATE, 1);
        beforeDate = formatterInside.print(calendarInside.getTimeInMillis());
        persianDate = persianCalendarHandler.getToday();
    }

    /**
     * Clears publisher, category, the filter flag and cursor, then sends today to the day-click
     * listener. If today was already selected, that call takes the toggle branch. getTodayDate
     * below then sets today's range again in either case.
     */
    private void resetData() {
        publisherFilter = categoryFilter = newspaperCursor = null;
        FILTER_ENABLED = false;
        // Sends today through the registered day listener, which is this fragment, so the calendar
        // highlight and labels are updated.
        persianCalendarHandler.getOnDayClickedListener().onClick(persianCalendarHandler.getToday());
        calendarView.goToToday();
        // The loop stops at the first publisher marked as clicked and clears only that one.
        for (int i = 0; i < publisherModelList.size(); i++) {
            if (publisherModelList.get(i).isClicked()) {
                publisherModelList.get(i).setClicked(false);
                publisherFilterAdapter.notifyItemChanged(i);
                break;
            }
        }
        categoryFilterAdapter.resetModels(false);
        getTodayDate();
        // As with the other choices, the reload waits until the panel is closed in rotateFab.
        dataChanged = true;
    }

    /**
     * Still true while the slide-out runs, because the panel becomes GONE only when that animation
     * ends.
     */
    public boolean isFilterVisible() {
        return filterVG.getVisibility() == View.VISIBLE;
    }

    /**
     * Toggles the panel through the same path as the filter button, but without requesting filter
     * lists that are still empty.
     */
    public void clickFab() {
        rotateFab();
    }
}
