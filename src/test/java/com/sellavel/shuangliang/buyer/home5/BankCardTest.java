/*
 * Tests the bank-card screens reached through the profile tab and the wallet. One test binds a
 * card in two steps using the SMS code the backend records, checks the stored card and unbinds it.
 * The other test feeds the first step one bad field at a time.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job M5: bank cards: add one in two steps with an SMS code, see it listed and in detail, unbind it; the first step's checks. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Logs in and walks from the profile tab through the wallet to the card list, returning the
     * driver on that list.
     */
    private static Driver atCards(String phone) throws Exception {
        return Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("钱包余额:5000.00元").click(R.id.tv_user_py)
                .on(WalletActivity.class).click(R.id.cl_bankcard).on(BankCardListActivity.class);
    }

    /**
     * Fills every field of the first step with the given number, phone and id number plus a fixed
     * name and bank, then taps next.
     */
    private static Driver typeCard(Driver app, String number, String phone, String idNumber) {
        return app.type(R.id.et_person_name, "王采购").type(R.id.et_card_num, number).type(R.id.et_phone_num, phone)
                .type(R.id.et_shenfen_num, idNumber).type(R.id.et_open_bank, "建设银行柯桥支行").click(R.id.tv_next);
    }

    @Test
    public void aBuyerAddsACardAndUnbindsIt() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        Store store = Backend.running().store;
        Object id = store.find("users", "mobile", phone).get("id");
        Driver app = atCards(phone).sees("您还没有绑定银行卡");
        Activity list = app.screen;
        app.click(R.id.tv_add).on(AddCardActivity.class);
        typeCard(app, "6217001234567890122", "13800000001", "330621199001011230").on(AddCard2Activity.class);
        // Polls until the backend's sentCode finds a code for this phone and "6", then types that
        // same code into the second step.
        app.click(R.id.tv_yzm).until(screen -> store.sentCode(phone, "6") != null);
        // The list shows only the last four digits of the card number, so 6217001234567890122
        // appears as 0122.
        app.type(R.id.et_code, store.sentCode(phone, "6")).click(R.id.tv_next).toast("绑定成功").returnTo(list).sees("中国建设银行").sees("**** **** **** 0122");
        Map<String, Object> card = store.where("bank_cards", "user_id", id).get(0);
        assertEquals("6217001234567890122", card.get("bank_num"));
        assertEquals("13800000001", card.get("mobile"));

        app.clickIn("中国建设银行", R.id.item).on(BankCardDetialActivity.class).sees("王采购").sees("储蓄卡");
        app.click(R.id.tv_jiebang).toast("解绑成功");
        assertTrue(store.where("bank_cards", "user_id", id).isEmpty());
    }

    @Test
    public void theFirstStepChecksTheCardNumberPhoneAndIdNumber() throws Exception {
        Driver app = atCards("13800000001").click(R.id.tv_add).on(AddCardActivity.class);
        // Each attempt changes one field from the valid set used above. The card number has 15
        // digits, the phone has 10, and the id number differs only in its last character.
        typeCard(app, "621700123456789", "13800000001", "330621199001011230").says("请输入正确银行卡号").quiet();
        typeCard(app, "6217001234567890122", "1380000000", "330621199001011230").says("请输入正确手机号").quiet();
        typeCard(app, "6217001234567890122", "13800000001", "330621199001011231").says("请输入正确身份证号");
    }
}
