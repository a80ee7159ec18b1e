/*
 * Checks two date helpers in Util under Robolectric: the relative "time passed" text and the
 * Jalali date string. Each time-passed case builds a timestamp a set number of minutes before now
 * and compares the result with the app's own formatted string resource, so the cases fall just on
 * either side of a unit boundary.
 */
package com.melravan.roozsport.news;

import android.content.Context;

import com.melravan.roozsport.R;
import com.melravan.roozsport.util.Util;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsDatesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The time-passed text of a date so many minutes before now. */
    private String passed(double minutes) throws Exception {
        // Multiplying before the cast keeps fractional minutes, e.g. 59.5 minutes becomes
        // 3,570,000 ms, not 3,540,000.
        return Util.getTimePassed(DateTime.now().minus((long) (minutes * 60000)).toString(), context);
    }

    @Test
    public void timePassedTakesTheLargestWholeUnitWith30DayMonthsAnd360DayYears() throws Exception {
        int day = 24 * 60;
        // Half a minute short of an hour still reads as 59 minutes, so partial units are dropped
        // rather than rounded.
        assertEquals(context.getString(R.string.minute_passed, 59L), passed(59.5));
        assertEquals(context.getString(R.string.hour_passed, 1L), passed(90));
        // 30 days minus an hour is 29 days, but 31 days is one month, which shows months counted
        // as 30 days; 359 against 361 days does the same for 360-day years.
        assertEquals(context.getString(R.string.day_passed, 29L), passed(30 * day - 60));
        assertEquals(context.getString(R.string.month_passed, 1L), passed(31 * day));
        assertEquals(context.getString(R.string.month_passed, 11L), passed(359 * day));
        assertEquals(context.getString(R.string.year_passed, 1L), passed(361 * day));
    }

    @Test
    public void persianDateIsTheTehranDayInJalaliWithPersianDigits() throws Exception {
        assertEquals("۱۴۰۳/۰۱/۰۱", Util.getPersianDate("2024-03-20T12:00:00+03:30", context));
        // 22:00 UTC is already the next day in Tehran
        assertEquals("۱۴۰۳/۰۱/۰۱", Util.getPersianDate("2024-03-19T22:00:00Z", context));
        // The same Tehran offset is used on other days of the year so that month and day numbering
        // are checked away from the new-year boundary.
        assertEquals("۱۴۰۲/۱۰/۲۵", Util.getPersianDate("2024-01-15T10:00:00+03:30", context));
        assertEquals("۱۴۰۳/۱۰/۰۱", Util.getPersianDate("2024-12-21T10:00:00+03:30", context));
    }
}
