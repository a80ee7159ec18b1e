package com.melravan.roozsport.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

import standin.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the match tests share. Screens are kept as controllers so a test can pause, resume and
 * close them as Android would; closing ends the polling timers of their fragments.
 */
final class MatchScreens {

    private MatchScreens() {
    }

    /** MainActivity as SplashActivity starts it, in a new process. */
    static ActivityController<MainActivity> main() {
        AppDriver.newProcess();
        return AppDriver.controller(MainActivity.class, new Intent());
    }

    /** The screen from started last, shown as Android would show it. */
    static ActivityController<? extends Activity> open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return AppDriver.controller(target, intent);
    }

    static void close(ActivityController<?> screen) {
        screen.pause().stop().destroy();
    }

    /** Runs the main looper for two seconds of app time, so animations (a rebound row's) end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static String team(int id) {
        return ApiServer.store().find("teams", id).get("local_name").getAsString();
    }

    /** The row of list whose texts hold text, scrolled to as a user would; null if none. */
    static View row(RecyclerView list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (AppDriver.screen(row(list, i)).contains(text))
                return row(list, i);
        return null;
    }

    /** The texts of each row of list, in order. */
    static List<String> rows(RecyclerView list) throws Exception {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            rows.add(AppDriver.screen(row(list, i)));
        return rows;
    }

    private static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the shown fragment of that class, searched through child fragment managers. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static View find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null)
                return f.getView();
            View inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }
}
