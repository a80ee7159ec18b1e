/*
 * Before each test, opens the newspapers page from the main screen and waits for today's seven
 * covers. The tests then work the filter panel: the FAB toggles it, publisher and category rows
 * are tapped by their labels, and calendar days are tapped through the cell tagged with their
 * PersianDate. The checks cover a publisher plus a day reducing the list to that day's covers,
 * back closing the panel before the page, a category paging through every day, Reset returning to
 * today, an empty day showing the no-newspaper message, and a refused page loading on a later
 * scroll.
 */
package com.melravan.roozsport.media;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;

import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {
    /**
     * Set by openNewspapers and shared by the helpers and tests; each test gets a fresh process
     * and page.
     */
    private Activity page;
    private RecyclerView covers;

    @Before
    public void openNewspapers() throws Exception {
        MainActivity main = Media.start();
        main.findViewById(R.id.news_paper_button).performClick();
        page = AppDriver.next(main);
        covers = page.findViewById(R.id.news_paper_recycler_view);
        // today's sport papers: publishers 1-7 (the stand-in's day, Tehran)
        AppDriver.waitFor(() -> covers.getAdapter() != null && covers.getAdapter().getItemCount() == 7);
    }

    /**
     * Each call opens or closes the panel and idles the looper 1000 ms so its slide finishes. The
     * tests open the panel, choose, and close it again before waiting on the covers.
     */
    private void toggleFilter() {
        page.findViewById(R.id.fab).performClick();
        Media.run(1000);
    }

    private void tapDay(int year, int month, int day) {
        PersianCalendarView calendar = page.findViewById(R.id.calendar);
        // goToDate brings the date's month on screen first, so that its day cell exists.
        // Media.tagged then compares a fresh PersianDate with each view's tag through equals, so a
        // match needs dates to compare by value.
        calendar.goToDate(new PersianDate(year, month, day));
        Media.tagged(calendar, new PersianDate(year, month, day)).performClick();
    }

    private void tapTag(int row, String label) throws Exception {
        RecyclerView tags = page.findViewById(row);
        // The tag rows fill asynchronously, so the label is polled for; find returns null until a
        // bound row shows it.
        AppDriver.waitFor(() -> find(tags, label) != null);
        find(tags, label).performClick();
    }

    /**
     * Scans only the attached children, so a label scrolled out of view is not found; the first
     * row whose card_tag_label text matches is returned.
     */
    private static View find(RecyclerView tags, String label) {
        for (int i = 0; i < tags.getChildCount(); i++)
            if (label.contentEquals(((TextView) tags.getChildAt(i).findViewById(R.id.card_tag_label)).getText()))
                return tags.getChildAt(i);
        return null;
    }

    @Test
    public void publisherAndDayReloadThatDaysCoversAndBackClosesTheFilterFirst() throws Exception {
        // Newspaper 90 belongs to publisher 3 and is dated 06:00 Tehran time on 2025-01-10, the
        // day tapped below.
        ApiServer.store().add("newspapers", "{\"id\":90,\"publisher\":3,\"date\":\"2025-01-10T06:00:00+03:30\",\"categories\":[\"sport\"],"
                + "\"thumbnail\":\"/media/newspapers/3/90-thumb.jpg\",\"image\":\"/media/newspapers/3/90.jpg\"}");
        toggleFilter();
        assertEquals(View.VISIBLE, page.findViewById(R.id.filter_layout).getVisibility());
        tapTag(R.id.newspaper_publisher_recycler, "پیروزی");
        tapDay(1403, 10, 21); // 2025-01-10
        // While the panel is open, back must close it and keep the page: isFinishing stays false
        // and filter_layout becomes GONE.
        page.onBackPressed();
        Media.run(1000);
        assertFalse(page.isFinishing());
        assertEquals(View.GONE, page.findViewById(R.id.filter_layout).getVisibility());
        // Only newspaper 90 fits both the publisher and that day, so the list shrinks to one
        // cover.
        AppDriver.waitFor(() -> covers.getAdapter().getItemCount() == 1);
        assertEquals("پیروزی\n", AppDriver.screen(page));
    }

    @Test
    public void categoryListsEveryDayByCursorResetGoesBackToTodayForGoodAndAnEmptyDayShowsTheSnackbar() throws Exception {
        toggleFilter();
        tapTag(R.id.newspaper_category_recycler, "ورزشی"); // sport: no date, the 35 papers of 5 days
        toggleFilter();
        // The first page holds 30 covers; scrolling to position 29 reaches its end and loads the
        // remaining 5, for 35.
        AppDriver.waitFor(() -> covers.getAdapter().getItemCount() == 30);
        covers.scrollToPosition(29);
        AppDriver.waitFor(() -> covers.getAdapter().getItemCount() == 35);
        toggleFilter();
        // Reset is tapped while the panel is open, and closing the panel then brings back today's
        // seven covers.
        page.findViewById(R.id.fab_reset).performClick();
        toggleFilter();
        AppDriver.waitFor(() -> covers.getAdapter().getItemCount() == 7);
        // un-selecting today after Reset keeps today's papers
        toggleFilter();
        PersianDate today = ((PersianCalendarView) page.findViewById(R.id.calendar)).getCalendar().getToday();
        tapDay(today.getYear(), today.getMonth(), today.getDayOfMonth());
        toggleFilter();
        // The real pause lets background work finish that the poll would not wait for, so an
        // unwanted reload away from today would show as a count other than 7.
        Thread.sleep(1500);
        AppDriver.waitFor(() -> true);
        assertEquals(7, covers.getAdapter().getItemCount());
        toggleFilter();
        // Farvardin 1 of 1400 has no newspapers, so the list empties and the no-newspaper string
        // shows.
        tapDay(1400, 1, 1);
        toggleFilter();
        AppDriver.waitFor(() -> AppDriver.screen(page).contains(page.getString(R.string.no_newspaper_available)));
        assertEquals(0, covers.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedPageLoadsOnTheNextScroll() throws Exception {
        toggleFilter();
        tapTag(R.id.newspaper_category_recycler, "ورزشی");
        toggleFilter();
        AppDriver.waitFor(() -> covers.getAdapter().getItemCount() == 30);
        // While failing is on, the page request triggered by the scroll is refused and the list
        // keeps its 30 covers.
        ApiServer.setFailing(true);
        covers.scrollToPosition(29);
        AppDriver.waitFor(() -> true);
        Thread.sleep(1500);
        AppDriver.waitFor(() -> true);
        ApiServer.setFailing(false);
        // Scrolling back to the top and then down again reaches the end anew, which must ask for
        // the page again.
        covers.scrollToPosition(0);
        AppDriver.waitFor(() -> true);
        covers.scrollToPosition(29);
        AppDriver.waitFor(() -> covers.getAdapter().getItemCount() == 35);
    }
}
