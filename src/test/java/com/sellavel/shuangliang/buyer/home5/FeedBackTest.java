/*
 * Drives the buyer's My tab through the feedback form and the help pages, then checks what the
 * backend stored. Each test starts from myTab, which logs in and waits for the wallet balance line
 * before any click. The feedback test attaches one photo through the image picker and submits
 * text. It then reads the suggestions table by the user id it looks up from the phone. The second
 * test submits an empty form and expects the refusal message.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job M10: feedback with a photo, and the help pages opened in the web view; empty feedback is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    /**
     * Logs in with the fixed password and opens the fifth tab; waiting for the balance text lets
     * later clicks land on a loaded tab.
     */
    private static Driver myTab(String phone) throws Exception {
        return Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("钱包余额:5000.00元");
    }

    @Test
    public void aBuyerSendsFeedbackWithAPhotoAndReadsTheHelp() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        Driver app = myTab(phone);
        Activity main = app.screen;
        // Camera and storage permissions are granted before the photo slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity form = app.click(R.id.tv_user_fankui).on(FeedBackActivity.class).screen;
        RecyclerView photos = form.findViewById(R.id.recycler_pic);
        // The empty form shows one item in the photo list; after returning from the picker the
        // adapter's count must reach 2, which is one more than before.
        app.until(screen -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.item_publishTask_image).performClick();
        app.on(ImageGridActivity.class).returnTo(form).until(screen -> photos.getAdapter().getItemCount() == 2);
        app.type(R.id.activity_feed_back_editText, "希望增加按区域筛选供应商的功能").click(R.id.tv_function).toast("提交成功").returnTo(main);

        // Suggestions are keyed by user id rather than phone, so the id is read from the users row
        // first; a non-empty pic field shows a photo was stored with the text.
        Object id = Backend.running().store.find("users", "mobile", phone).get("id");
        List<Map<String, Object>> suggestions = Backend.running().store.where("suggestions", "user_id", id);
        assertEquals("希望增加按区域筛选供应商的功能", suggestions.get(0).get("content"));
        assertFalse(suggestions.get(0).get("pic").toString().isEmpty());

        // The help entry must open the web view with a url extra ending in the logistics terms
        // path.
        app.click(R.id.tv_user_help).on(HelpActivity.class).tap("物流权责条款").on(WebViewActivity.class);
        assertTrue(app.screen.getIntent().getStringExtra("url").endsWith("page/logistics_terms"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        // Uses the seeded account directly, since nothing is stored here and no fresh account is
        // needed.
        myTab("13800000001").click(R.id.tv_user_fankui).on(FeedBackActivity.class).click(R.id.tv_function).says("请填写反馈内容");
    }
}
