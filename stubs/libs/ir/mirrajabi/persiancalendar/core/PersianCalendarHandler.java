// Stand-in for persian-calendar-view (ir.mirrajabi.persiancalendar): Jalali arithmetic, names, digits and selected-day style.
package ir.mirrajabi.persiancalendar.core;

import android.graphics.Color;

import java.util.Calendar;

import ir.mirrajabi.persiancalendar.core.interfaces.OnDayClickedListener;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

/**
 * Each style setter redraws the shown month at once through the Runnable the view passes in; only
 * the selected-day background and text colour are kept, while the library's handler offers further
 * day styles that this stub lacks.
 */
public class PersianCalendarHandler {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final long EPOCH = days(1348, 10, 11); // 1970-01-01

    private final Runnable onStyleChanged;
    private OnDayClickedListener onDayClickedListener;
    private int selectedDayBackground;
    private int colorNormalDaySelected = Color.WHITE;

    /** onStyleChanged redraws the calendar when the selected-day style changes. */
    public PersianCalendarHandler(Runnable onStyleChanged) {
        this.onStyleChanged = onStyleChanged;
    }

    /** Day number of a Jalali date, leap years by the 33-year arithmetic cycle. */
    private static long days(int year, int month, int day) {
        long y = year + 1595;
        return 365 * y + y / 33 * 8 + (y % 33 + 3) / 4 + (month <= 7 ? (month - 1) * 31 : 186 + (month - 7) * 30) + day;
    }

    public PersianDate getToday() {
        Calendar c = Calendar.getInstance();
        long local = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        return fromDays(Math.floorDiv(local, 86400000L) + EPOCH);
    }

    private static PersianDate fromDays(long d) {
        int year = (int) (1348 + (d - EPOCH) / 365);
        while (days(year + 1, 1, 1) <= d)
            year++;
        while (days(year, 1, 1) > d)
            year--;
        int dayOfYear = (int) (d - days(year, 1, 1));
        int month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        return new PersianDate(year, month, (int) (d - days(year, month, 1)) + 1);
    }

    public int getMonthLength(int year, int month) {
        if (month <= 6)
            return 31;
        if (month <= 11)
            return 30;
        return days(year + 1, 1, 1) - days(year, 1, 1) == 366 ? 30 : 29;
    }

    /** 0 for Saturday, the first day of the Persian week, to 6 for Friday. */
    public int getDayOfWeek(PersianDate date) {
        return (int) Math.floorMod(days(date.getYear(), date.getMonth(), date.getDayOfMonth()) - EPOCH + 5, 7L);
    }

    public String getMonthName(PersianDate date) {
        return MONTH_NAMES[date.getMonth() - 1];
    }

    /** The number in Persian digits. */
    public String formatNumber(int number) {
        char[] chars = String.valueOf(number).toCharArray();
        for (int i = 0; i < chars.length; i++)
            if (chars[i] >= '0' && chars[i] <= '9')
                chars[i] += '\u06F0' - '0';
        return new String(chars);
    }

    public void setSelectedDayBackground(int resId) {
        selectedDayBackground = resId;
        onStyleChanged.run();
    }

    public int getSelectedDayBackground() {
        return selectedDayBackground;
    }

    public void setColorNormalDaySelected(int color) {
        colorNormalDaySelected = color;
        onStyleChanged.run();
    }

    public int getColorNormalDaySelected() {
        return colorNormalDaySelected;
    }

    public void setOnDayClickedListener(OnDayClickedListener listener) {
        onDayClickedListener = listener;
    }

    public OnDayClickedListener getOnDayClickedListener() {
        return onDayClickedListener;
    }
}
