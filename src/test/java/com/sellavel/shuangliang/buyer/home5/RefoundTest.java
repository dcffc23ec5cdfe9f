/*
 * Opens a paid order's refund screen through the My tab, the order list and the order detail. One
 * test submits a refund with a photo and a reason; the other submits with no reason. The order row
 * is copied for each test and handed back through a one-element array, so a test can read the
 * order's status and look up the refund rows written for it in the backend store.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Orders;
import com.sellavel.shuangliang.buyer.home4.OrderDetialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job O4: ask for a refund of a paid order with a photo (RefoundActivity); an empty reason refused. */
@RunWith(RobolectricTestRunner.class)
public class RefoundTest {

    /** A new buyer with a paid order (4520.00), on its refund screen from the order's detail. */
    private static Driver refunding(Map<String, Object>[] order) throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        // The copy goes into the caller's array before login, so the order exists when the list
        // loads and the test keeps a handle on it.
        order[0] = Orders.copy("5831", Orders.id(phone), "401");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).sees("全部订单").click(R.id.tv_order).on(AllOrderActivity.class);
        // The order is found in the list by its paid amount, 4520.00.
        Orders.row(app, "实付：4520.00元").performClick();
        return app.on(OrderDetialActivity.class).sees("绍兴袍江绸布有限公司").click(R.id.tv_tuikuan).on(RefoundActivity.class);
    }

    @Test
    public void aBuyerAsksForARefundWithAPhoto() throws Exception {
        // Java cannot create an array of a generic type, so a raw Map array is made and the
        // unchecked warning is suppressed.
        @SuppressWarnings("unchecked") Map<String, Object>[] order = new Map[1];
        Driver app = refunding(order);
        Activity form = app.screen;
        // Camera and storage permissions are granted before the picker is opened from the form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.click(R.id.item_publishTask_image).on(ImageGridActivity.class).returnTo(form);
        // The test takes two items in the picture list as the sign that the picked photo has been
        // added.
        app.until(screen -> ((RecyclerView) screen.findViewById(R.id.recycler_pic)).getAdapter().getItemCount() == 2);
        app.type(R.id.activity_feed_back_editText, "供货太慢，不要了").click(R.id.tv_comit);
        app.until(screen -> form.isFinishing());
        // After submission the order's status reads "6". The refund row holds the reason typed and
        // an img value whose name is found among the uploads.
        assertEquals("6", Orders.status(order[0]));
        Map<String, Object> refund = app.backend.store.find("refunds", "order_id", order[0].get("id"));
        assertEquals("供货太慢，不要了", refund.get("content"));
        assertNotNull(app.backend.store.find("uploads", "name", refund.get("img")));
    }

    @Test
    public void anEmptyReasonIsRefused() throws Exception {
        @SuppressWarnings("unchecked") Map<String, Object>[] order = new Map[1];
        Driver app = refunding(order);
        app.click(R.id.tv_comit).says("请填写理由");
        // A refused submission leaves the order at status "2" and writes no refund row.
        assertEquals("2", Orders.status(order[0]));
        assertEquals(null, app.backend.store.find("refunds", "order_id", order[0].get("id")));
    }
}
