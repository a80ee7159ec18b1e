// Stand-in for persian-calendar-view (ir.mirrajabi.persiancalendar): hears a tapped day.
package ir.mirrajabi.persiancalendar.core.interfaces;

import ir.mirrajabi.persiancalendar.core.models.PersianDate;

public interface OnDayClickedListener {
    void onClick(PersianDate date);
}
