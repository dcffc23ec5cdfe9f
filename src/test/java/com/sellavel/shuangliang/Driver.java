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
     * Robolectric runs every test in one process with a new application: end the app's last process as Android
     * would (its requests answered, its screens and services ended, their sockets closed) and forget what the app
     * keeps process-wide (its preferences and chat database singletons), as a new process would.
     */
    public static void newProcess() throws Exception {
        settle();
        for (int i = AppHost.OPENED.size() - 1; i >= 0; i--) {
            AppHost.OPENED.get(i).pause().stop().destroy();
        }
        AppHost.OPENED.clear();
        for (android.app.Service service : SERVICES) {
            end(service);
        }
        SERVICES.clear();
        settle();
        // EventBus hands events to the main thread one message at a time: a message that an earlier test's end
        // dropped from the main thread's queue would hold back every later event.
        Field posterField = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        android.os.Handler poster = (android.os.Handler) posterField.get(org.greenrobot.eventbus.EventBus.getDefault());
        synchronized (poster) {
            if (!poster.hasMessages(0)) {
                Field active = poster.getClass().getDeclaredField("handlerActive");
                active.setAccessible(true);
                active.set(poster, false);
            }
        }
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        ChatDBManager.getInstance().closeDB();
        Field prefer = Prefer.class.getDeclaredField("mInstance");
        prefer.setAccessible(true);
        prefer.set(null, null);
    }

    /**
     * Ends a service as its process's end would: its sockets close and what it has scheduled (such as a reconnect) is
     * dropped, so that it does not live on beside the next process.
     */
    private static void end(android.app.Service service) throws Exception {
        android.os.HandlerThread thread = new android.os.HandlerThread("ended process");
        thread.start();
        Looper ended = thread.getLooper();
        thread.quit();
        for (Field field : service.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(service);
            if (value instanceof android.os.Handler) {
                ((android.os.Handler) value).removeCallbacksAndMessages(null);
                field.set(service, new android.os.Handler(ended));
            } else if (value instanceof okhttp3.WebSocket) {
                ((okhttp3.WebSocket) value).cancel();
            }
        }
        service.onDestroy();
    }

    /** Runs the app until the requests it has sent are answered and handled (10 s at the most). */
    private static void settle() throws Exception {
        Field executor = org.xutils.http.HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
        executor.setAccessible(true);
        Field pool = org.xutils.common.task.PriorityExecutor.class.getDeclaredField("mThreadPoolExecutor");
        pool.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor requests = (java.util.concurrent.ThreadPoolExecutor) pool.get(executor.get(null));
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        } while ((requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the app until the condition holds on the current screen (20 s at the most). */
    public Driver until(Predicate<Activity> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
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
        ((TextView) reach(screen.findViewById(id), screen.getResources().getResourceEntryName(id))).setText(text);
        return this;
    }

    public Driver click(int id) {
        reach(screen.findViewById(id), screen.getResources().getResourceEntryName(id)).performClick();
        return this;
    }

    /**
     * The view, once scrolled into sight as a person would scroll to it; a test fails when a person could not reach
     * it: hidden, without a size, or off the screen.
     */
    private static android.view.View reach(android.view.View view, String name) {
        if (view != null && view.isShown()) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            if (view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return view;
            }
        }
        fail(name + " is not shown on " + (view == null ? "this screen" : view.getContext().getClass().getSimpleName()));
        return null;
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
        // Android destroys a finished screen: it no longer answers broadcasts and events.
        for (int i = AppHost.OPENED.size() - 1; i >= 0; i--) {
            if (AppHost.OPENED.get(i).get() == finished) {
                AppHost.OPENED.remove(i).pause().stop().destroy();
            }
        }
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

    /** The backend's user row of this phone. */
    public static java.util.Map<String, Object> user(String phone) {
        backend.Store store = Backend.running().store;
        synchronized (store) {
            return store.find("users", "mobile", phone);
        }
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

    /** Makes the current screen again, its saved state handed on, as Android does when the phone turns. */
    public Driver recreate() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> opened : AppHost.OPENED) {
            if (opened.get() == screen) {
                screen = opened.recreate().get();
                return this;
            }
        }
        fail(screen.getClass().getSimpleName() + " was not opened by the app");
        return this;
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

    private final java.util.Map<Class<?>, android.app.Service> services = new java.util.HashMap<>();
    private static final java.util.List<android.app.Service> SERVICES = new java.util.ArrayList<>();
    private int serviceStarts;

    /**
     * Runs the app until it has started a service of this type, and returns it: each service the app starts is
     * created on its first start (or its first after it stopped itself) and handed every start, as Android would
     * (Robolectric only records the starts).
     */
    public <T extends android.app.Service> T service(Class<T> type) throws Exception {
        until(activity -> {
            for (android.content.Intent started; (started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                try {
                    Class<? extends android.app.Service> startedType = Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class);
                    android.app.Service service = services.get(startedType);
                    if (service == null || shadowOf(service).isStoppedBySelf()) {
                        service = org.robolectric.Robolectric.buildService(startedType, started).create().get();
                        services.put(startedType, service);
                        SERVICES.add(service);
                    }
                    service.onStartCommand(started, 0, ++serviceStarts);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return services.containsKey(type);
        });
        return type.cast(services.get(type));
    }

    /** True when this view, or one inside it, is shown with a text containing this. */
    public static boolean showsText(android.view.View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the app until the current screen shows a text containing this, scrolling its lists down to it as a person would. */
    public Driver sees(String text) throws Exception {
        return until(screen -> showsText(screen.getWindow().getDecorView(), text) || scrollLists(screen.getWindow().getDecorView()));
    }

    /**
     * Clicks the view with this id in the innermost list row that shows a text containing this, once the app shows
     * that row (scrolling the screen's lists down to it).
     */
    public Driver clickIn(String text, int id) throws Exception {
        android.view.View[] target = new android.view.View[1];
        until(screen -> (target[0] = inRow(screen.getWindow().getDecorView(), text, id)) != null || scrollLists(screen.getWindow().getDecorView()));
        target[0].performClick();
        return this;
    }

    /** The texts of every row of this list, read from its top to its end; the list is scrolled back to its top. */
    public java.util.Set<String> listTexts(int listId) throws Exception {
        android.support.v7.widget.RecyclerView list = screen.findViewById(listId);
        java.util.Set<String> texts = new java.util.LinkedHashSet<>();
        list.scrollToPosition(0);
        boolean more = true;
        while (more) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            collectTexts(list, texts);
            more = list.canScrollVertically(1);
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
        }
        toTop(listId);
        return texts;
    }

    /** Scrolls this list back to its top. */
    public Driver toTop(int listId) {
        ((android.support.v7.widget.RecyclerView) screen.findViewById(listId)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return this;
    }

    /**
     * Types this into the text field, focused as a tap would focus it (Robolectric's activity reports the focus set
     * through its shadow), and presses the keyboard's search key.
     */
    public Driver search(int id, String text) {
        TextView field = screen.findViewById(id);
        field.setText(text);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return this;
    }

    /** In the dialog shown last, clicks the keys showing these texts in turn (such as a PIN keyboard's). */
    public Driver press(String... keys) {
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String key : keys) {
            java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
            views.add(root);
            while (!views.isEmpty()) {
                android.view.View view = views.poll();
                if (view instanceof TextView && view.hasOnClickListeners() && key.equals(((TextView) view).getText().toString())) {
                    view.performClick();
                    break;
                }
                if (view instanceof android.view.ViewGroup) {
                    for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                        views.add(((android.view.ViewGroup) view).getChildAt(i));
                    }
                }
            }
        }
        return this;
    }

    /** The shown view with this id in the innermost list row (of a list in step) that shows a text containing this, or null. */
    public static android.view.View inRow(android.view.View view, String text, int id) {
        if (!(view instanceof android.view.ViewGroup) || !view.isShown()) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            android.view.View found = inRow(child, text, id);
            if (found == null && group instanceof android.support.v7.widget.RecyclerView && inStep((android.support.v7.widget.RecyclerView) group) && showsText(child, text)) {
                found = child.findViewById(id);
                found = found != null && found.isShown() ? found : null;
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Scrolls the shown lists on by half their size, as a person looking for something: sideways lists first (such
     * as a strip of tabs), else those that go down; nothing while a dialog shows (such as the app's loading dialog:
     * a person waits for it). False, so that a wait goes on.
     */
    private static boolean scrollLists(android.view.View root) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return false;
        }
        java.util.List<android.support.v7.widget.RecyclerView> lists = new java.util.ArrayList<>();
        shownLists(root, lists);
        lists.removeIf(list -> !inStep(list));
        boolean sideways = false;
        for (android.support.v7.widget.RecyclerView list : lists) {
            if (list.canScrollHorizontally(1)) {
                list.scrollBy(Math.max(1, list.getWidth() / 2), 0);
                sideways = true;
            }
        }
        for (android.support.v7.widget.RecyclerView list : lists) {
            if (!sideways && list.canScrollVertically(1)) {
                list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            }
        }
        return false;
    }

    /**
     * True when the list shows what its adapter holds: an app that changed its data and has not told the list yet
     * (as while it reloads) would have the list bind rows that are gone, if it scrolled now.
     */
    public static boolean inStep(android.support.v7.widget.RecyclerView list) {
        try {
            Field state = android.support.v7.widget.RecyclerView.class.getDeclaredField("mState");
            state.setAccessible(true);
            return list.getAdapter() != null && !list.hasPendingAdapterUpdates()
                    && ((android.support.v7.widget.RecyclerView.State) state.get(list)).getItemCount() == list.getAdapter().getItemCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void shownLists(android.view.View view, java.util.List<android.support.v7.widget.RecyclerView> lists) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.support.v7.widget.RecyclerView) {
            lists.add((android.support.v7.widget.RecyclerView) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                shownLists(((android.view.ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private static void collectTexts(android.view.View view, java.util.Set<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Copies the backend rows of a table whose field holds one value (such as a seed account's id) to rows holding
     * another (a new account's), each under a new id; returns the copies.
     */
    public static java.util.List<java.util.Map<String, Object>> copyRows(String table, String field, Object from, Object to) {
        backend.Store store = Backend.running().store;
        synchronized (store) {
            java.util.List<java.util.Map<String, Object>> copies = new java.util.ArrayList<>();
            for (java.util.Map<String, Object> row : store.where(table, field, from)) {
                java.util.Map<String, Object> copy = new java.util.LinkedHashMap<>(row);
                copy.put(field, to);
                copies.add(store.insert(table, copy));
            }
            return copies;
        }
    }

    /**
     * Taps what shows this text, as a finger would (a button without an id, a row of a menu): the shown view with
     * exactly this text, or its nearest enclosing view that takes clicks.
     */
    public Driver tap(String text) throws Exception {
        android.view.View[] found = new android.view.View[1];
        until(screen -> (found[0] = withText(screen.getWindow().getDecorView(), text)) != null);
        android.view.View view = found[0];
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        reach(view, text).performClick();
        return this;
    }

    private static android.view.View withText(android.view.View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** In the dialog shown last (such as a bottom sheet of choices), taps what shows this text, as tap does on the screen. */
    public Driver tapInDialog(String text) throws Exception {
        android.view.View[] found = new android.view.View[1];
        until(screen -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && (found[0] = withText(dialog.getWindow().getDecorView(), text)) != null;
        });
        android.view.View view = found[0];
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        return this;
    }

    /**
     * Clicks the view with this id nearest the shown text containing this: in the smallest part of the screen around
     * that text that holds such a view (as a person taps the box beside a caption, on the page that shows it).
     */
    public Driver clickBeside(String text, int id) throws Exception {
        android.view.View[] target = new android.view.View[1];
        until(screen -> (target[0] = beside(screen.getWindow().getDecorView(), text, id)) != null);
        target[0].performClick();
        return this;
    }

    private static android.view.View beside(android.view.View view, String text, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            for (android.view.ViewParent parent = view.getParent(); parent instanceof android.view.View; parent = parent.getParent()) {
                android.view.View found = ((android.view.View) parent).findViewById(id);
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = beside(((android.view.ViewGroup) view).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
