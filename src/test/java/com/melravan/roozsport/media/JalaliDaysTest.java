package com.melravan.roozsport.media;

import com.melravan.roozsport.util.PersianCalendar;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The Jalali day the newspaper calendar gives, as the Gregorian day the newspapers are asked for. */
public class JalaliDaysTest {

    private static String day(int year, int month, int day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(PersianCalendar.getGregorianCalendar(year, month, day).getTime());
    }

    @Test
    public void jalaliDaysGiveTheirGregorianDays() {
        assertEquals("2024-03-20", day(1403, 1, 1));   // Nowruz
        assertEquals("2024-09-21", day(1403, 6, 31));  // last 31-day month
        assertEquals("2024-09-22", day(1403, 7, 1));
        assertEquals("2024-12-31", day(1403, 10, 11));
        assertEquals("2025-01-01", day(1403, 10, 12));
        assertEquals("2025-03-20", day(1403, 12, 30)); // leap year's last day
        assertEquals("2025-03-21", day(1404, 1, 1));
        assertEquals("2021-03-20", day(1399, 12, 30));
    }
}
