/*
 * Before each test, starts a fresh process and empties the store's match list; each test then
 * opens the TV schedule and waits for its progress container to hide. A single added match must
 * render as the Jalali day and month, the year, the time as "HH : mm" in Persian digits, the
 * channels joined by " - ", and the home and away teams' local names. A summer match must keep its
 * +03:30 wall time, and an empty schedule shows the no-content image.
 */
package com.melravan.roozsport.media;

import android.app.Activity;
import android.view.View;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;
import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private MainActivity main;

    @Before
    public void noMatches() throws Exception {
        main = Media.start();
        Store store = ApiServer.store();
        // The list is cleared while holding the store's monitor, so other code that synchronizes
        // on the store does not see it mid-change.
        synchronized (store) {
            store.list("matches").clear();
        }
    }

    private Activity openSchedule() throws Exception {
        main.findViewById(R.id.tv_schedule_button).performClick();
        Activity page = AppDriver.next(main);
        // The page counts as loaded once progress_bar_container is GONE; text read before that
        // could be empty.
        AppDriver.waitFor(() -> page.findViewById(R.id.progress_bar_container).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void rowShowsTeamsPersianDateTimeAndChannels() throws Exception {
        ApiServer.store().add("matches", "{\"id\":2001,\"competition\":1,\"season\":11,\"home\":1,\"away\":5,\"status\":\"scheduled\","
                + "\"start_datetime\":\"2025-01-10T18:05:00+03:30\",\"channels\":[\"شبکه ورزش\",\"شبکه سه\"]}");
        Activity page = openSchedule();
        // 2025-01-10 is 21 Dey 1403
        assertEquals("۲۱ دی\n۱۴۰۳\n۱۸ : ۰۵\nشبکه ورزش - شبکه سه\n" + ApiServer.store().find("teams", 1).get("local_name").getAsString()
                + "\n" + ApiServer.store().find("teams", 5).get("local_name").getAsString() + "\n", AppDriver.screen(page));
        // With a row present, the no-content image stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.no_content_found_iv).getVisibility());
    }

    @Test
    public void summerProgrammesShowTehranTimeWithoutDaylightSaving() throws Exception {
        ApiServer.store().add("matches", "{\"id\":2002,\"competition\":1,\"season\":11,\"home\":1,\"away\":5,\"status\":\"scheduled\","
                + "\"start_datetime\":\"2025-07-10T23:40:00+03:30\",\"channels\":[\"شبکه سه\"]}");
        // 2025-07-10 is 19 Tir 1404; Iran has kept +03:30 all year since 2022
        String screen = AppDriver.screen(openSchedule());
        // 23:40 at +03:30 must read ۲۳ : ۴۰ on 19 Tir; a display that added a daylight-saving hour
        // would read 00 : 40 on 20 Tir.
        assertTrue(screen, screen.startsWith("۱۹ تیر\n۱۴۰۴\n۲۳ : ۴۰\n"));
    }

    @Test
    public void noScheduleShowsTheNoContentImage() throws Exception {
        Activity page = openSchedule();
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_content_found_iv).getVisibility());
    }
}
