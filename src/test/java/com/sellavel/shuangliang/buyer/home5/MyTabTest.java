package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job M1: the My tab shows the buyer's name and wallets; its share dialog copies the invitation link or shares it. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Test
    public void theMyTabShowsTheWalletsAndSharesTheInvitation() throws Exception {
        Driver app = Driver.loggedIn("13800000001", "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        app.click(R.id.tv_tab5).sees("柯桥织造").sees("钱包余额:5000.00元").sees("物流钱包:0点");
        // The share link comes with the tab, in its own request.
        Field link = MyFragment.class.getDeclaredField("shareUrl");
        link.setAccessible(true);
        app.until(screen -> {
            for (Fragment tab : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                try {
                    if (tab instanceof MyFragment && link.get(tab) != null) {
                        return true;
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return false;
        });

        app.click(R.id.tv_uer_drawback).tapInDialog("复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("page/share?invite=1"));
        // No WeChat app to share to here: the share reports a cancel.
        app.quiet().click(R.id.tv_uer_drawback).tapInDialog("微信").toast("分享取消");
    }
}
