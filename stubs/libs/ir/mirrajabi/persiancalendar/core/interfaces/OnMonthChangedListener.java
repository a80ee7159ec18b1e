// Stand-in for persian-calendar-view (ir.mirrajabi.persiancalendar): hears the shown month change.
package ir.mirrajabi.persiancalendar.core.interfaces;

import ir.mirrajabi.persiancalendar.core.models.PersianDate;

public interface OnMonthChangedListener {
    void onChanged(PersianDate date);
}
