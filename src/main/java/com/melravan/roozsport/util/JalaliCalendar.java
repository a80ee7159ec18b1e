package com.melravan.roozsport.util;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Gregorian to Jalali (Solar Hijri) dates. Leap years follow the 33-year rule, (25y + 11) mod 33 < 8,
 * which matches the official calendar for the years this app shows.
 */
public class JalaliCalendar {
    static final long DAY_MILLIS = 86400000L;
    // days from Jalali 1/1/1 to 1970-01-01 (1348/10/11)
    private static final int EPOCH = 492268;
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /**
     * Days since 1970-01-01 of a Jalali date; jm is 1-based. (8y + 21) / 33 counts the leap years
     * before year y.
     */
    static int toDays(int jy, int jm, int jd) {
        return 365 * (jy - 1) + (8 * jy + 21) / 33 + (jm < 8 ? 31 * (jm - 1) : 30 * (jm - 1) + 6) + jd - 1 - EPOCH;
    }

    /**
     * Takes and gives a 0-based month: 2024, 2, 20 (March 20) gives 1403, 0, 1.
     */
    public static YearMonthDate gregorianToJalali(YearMonthDate gregorian) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(gregorian.year, gregorian.month, gregorian.day);
        int days = (int) (calendar.getTimeInMillis() / DAY_MILLIS);
        int year = (days + EPOCH) * 33 / 12053 + 1;
        while (toDays(year + 1, 1, 1) <= days) year++;
        while (toDays(year, 1, 1) > days) year--;
        int dayOfYear = days - toDays(year, 1, 1);
        return dayOfYear < 186 ? new YearMonthDate(year, dayOfYear / 31, dayOfYear % 31 + 1)
                : new YearMonthDate(year, (dayOfYear - 186) / 30 + 6, (dayOfYear - 186) % 30 + 1);
    }

    public static class YearMonthDate {
        private int year;
        private int month;
        private int day;

        public YearMonthDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        /**
         * Day and Persian month name of a Jalali date, e.g. "1 فروردین".
         */
        public String monthDay() {
            return day + " " + MONTH_NAMES[month];
        }

        /**
         * yyyy/MM/dd with Latin digits, e.g. "1403/01/01".
         */
        @Override
        public String toString() {
            return String.format(Locale.US, "%04d/%02d/%02d", year, month + 1, day);
        }
    }
}
