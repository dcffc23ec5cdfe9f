/*
 * Tests two dialogs that appear after login. In the first, a version row is added to the running
 * backend, and a new account like the seed buyer sees the update dialog and postpones it. Prefer
 * must then hold the postponed code, and a second start of the app, still logged in, must not show
 * the update dialog again. The finally block removes the row again. In the second, a seed account
 * is asked to update its industrial area, and confirming opens ChangeIndustrialActivity.
 */
package com.sellavel.shuangliang;

import android.app.Dialog;

import com.sellavel.shuangliang.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;
import backend.Call;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void aNewerVersionIsOfferedOnTheMainScreenAndAPostponedOneWaits() throws Exception {
        Store store = Backend.running().store;
        Map<String, Object> version;
        // The insert holds the store's lock, as the other test helpers do when they write the
        // backend's tables.
        synchronized (store) {
            version = store.insert("versions", Call.map("code", "1.6.8", "content", "修复聊天图片发送失败", "url", "", "force", "0"));
        }
        try {
            Driver app = Driver.loggedIn(Driver.newAccountLike("13800000001"), "abc123");
            app.says("修复聊天图片发送失败");
            ShadowDialog.getLatestDialog().findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
            assertEquals("1.6.8", Prefer.getInstance().getVersionCode());

            // The app again, still logged in: the postponed version is not offered again yet.
            app = Driver.start().on(MainActivity.class);
            // end is fixed once, so the run below keeps the app going for about 1500 ms of
            // wall-clock time.
            long end = System.currentTimeMillis() + 1500;
            app.until(screen -> System.currentTimeMillis() > end);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // This passes when the latest dialog is closed, or when it is some other dialog
            // without the version cancel button.
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.versionchecklib_version_dialog_cancel) != null);
        } finally {
            synchronized (store) {
                store.table("versions").remove(version);
            }
        }
    }

    @Test
    public void aUserWhoseIndustrialAreaIsGoneIsAskedToPickAnother() throws Exception {
        Driver app = Driver.loggedIn("13800000602", "abc123");
        app.says("为了更好的为您服务，请更新您的工业区选择");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        app.on(ChangeIndustrialActivity.class);
    }
}
