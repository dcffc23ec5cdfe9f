/*
 * Tests the supplier's customers tab. The first test uses a fresh copy of the seed supplier and
 * acts on customer 550: it pins, favourites and gives a remark name, then checks the rows written
 * to the store and the list order. The second test only reads, so it logs in as the seed supplier
 * itself. It checks that search refuses an empty keyword, narrows the list, and flags a frozen
 * customer when opened. The helpers tab and search find the customers tab fragment among the main
 * activity's fragments and drive its search field.
 */
package com.sellavel.shuangliang.store.home4;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home4.SetRemakeNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job D6: the customers tab, a customer's profile with its figures; pin, favourite and remark name. */
@RunWith(RobolectricTestRunner.class)
public class CustomerProfileTest {

    @Test
    public void aSupplierPinsSavesAndNamesACustomer() throws Exception {
        // A new copy of the supplier, so the sticks, collects and remark_names rows written below
        // stay off the seed account.
        String phone = Customers.newSupplier();
        Object id = Driver.user(phone).get("id");
        Driver app = Driver.loggedIn(phone, "abc123");
        // Kept so the test can come back to the main screen once the profile and remark screens
        // are closed.
        Activity main = app.screen;
        app.click(R.id.tv_tab4).clickIn("滨江服饰", R.id.item).on(AccountInfoActivity.class).sees("未设置");
        assertEquals("8640.00", ((TextView) app.screen.findViewById(R.id.tv_chenjiao_money)).getText().toString());
        assertEquals("1670.00", ((TextView) app.screen.findViewById(R.id.tv_tuikuan_money)).getText().toString());

        // The check asks for exactly one sticks row for this supplier and buyer 550, so a doubled
        // write would also keep the wait from ending.
        app.click(R.id.switchButton_zhiding).until(screen -> Customers.pair("sticks", "user_id", id, "member_id", "550").size() == 1);
        app.click(R.id.switchButton_collect).until(screen -> Customers.pair("collects", "user_id", id, "member_id", "550").size() == 1);

        Activity profile = app.screen;
        app.click(R.id.ll_setRemakeName).on(SetRemakeNameActivity.class);
        // No remark name is stored yet, so the field opens empty, matching the profile's "未设置".
        assertEquals("", ((TextView) app.screen.findViewById(R.id.et_input)).getText().toString());
        // returnTo(profile) expects the remark screen to close by itself after tv_function saves
        // the name.
        app.type(R.id.et_input, "滨江陈总").click(R.id.tv_function).returnTo(profile).sees("滨江陈总");
        assertEquals("滨江陈总", Customers.pair("remark_names", "supplier_id", id, "purchaser_id", "550").get(0).get("remark_name"));

        // Back on the list the pinned customer comes first, under its remark name.
        profile.finish();
        app.returnTo(main).sees("滨江陈总");
        // Child 0 is the topmost row laid out, so this checks the pinned customer sorts first and
        // shows its remark name rather than 滨江服饰.
        RecyclerView list = tab(main).getView().findViewById(R.id.recycler);
        assertEquals("滨江陈总", ((TextView) list.getChildAt(0).findViewById(R.id.tv_compty_name)).getText().toString());
    }

    @Test
    public void theCustomerSearchNeedsAKeywordAndAFrozenCustomerIsFlagged() throws Exception {
        // The seed supplier is used directly because this test writes nothing.
        Driver app = Driver.loggedIn("13800000555", "abc123").click(R.id.tv_tab4).sees("安昌制衣");
        View tab = tab(app.screen).getView();
        tab.findViewById(R.id.img_search).performClick();
        search(app, "").says("请输入搜索内容").quiet();
        // The wait ends only once 滨江服饰 has left the tab, so the check for 湖塘制衣 runs against the
        // search result and not the full list.
        search(app, "湖塘").until(screen -> !Driver.showsText(tab, "滨江服饰")).sees("湖塘制衣");
        tab.findViewById(R.id.tv_cancel).performClick();
        app.clickIn("安昌制衣", R.id.item).on(AccountInfoActivity.class).says("该用户已被冻结");
    }

    /** The customers tab of the supplier's main screen (its views share ids with the other tabs'). */
    static StoreHomeFragment4 tab(Activity main) {
        // get() throws when no StoreHomeFragment4 is attached, which fails the calling test.
        return (StoreHomeFragment4) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof StoreHomeFragment4).findFirst().get();
    }

    /** Searches the customers tab for this text, as its keyboard's search key does. */
    static Driver search(Driver app, String text) {
        TextView field = tab(app.screen).getView().findViewById(R.id.et_input);
        field.setText(text);
        field.requestFocus();
        // Robolectric keeps the activity's current focus apart from requestFocus, so both are set
        // before the editor action is sent.
        shadowOf(app.screen).setCurrentFocus(field);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Returns the driver so callers can chain says, until or sees on the search result.
        return app;
    }
}
