// Stand-in for persian-calendar-view (ir.mirrajabi.persiancalendar): a Jalali date (month 1..12), equal by value.
package ir.mirrajabi.persiancalendar.core.models;

public class PersianDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    public PersianDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PersianDate))
            return false;
        PersianDate d = (PersianDate) o;
        return year == d.year && month == d.month && dayOfMonth == d.dayOfMonth;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + dayOfMonth;
    }
}
