// Stand-in for persian-calendar-view (ir.mirrajabi.persiancalendar): a month of Jalali days as TextViews; tap a day to pick it.
package ir.mirrajabi.persiancalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.mirrajabi.persiancalendar.core.PersianCalendarHandler;
import ir.mirrajabi.persiancalendar.core.interfaces.OnDayClickedListener;
import ir.mirrajabi.persiancalendar.core.interfaces.OnMonthChangedListener;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

/**
 * Lays each month out as rows of plain TextViews, rebuilt on every change, where the library pages
 * through month views; the XML attributes go only to LinearLayout, so the library's own calendar
 * attributes have no effect, and the month changes only through the two arrow cells, never by
 * swiping.
 */
public class PersianCalendarView extends LinearLayout {
    private static final String[] WEEK_DAYS = {"ش", "ی", "د", "س", "چ", "پ", "ج"};

    private final PersianCalendarHandler handler;
    private final TextView title;
    private final LinearLayout grid;
    private OnMonthChangedListener onMonthChangedListener;
    private int shownYear;
    private int shownMonth;
    private PersianDate selected;

    public PersianCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutDirection(LAYOUT_DIRECTION_RTL); // Saturday on the right
        handler = new PersianCalendarHandler(new Runnable() {
            @Override
            public void run() {
                showMonth();
            }
        });
        LinearLayout bar = row();
        bar.addView(cell("›", new OnClickListener() { // previous month, on the right
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        }));
        title = cell("", null);
        bar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5f));
        bar.addView(cell("‹", new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        }));
        addView(bar);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        selected = handler.getToday();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        showMonth();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text, OnClickListener listener) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (listener != null)
            cell.setOnClickListener(listener);
        return cell;
    }

    /** Draws the shown month: weekday names, then one row per week; each day's TextView has its PersianDate as tag. */
    private void showMonth() {
        PersianDate first = new PersianDate(shownYear, shownMonth, 1);
        title.setText(handler.getMonthName(first) + " " + handler.formatNumber(shownYear));
        grid.removeAllViews();
        LinearLayout row = row();
        for (String name : WEEK_DAYS)
            row.addView(cell(name, null));
        grid.addView(row);
        int offset = handler.getDayOfWeek(first);
        int length = handler.getMonthLength(shownYear, shownMonth);
        for (int i = 0; i < (offset + length + 6) / 7 * 7; i++) {
            if (i % 7 == 0)
                grid.addView(row = row());
            int day = i - offset + 1;
            if (day < 1 || day > length) {
                row.addView(cell("", null));
                continue;
            }
            final PersianDate date = new PersianDate(shownYear, shownMonth, day);
            TextView cell = cell(handler.formatNumber(day), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = date;
                    showMonth();
                    if (handler.getOnDayClickedListener() != null)
                        handler.getOnDayClickedListener().onClick(date);
                }
            });
            cell.setTag(date);
            if (date.equals(selected)) {
                if (handler.getSelectedDayBackground() != 0)
                    cell.setBackgroundResource(handler.getSelectedDayBackground());
                cell.setTextColor(handler.getColorNormalDaySelected());
            }
            row.addView(cell);
        }
    }

    private void changeMonth(int delta) {
        int months = shownYear * 12 + shownMonth - 1 + delta;
        shownYear = months / 12;
        shownMonth = months % 12 + 1;
        showMonth();
        if (onMonthChangedListener != null)
            onMonthChangedListener.onChanged(new PersianDate(shownYear, shownMonth, 1));
    }

    public PersianCalendarHandler getCalendar() {
        return handler;
    }

    /** Shows the date's month with the date selected, and reports the month. */
    public void goToDate(PersianDate date) {
        selected = date;
        shownYear = date.getYear();
        shownMonth = date.getMonth();
        showMonth();
        if (onMonthChangedListener != null)
            onMonthChangedListener.onChanged(date);
    }

    public void goToToday() {
        goToDate(handler.getToday());
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    /** The listener is kept by the handler, whose getOnDayClickedListener() returns it. */
    public void setOnDayClickedListener(OnDayClickedListener listener) {
        handler.setOnDayClickedListener(listener);
    }
}
