package com.sellavel.shuangliang;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.utils.Prefer;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in tests as a person would, from its start, against the backend stand-in: lets the app's main
 * thread and its requests run, and opens each screen the app starts.
 */
public final class Driver {
    public final Backend backend = Backend.running();
    public Activity screen;

    /** Starts the app from its launcher (after the splash countdown). */
    public static Driver start() throws Exception {
        newProcess();
        Driver driver = new Driver();
        driver.screen = AppHost.startApp(4);
        return driver;
    }

    /**
     * Robolectric runs every test in one process with a new application: forget what the app keeps process-wide
     * (its preferences and chat database singletons), as a new process would.
     */
    public static void newProcess() throws Exception {
        ChatDBManager.getInstance().closeDB();
        Field prefer = Prefer.class.getDeclaredField("mInstance");
        prefer.setAccessible(true);
        prefer.set(null, null);
    }

    /** Runs the app until the condition holds on the current screen (10 s at the most). */
    public Driver until(Predicate<Activity> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen = AppHost.next(screen);
            if (condition.test(screen)) {
                return this;
            }
            if (System.currentTimeMillis() > end) {
                fail("still on " + screen.getClass().getSimpleName() + ", last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(10);
        }
    }

    /** Runs the app until it shows a screen of this type. */
    public Driver on(Class<? extends Activity> type) throws Exception {
        return until(type::isInstance);
    }

    /** Runs the app until the last toast says this. */
    public Driver toast(String text) throws Exception {
        return until(activity -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public Driver type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        return this;
    }

    public Driver click(int id) {
        screen.findViewById(id).performClick();
        return this;
    }

    /** Runs the app until a shown dialog (such as the app's own toast dialog, BaseActivity.MyToast) says this. */
    public Driver says(String text) throws Exception {
        return until(activity -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
        });
    }

    /**
     * Runs the app until the current screen finishes, then goes back to the earlier screen, handing it the
     * finished screen's result as Android would when that screen was started for a result.
     */
    public Driver returnTo(Activity previous) throws Exception {
        Activity finished = screen;
        until(activity -> finished.isFinishing());
        Integer requestCode = null;
        // Robolectric lists the started activities latest first: the first match is how this screen was started.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
             (started = shadowOf(previous).getNextStartedActivityForResult()) != null; ) {
            if (requestCode == null && started.intent.filterEquals(finished.getIntent())) {
                requestCode = started.requestCode;
            }
        }
        screen = previous;
        if (requestCode != null && requestCode >= 0) {
            org.robolectric.shadows.ShadowActivity shadow = shadowOf(finished);
            shadowOf(previous).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
        return this;
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the app and logs in with the account's password on the login screens (job A1), until a main screen shows. */
    public static Driver loggedIn(String account, String password) throws Exception {
        Driver app = start();
        app.type(R.id.et_zhanghao, account).click(R.id.tv_start).on(com.sellavel.shuangliang.buyer.home5.Login.LoginNextActivity.class);
        app.type(R.id.et_pwd, password).click(R.id.tv_denglu);
        return app.until(activity -> activity instanceof MainActivity || activity instanceof com.sellavel.shuangliang.store.Main2Activity);
    }

    /**
     * A new account in the backend, a copy of the account with this phone under a new phone and short name (tests that
     * change an account use one, leaving the seed accounts as they are); returns its phone.
     */
    public static String newAccountLike(String mobile) {
        backend.Store store = Backend.running().store;
        synchronized (store) {
            java.util.Map<String, Object> user = new java.util.LinkedHashMap<>(store.find("users", "mobile", mobile));
            String phone = String.format("139%08d", Integer.parseInt(store.nextId()));
            user.put("mobile", phone);
            user.put("abbname", user.get("abbname") + phone.substring(7));
            store.insert("users", user);
            return phone;
        }
    }

    /** Runs the app until no dialog shows (the app's toast dialog, BaseActivity.MyToast, closes itself after 1.5 s). */
    public Driver quiet() throws Exception {
        return until(activity -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    /** In the picker dialog shown last (bigkoo's option or time picker), turns its wheels to these indexes in turn and confirms. */
    public Driver pick(int... indexes) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        java.util.List<TextView> texts = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof android.widget.NumberPicker) {
                wheels.add((android.widget.NumberPicker) view);
            } else if (view instanceof TextView) {
                texts.add((TextView) view);
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        for (int i = 0; i < indexes.length; i++) {
            android.widget.NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(indexes[i]);
            android.widget.NumberPicker.OnValueChangeListener turned = shadowOf(wheel).getOnValueChangeListener();
            if (turned != null) {
                turned.onValueChange(wheel, old, indexes[i]);
            }
        }
        for (TextView text : texts) {
            if ("确定".equals(text.getText().toString())) {
                text.performClick();
            }
        }
        return this;
    }

    /** Runs a map screen (base/BaseMapLocActivity) until it shows its search results over its loaded industrial areas. */
    public Driver mapResults() throws Exception {
        Field areas = com.sellavel.shuangliang.base.BaseMapLocActivity.class.getDeclaredField("areas");
        areas.setAccessible(true);
        return until(map -> {
            try {
                java.util.List<?> loaded = (java.util.List<?>) areas.get(map);
                return loaded != null && !loaded.isEmpty()
                        && map.findViewById(R.id.rl_address_list).getVisibility() == android.view.View.VISIBLE;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
