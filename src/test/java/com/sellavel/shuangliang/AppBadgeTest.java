/*
 * Checks that the app's badge service reports unread notices to the launcher. The test registers a
 * home activity and a badge-count receiver in one package in Robolectric's package manager, logs
 * in a seeded account, and lets the app start its badge service. It then waits until a broadcast
 * addressed to that package carries a count of 2.
 */
package com.sellavel.shuangliang;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.sellavel.shuangliang.service.BadgeIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppBadgeTest {

    @Test
    public void theLauncherBadgeShowsTheUnreadNoticesOnceTheMainScreenHasItsCounters() throws Exception {
        // The home screen is a launcher that shows badges (one of those ShortcutBadger's default badger serves).
        Application application = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        ComponentName home = new ComponentName("fr.neamar.kiss", "fr.neamar.kiss.MainActivity");
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // MAIN with HOME and DEFAULT makes this activity resolve as the home screen.
        packages.addActivityIfNotPresent(home);
        packages.addIntentFilterForActivity(home, homeFilter);
        ComponentName badges = new ComponentName("fr.neamar.kiss", "fr.neamar.kiss.BadgeReceiver");
        packages.addReceiverIfNotPresent(badges);
        packages.addIntentFilterForReceiver(badges, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        // 柯桥印染 has two unread system notices.
        Driver app = Driver.loggedIn("13800000601", "abc123");
        // Runs the app until it starts the badge service, then creates it and hands it that start.
        app.service(BadgeIntentService.class);
        app.until(screen -> {
            for (Intent sent : shadowOf(application).getBroadcastIntents()) {
                // A default of -1 means a broadcast without the count extra never matches; until
                // fails after 20 s.
                if ("fr.neamar.kiss".equals(sent.getPackage()) && sent.getIntExtra("badge_count", -1) == 2) {
                    return true;
                }
            }
            return false;
        });
    }
}
