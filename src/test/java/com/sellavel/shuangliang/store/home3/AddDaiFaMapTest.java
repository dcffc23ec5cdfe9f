/*
 * Tests the dispatch-order flow from the supplier's third tab. A recipient is set on the map
 * screen or by hand, then the car screen takes a size and up to three pickups, the goods screen
 * takes a photo, and a return order may follow. Each test starts from
 * StoreHomeFragment3Test.newSupplier and compares the rows orders() returns, read at a count taken
 * before the flow, with what was entered. The static helpers hold the waits each screen needs:
 * search() reads the map activity's private areas list by reflection, pickSize() waits for the
 * size views, clickDialogRow() and row() find a row in the dialog shown last, and addPhoto() waits
 * for an upload row.
 */
package com.sellavel.shuangliang.store.home3;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.ChangeIndustrialTest;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.home5.DaiFaListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddDaiFaMapTest {

    /** A new supplier on the dispatch tab, after a tap on its button of this id (tv_add: dispatch, tv_return: return). */
    static Driver onTheTab(String phone, int button) throws Exception {
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab3).sees("收件人：张老板");
        // The button is clicked on the tab fragment's own view, which tab() returns.
        StoreHomeFragment3Test.tab(app).getView().findViewById(button).performClick();
        return app;
    }

    /** Types the company into the map screen's search and waits for its results over the loaded areas. */
    static void search(Driver app, String company) throws Exception {
        // areas is private; the search results are only checked once it has loaded.
        Field areas = AddDaiFaMapActivity.class.getDeclaredField("areas");
        areas.setAccessible(true);
        app.on(AddDaiFaMapActivity.class).type(R.id.et_company_name, company);
        app.until(map -> {
            try {
                List<?> loaded = (List<?>) areas.get(map);
                // Both have to hold: the areas list is loaded and not empty, and the result list
                // is visible.
                return loaded != null && !loaded.isEmpty() && map.findViewById(R.id.rl_address_list).getVisibility() == View.VISIBLE;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked reflection exception, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
    }

    /** On the car screen, once the goods sizes show, picks the size at this index. */
    static void pickSize(Driver app, int index) throws Exception {
        // The wait needs more children than the index, e.g. index 1 needs two size views.
        app.on(DaifaCarTypeActivity.class).until(screen -> ((LinearLayout) screen.findViewById(R.id.ll_goods_size)).getChildCount() > index);
        ((LinearLayout) app.screen.findViewById(R.id.ll_goods_size)).getChildAt(index).performClick();
    }

    /** Clicks the row showing this text in the list of the dialog shown last. */
    static void clickDialogRow(Driver app, String text) throws Exception {
        // The dialog's list may not be built when the dialog opens, so the row is looked for until
        // it shows.
        app.until(screen -> row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /**
     * Depth-first over the view tree: a RecyclerView is searched only through its direct children,
     * any other group by recursion, and the first match wins; null when nothing shows the text.
     */
    private static View row(View view, String text) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                // The whole item view is returned, so the click reaches the row's own listener
                // rather than an inner text.
                if (Driver.showsText(((RecyclerView) view).getChildAt(i), text)) {
                    return ((RecyclerView) view).getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds a goods photo on the goods screen (the first photo cell, the gallery) and waits for its upload. */
    static void addPhoto(Driver app) throws Exception {
        Activity goods = app.on(AddDaiFaGoodDetailActivity.class).screen;
        // uploads is the count of upload rows before the photo, so the wait below can see one
        // more.
        int uploads = app.backend.store.table("uploads").size();
        app.until(screen -> ((RecyclerView) screen.findViewById(R.id.recycler_pic)).getChildCount() > 0);
        ((RecyclerView) goods.findViewById(R.id.recycler_pic)).getChildAt(0).findViewById(R.id.item_publishTask_image).performClick();
        // The gallery screen has to close by itself and hand control back to the goods screen.
        app.on(ImageGridActivity.class).returnTo(goods);
        // The photo counts as added once a new upload row exists and the first cell shows its
        // delete icon.
        app.until(screen -> app.backend.store.table("uploads").size() > uploads
                && ((RecyclerView) goods.findViewById(R.id.recycler_pic)).getChildAt(0).findViewById(R.id.iv_delete).isShown());
    }

    static List<Map<String, Object>> orders(String phone) {
        return Backend.running().store.where("dispatch_orders", "user_id", Driver.user(phone).get("id"));
    }

    @Test
    public void aSupplierDispatchesToAPlaceFoundOnTheMapFromTwoPickupsAndBooksAConvenientReturn() throws Exception {
        String phone = StoreHomeFragment3Test.newSupplier();
        int before = orders(phone).size();
        Driver app = onTheTab(phone, R.id.tv_add);
        search(app, "中国轻纺原料城");
        app.click(R.id.tv_confirm);
        app.type(R.id.et_person_name, "孙经理").type(R.id.et_tel_num, "13912340009").type(R.id.et_address_hint, "2号仓库");
        app.click(R.id.tv_queren);

        // Size index 1 is stored as size_id "2", as asserted below.
        pickSize(app, 1);
        app.click(R.id.tv_add_address);
        // This pickup comes from the dialog's list; with the one already there the order has two
        // pickups.
        clickDialogRow(app, "滨海工业区兴滨路66号");
        app.click(R.id.tv_commit);
        addPhoto(app);
        app.click(R.id.tv_next).says("是否需要顺路退回补单？");
        // Answering yes to the return prompt opens the hand-entry screen for the return order.
        app.press("是").on(AddMapHandActivity.class);

        // The first order is already stored when the prompt shows.
        Map<String, Object> order = orders(phone).get(before);
        assertEquals("1", order.get("send_type"));
        assertEquals("0", order.get("status"));
        assertEquals("中国轻纺原料城", order.get("receiver_company"));
        assertEquals("钱清轻纺原料城", order.get("receiver_area"));
        assertEquals("2", order.get("size_id"));
        assertEquals(2, ((List<?>) order.get("pickups")).size());
        assertEquals(1, ((List<?>) order.get("goods_img")).size());
        // 45 for the size, 2.5 a km beyond 10 km (pickup in 袍江工业区, recipient in 钱清, about 23 km), 8 for the second pickup.
        double km = Double.parseDouble((String) order.get("distance")) / 1000;
        assertTrue(km > 22 && km < 24);
        // Traced with km = 23.00: (23 - 10) * 2.5 = 32.50, rounded to cents, plus 40 and 8 gives
        // 80.50, compared as "80.50".
        assertEquals(String.format("%.2f", 40 + Math.round((km - 10) * 2.5 * 100) / 100.0 + 8), order.get("pay"));

        app.click(R.id.tv_queren);
        pickSize(app, 0);
        app.click(R.id.tv_commit).on(AddDaiFaGoodDetailActivity.class).click(R.id.tv_next).on(DaiFaListActivity.class);
        // The return order follows the dispatch; its parent_id points back at it and its sender
        // side holds the dispatch's recipient.
        Map<String, Object> back = orders(phone).get(before + 1);
        assertEquals("3", back.get("send_type"));
        assertEquals(order.get("id"), back.get("parent_id"));
        assertEquals("中国轻纺原料城", back.get("supplier_company"));
        assertEquals("孙经理", back.get("supplier_name"));
    }

    @Test
    public void aSupplierEditsASavedRecipientAndBooksAReturnByHand() throws Exception {
        String phone = StoreHomeFragment3Test.newSupplier();
        int before = orders(phone).size();
        Driver app = Driver.loggedIn(phone, "abc123");
        Activity main = app.screen;
        // Tapping a saved recipient opens a dialog whose dispatch button leads to the map screen.
        app.click(R.id.tv_tab3).clickIn("收件人：张老板", R.id.item).press("发货").on(AddDaiFaMapActivity.class);
        // Renamed and moved to another area: the old area's extra place (3号门) goes with it.
        app.click(R.id.tv_function).type(R.id.et_person_name, "张总").click(R.id.ll_delete);
        search(app, "中国轻纺城国际物流中心");
        // Confirming the changed recipient saves it.
        app.click(R.id.tv_confirm).click(R.id.tv_queren).says("保存成功");
        Map<String, Object> saved = null;
        // The loop keeps the last saved row with the new name.
        for (Map<String, Object> row : Backend.running().store.where("issuing_addresses", "user_id", Driver.user(phone).get("id"))) {
            saved = "张总".equals(row.get("username")) ? row : saved;
        }
        // The row holds the new place's company, area "5" and an empty add_place.
        assertEquals(Arrays.asList("中国轻纺城国际物流中心", "5", ""), Arrays.asList(saved.get("company"), saved.get("area"), saved.get("add_place")));
        app.screen.onBackPressed();
        app.returnTo(main);

        // The return button is clicked on the tab's own view, as in onTheTab.
        StoreHomeFragment3Test.tab(app).getView().findViewById(R.id.tv_return).performClick();
        app.on(AddDaiFaMapActivity.class).click(R.id.tv_input).on(AddMapHandActivity.class);
        app.type(R.id.et_person_name, "周老板").type(R.id.et_tel_num, "13912340010").type(R.id.et_company_name, "柯桥华美面料");
        // pick(0, 0, 1) picks an entry in each of the address picker's three columns.
        app.click(R.id.tv_address).pick(0, 0, 1);
        // The area picker is only shown after a wait.
        app.click(R.id.tv_address_gongyequ).until(screen -> ChangeIndustrialTest.picker()).pick(0);
        app.type(R.id.et_address, "轻纺城大道99号").click(R.id.tv_queren);
        pickSize(app, 0);
        // No return prompt follows a return order; the flow ends on the dispatch list.
        app.click(R.id.tv_commit).on(AddDaiFaGoodDetailActivity.class).click(R.id.tv_next).on(DaiFaListActivity.class);

        Map<String, Object> order = orders(phone).get(before);
        // send_type "2" marks a return booked by hand; the dispatch above has "1" and the
        // follow-up return "3".
        assertEquals("2", order.get("send_type"));
        assertEquals("柯桥华美面料", order.get("supplier_company"));
        assertEquals("中国轻纺城", order.get("supplier_area"));
        assertEquals("绍兴越城纺织品有限公司", order.get("receiver_company"));
    }

    @Test
    public void aSavedRecipientChangedByHandGoesOnWithTheAreaPickedThere() throws Exception {
        String phone = StoreHomeFragment3Test.newSupplier();
        int before = orders(phone).size();
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab3).clickIn("收件人：张老板", R.id.item).press("发货").on(AddDaiFaMapActivity.class);
        Activity map = app.screen;
        // With the pin on (手动选点): the point is gone after the change and has to be set again.
        app.click(R.id.cl_location).click(R.id.tv_input).on(AddMapHandActivity.class);
        app.click(R.id.tv_address_gongyequ).until(screen -> ChangeIndustrialTest.picker()).pick(0);
        // Backing out of the hand screen returns to the map with the hand entries kept.
        app.type(R.id.et_address, "钱清大道3号").click(R.id.ib_back).returnTo(map).quiet();
        app.click(R.id.tv_queren);
        pickSize(app, 0);
        app.click(R.id.tv_commit).on(AddDaiFaGoodDetailActivity.class).click(R.id.tv_next).says("是否需要顺路退回补单？");

        Map<String, Object> order = orders(phone).get(before);
        // The hand-typed address and the area picked there replace the saved recipient's.
        assertEquals("钱清大道3号", order.get("receiver_address"));
        assertEquals("中国轻纺城", order.get("receiver_area"));
    }

    /** Runs the app until the dialog shown last shows a text containing this. */
    static void saysPart(Driver app, String text) throws Exception {
        // The dialog has to be showing, not just created, and its text has to hold the part given.
        app.until(screen -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Driver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void theMapAsksForALocationAndRefusesAPlaceOutsideEveryArea() throws Exception {
        Driver app = onTheTab(StoreHomeFragment3Test.newSupplier(), R.id.tv_add);
        search(app, "鲁迅故里");
        app.click(R.id.tv_confirm);
        // The place found lies outside every area, so the hint refuses it.
        assertEquals("该地址不在服务区域内，请重新选择", ((TextView) app.screen.findViewById(R.id.tv_address_hint)).getText().toString());
        app.click(R.id.tv_queren);
        // Confirming then clears the company name.
        assertEquals("", ((TextView) app.screen.findViewById(R.id.et_company_name)).getText().toString());

        // The place named as typed is picked first (not 中国轻纺城, whose name the keyword holds); then the company
        // typed anew: the place is gone and has to be set again.
        app.type(R.id.et_person_name, "孙经理").type(R.id.et_tel_num, "13912340009");
        search(app, "中国轻纺城国际物流中心");
        app.click(R.id.tv_confirm);
        // The area shown is the one of the place chosen from the results.
        assertEquals("华舍物流园区", ((TextView) app.screen.findViewById(R.id.tv_gongyequ)).getText().toString());
        // Typing the company anew in two steps changes the text, which drops the place set from
        // the map.
        app.type(R.id.et_company_name, "中国轻纺").type(R.id.et_company_name, "中国轻纺城");
        app.click(R.id.tv_queren).says("请设置定位信息");
    }

    @Test
    public void theOrderAsksForASizeTakesAtMostThreePickupsAndAsksForTheAgreement() throws Exception {
        String phone = StoreHomeFragment3Test.newSupplier();
        int before = orders(phone).size();
        Driver app = onTheTab(phone, R.id.tv_add);
        search(app, "中国轻纺原料城");
        app.click(R.id.tv_confirm).type(R.id.et_person_name, "孙经理").type(R.id.et_tel_num, "13912340009").click(R.id.tv_queren);

        app.on(DaifaCarTypeActivity.class).until(screen -> ((LinearLayout) screen.findViewById(R.id.ll_goods_size)).getChildCount() > 0);
        // Committing before a size is picked is refused.
        app.click(R.id.tv_commit).says("请选择货物尺寸").quiet();
        app.click(R.id.tv_add_address);
        clickDialogRow(app, "滨海工业区兴滨路66号");
        app.click(R.id.tv_add_address);
        clickDialogRow(app, "中国轻纺城北市场3区");
        app.click(R.id.tv_add_address);
        // One pickup is there from the start and two are added, so the fourth is refused with a
        // message that holds this text.
        saysPart(app, "最多支持三个地点取货");

        pickSize(app, 0);
        app.click(R.id.tv_commit).on(AddDaiFaGoodDetailActivity.class);
        app.until(screen -> screen.findViewById(R.id.tv_rights).getVisibility() == View.VISIBLE).quiet();
        // The agreement is tapped twice, which leaves it unaccepted, so the next step asks for it.
        app.click(R.id.tv_agreement).click(R.id.tv_agreement).click(R.id.tv_next).says("是否同意《物流权责条款》");
        app.press("否");
        // Declining the agreement stores no order.
        assertEquals(before, orders(phone).size());
    }
}
