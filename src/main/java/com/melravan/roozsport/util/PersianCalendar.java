package com.melravan.roozsport.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Jalali (Solar Hijri) to Gregorian dates.
 */
public class PersianCalendar {

    /**
     * Midnight, in the default time zone, of the Gregorian day of a Jalali date; jm is 1-based, as
     * PersianDate.getMonth gives it.
     */
    public static Calendar getGregorianCalendar(int jy, int jm, int jd) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(JalaliCalendar.toDays(jy, jm, jd) * JalaliCalendar.DAY_MILLIS);
        return new GregorianCalendar(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    }
}
