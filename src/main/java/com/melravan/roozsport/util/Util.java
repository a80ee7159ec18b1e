/*
 * Static helpers for the app's screens: fragment transactions into the main frame, date strings
 * converted to Jalali text, relative "time passed" labels, snackbars, keyboard and focus control,
 * and digit replacement for Persian text. The parsing helpers read strings with Joda-Time in the
 * Asia/Tehran zone. When the local time does not exist in that zone, they fall back to an empty
 * string or zero. The unit constants feed getTimePassed, which counts a month as 30 days and a
 * year as 360.
 */
package com.melravan.roozsport.util;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.TutorialActivity;

import java.text.ParseException;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalInstantException;
import org.joda.time.chrono.GJChronology;

public class Util {
    private static final DateTimeZone dateTimeZone = DateTimeZone.forID("Asia/Tehran");
    private static final int MINUTE_UNIT = 60 * 1000;
    private static final int HOUR_UNIT = 60 * 60 * 1000;
    private static final int DAY_UNIT = 24 * 60 * 60 * 1000;
    /**
     * The long cast matters because 30 days is 2,592,000,000 ms, which overflows int, and 360 days
     * is 31,104,000,000 ms.
     */
    private static final long MONTH_UNIT = (long) 30 * 24 * 3600 * 1000;
    private static final long YEAR_UNIT = (long) 360 * 24 * 3600 * 1000;

    /**
     * Both branches add the transaction to the back stack under fragmentName, so Back undoes it.
     * Replace removes what main_frame held, while add stacks the new fragment on top.
     */
    public static void beginTransaction(FragmentManager fragmentManager, Fragment fragment, String fragmentName,
                                        boolean shouldReplace) {
        if (shouldReplace)
            fragmentManager.beginTransaction().replace(R.id.main_frame, fragment, fragmentName)
                    .addToBackStack(fragmentName).commit();
        else
            fragmentManager.beginTransaction().add(R.id.main_frame, fragment, fragmentName)
                    .addToBackStack(fragmentName).commit();
    }

    public static String getDateYear(String date, Context mContext) {
        String s = "";
        DateTime newsDate;
        try {
            newsDate = new DateTime(date, dateTimeZone);
        } catch (IllegalInstantException e) {
            return s;
        }
        // Joda months run from 1 to 12, and subtracting 1 passes the converter a zero-based month.
        JalaliCalendar.YearMonthDate yearMonthDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDate(newsDate.getYear(), newsDate.getMonthOfYear() - 1,
                newsDate.getDayOfMonth()));
        s = String.valueOf(yearMonthDate.getYear());
        return s;

    }


    public static String getMonthDay(String date, Context mContext) {
        String s = "";
        DateTime newsDate;
        try {
            newsDate = new DateTime(date, dateTimeZone);
        } catch (IllegalInstantException e) {
            return s;
        }
        JalaliCalendar.YearMonthDate yearMonthDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDate(newsDate.getYear(), newsDate.getMonthOfYear() - 1,
                newsDate.getDayOfMonth()));
        s = yearMonthDate.monthDay();
        return s;

    }


    public static String getPersianDate(String date, Context mContext) {
        String s = "";
        DateTime newsDate;
        try {
            newsDate = new DateTime(date, dateTimeZone);
        } catch (IllegalInstantException e) {
            return s;
        }
        // January maps to 0, and any other month maps to the month of one month earlier, which is
        // month minus one. For example, March 31 becomes Feb 28 and gives 2, so this matches the
        // other helpers while the day still comes from the original date.
        JalaliCalendar.YearMonthDate yearMonthDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDate(newsDate.getYear(), (newsDate.getMonthOfYear() == 1 ? 0 : newsDate.minusMonths(1).getMonthOfYear()),
                newsDate.getDayOfMonth()));


        s = EnglishToPersian(yearMonthDate.toString(), mContext);
        return s;

    }


    /**
     * Builds a window from yesterday to the day after tomorrow in Tehran time, as "y-m-d...y-m-d"
     * with unpadded months and days.
     */
    public static String getTimeRange() {
        DateTime dateTime = new DateTime(new DateTime(), dateTimeZone);
        String date = String.valueOf(dateTime.minusDays(1).getYear())
                + "-" + String.valueOf(dateTime.minusDays(1).getMonthOfYear()) + "-" + String.valueOf(dateTime.minusDays(1).getDayOfMonth());
        return date + "..." + String.valueOf(dateTime.plusDays(2).getYear())
                + "-" + String.valueOf(dateTime.plusDays(2).getMonthOfYear()) + "-" + String.valueOf(dateTime.plusDays(2).getDayOfMonth());
    }

    public static String getTimePassed(String date, Context context) throws ParseException {
        String s = "";
        DateTime newsDate;
        try {
            newsDate = new DateTime(date, dateTimeZone);
        } catch (IllegalInstantException e) {
            return s;
        }

        // A future date makes the difference negative, which lands in the seconds branch.
        long currentDateMil = DateTime.now(dateTimeZone).getMillis(), newsDateMil = newsDate.getMillis();
        long dateResult = currentDateMil - newsDateMil;

        // Each branch uses integer division. For example, 90 minutes is 5,400,000 ms, which falls
        // between HOUR_UNIT and DAY_UNIT and prints as 1 hour.
        s = (dateResult < MINUTE_UNIT ?
                context.getResources().getString(R.string.second_passed, dateResult / 1000) : (dateResult >= MINUTE_UNIT && dateResult < HOUR_UNIT ?
                context.getResources().getString(R.string.minute_passed, dateResult / MINUTE_UNIT) :
                (dateResult >= HOUR_UNIT && dateResult < DAY_UNIT ?
                        context.getResources().getString(R.string.hour_passed, dateResult / HOUR_UNIT) :
                        (dateResult >= DAY_UNIT && dateResult < MONTH_UNIT ?
                                context.getResources().getString(R.string.day_passed, dateResult / DAY_UNIT) :
                                (dateResult >= MONTH_UNIT && dateResult < YEAR_UNIT ?
                                        context.getResources().getString(R.string.month_passed, dateResult / MONTH_UNIT) :
                                        context.getResources().getString(R.string.year_passed, dateResult / YEAR_UNIT))))));
        return s;
    }

    public static long getDate(String date) {
        try {
            // Returns only the day of year, from 1 to 366, so the same calendar day in different
            // years gives the same value. It returns 0 when the local time does not exist.
            Chronology chronology = GJChronology.getInstance(dateTimeZone);
            DateTime dateTime = new DateTime(date, chronology);
            return dateTime.getDayOfYear();
        } catch (IllegalInstantException e){
            return 0;
        }

    }

    public static void makeSnack(ViewGroup rootView, int duration, String message, Context context) {
        Snackbar snackbar = Snackbar.make(rootView, message, duration);
        // The text view is looked up inside the snackbar's own layout. The centering applied after
        // show still takes effect on that view.
        TextView messageView = (TextView) (snackbar.getView().findViewById(R.id.snackbar_text));
        snackbar.show();
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        if (context != null)
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }


    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            // With nothing focused, a new View keeps the token lookup below from running on null.
            if (currentFocusedView == null) {
                currentFocusedView = new View(activity);
            }
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                    0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void requestFocus(Activity activity,View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Only a TutorialActivity context shows progress; any other context, or null, is ignored.
     */
    public static void showProgress(boolean isVisible, Context context) {
        if (context != null)
            if (context instanceof TutorialActivity) {
                ((TutorialActivity) context).showProgressBar(isVisible);
            }
    }

    /**
     * Each of the ten digits is replaced in turn. replaceAll treats each resource string as a
     * regular expression pattern.
     */
    public static String EnglishToPersian(String text, Context mContext) {
        text = text.replaceAll(mContext.getString(R.string.en_zero), mContext.getString(R.string.fa_zero));
        text = text.replaceAll(mContext.getString(R.string.en_one), mContext.getString(R.string.fa_one));
        text = text.replaceAll(mContext.getString(R.string.en_two), mContext.getString(R.string.fa_two));
        text = text.replaceAll(mContext.getString(R.string.en_three), mContext.getString(R.string.fa_three));
        text = text.replaceAll(mContext.getString(R.string.en_four), mContext.getString(R.string.fa_four));
        text = text.replaceAll(mContext.getString(R.string.en_five), mContext.getString(R.string.fa_five));
        text = text.replaceAll(mContext.getString(R.string.en_six), mContext.getString(R.string.fa_six));
        text = text.replaceAll(mContext.getString(R.string.en_seven), mContext.getString(R.string.fa_seven));
        text = text.replaceAll(mContext.getString(R.string.en_eight), mContext.getString(R.string.fa_eight));
        text = text.replaceAll(mContext.getString(R.string.en_nine), mContext.getString(R.string.fa_nine));
        return text;
    }
}
