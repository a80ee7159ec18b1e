// Stand-in for AppRater (org.codechimp.apprater): counts launches and days, then asks the user to rate the app.
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppRater {
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String PREFS = "apprater";
    private static final String LAUNCHES = "launch_count";
    private static final String FIRST_LAUNCH = "date_first_launch";
    private static final String REMIND_AT = "date_remind_at";
    private static final String NEVER = "dont_show_again";

    private static boolean darkTheme;
    private static Market market = new GoogleMarket();
    private static int daysForRemindLater = 1;

    /** Counts this launch and shows the prompt once both thresholds are passed. */
    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(NEVER, false))
            return;
        long now = System.currentTimeMillis();
        long launches = prefs.getLong(LAUNCHES, 0) + 1;
        long firstLaunch = prefs.getLong(FIRST_LAUNCH, now);
        prefs.edit().putLong(LAUNCHES, launches).putLong(FIRST_LAUNCH, firstLaunch).apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT && now >= firstLaunch + DAYS_UNTIL_PROMPT * DAY
                && now >= prefs.getLong(REMIND_AT, 0))
            showRateDialog(context, prefs);
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        // Unlike the AppRater library, which reads its dialog text from string resources, this
        // stub fixes the title, message and button labels in Persian.
        new AlertDialog.Builder(context, darkTheme ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle("امتیاز به برنامه")
                .setMessage("اگر از این برنامه راضی هستید، لطفاً چند لحظه وقت بگذارید و به آن امتیاز دهید.")
                .setPositiveButton("امتیاز می‌دهم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(NEVER, true).apply();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, market.getMarketURI(context)));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                })
                .setNeutralButton("بعداً", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putLong(REMIND_AT, System.currentTimeMillis() + daysForRemindLater * DAY).apply();
                    }
                })
                .setNegativeButton("نه، ممنون", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(NEVER, true).apply();
                    }
                })
                .show();
    }

    public static void setDarkTheme() {
        darkTheme = true;
    }

    public static void setLightTheme() {
        darkTheme = false;
    }

    public static void setMarket(Market market) {
        AppRater.market = market;
    }

    public static void setNumDaysForRemindLater(int days) {
        daysForRemindLater = days;
    }
}
