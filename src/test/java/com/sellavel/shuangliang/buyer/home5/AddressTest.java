/*
 * Walks a new buyer through the address book. It lists the seeded addresses, adds one with the
 * region and industrial-area pickers, renames an existing consignee, deletes the added address,
 * and checks that the default one reports it is already default. The backend's addresses rows are
 * checked after the add and after the delete.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Buyers;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Job M6: the address book: list, add with the region picker and an industrial area, edit, delete; the default stays. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void aBuyerAddsEditsAndDeletesAnAddress() throws Exception {
        String phone = Buyers.newBuyer();
        Object id = Driver.user(phone).get("id");
        Driver app = Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("钱包余额:5000.00元");
        Activity list = app.click(R.id.rl_header).on(PersonalActivity.class).sees("王采购")
                .click(R.id.cl_address).on(AddressActivity.class).sees("赵仓管").screen;

        // Keeps the form activity so the area picker can be required to return to it.
        Activity form = app.click(R.id.tv_add).on(AddNewAddressActivity.class).screen;
        app.type(R.id.edit_consignee, "钱收货").type(R.id.edit_phone, "13912345678");
        // Chooses the first province, first city and second district in the region picker; the
        // assertion below expects that district to be stored in the country column.
        app.click(R.id.ll_address).pick(0, 0, 1);
        app.click(R.id.ll_gongyequ).on(RenZhenChoseAddressActivity.class).clickIn("中国轻纺城", R.id.tv_content).returnTo(form);
        app.type(R.id.edit_detail, "南区8号").click(R.id.tv_function).returnTo(list).sees("钱收货");
        List<Map<String, Object>> addresses = Backend.running().store.where("addresses", "user_id", id);
        // Takes the last row as the newly added address, relying on new rows being appended to the
        // buyer's addresses.
        Map<String, Object> added = addresses.get(addresses.size() - 1);
        assertEquals("柯桥区", added.get("country"));
        assertEquals("1", added.get("industrial_id"));
        assertEquals("0", added.get("is_default"));

        app.clickIn("赵仓管", R.id.tv_edit).on(AddNewAddressActivity.class).type(R.id.edit_consignee, "赵仓储").click(R.id.tv_function)
                .returnTo(list).sees("赵仓储");
        app.clickIn("钱收货", R.id.tv_delete).tapInDialog("确定").says("删除成功");
        // Polls until the deletion reaches the backend, leaving the buyer with two addresses.
        app.until(screen -> Backend.running().store.where("addresses", "user_id", id).size() == 2);
        // The default is the company's address: its mark says so, and it has no delete.
        app.clickIn("王采购", R.id.ll_ismoren).says("已是默认地址");
    }
}
