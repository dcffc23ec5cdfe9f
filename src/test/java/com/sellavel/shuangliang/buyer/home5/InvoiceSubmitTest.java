/*
 * Checks that the invoice-details form is prefilled from a copied certification row and that a
 * submission is stored for review. The certification rows of seeded user 450 are copied onto a
 * fresh account, so the tax number and company fields show that data. The test waits on the tax
 * number because it fills in after the screen opens. After submitting, it returns to the profile,
 * reads the invoice_infos row, and reopens the form to see the under-review notice.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Job M8: the invoice details, filled from the enterprise certification, kept for review. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceSubmitTest {

    @Test
    public void aCertifiedBuyerSubmitsTheInvoiceDetails() throws Exception {
        String phone = Driver.newAccountLike("13800000450");
        Object id = Backend.running().store.find("users", "mobile", phone).get("id");
        // Copies the certification rows of seeded user 450 to the new id, so the new account
        // carries that company's certified data.
        Driver.copyRows("certifications", "user_id", "450", id);
        Driver app = Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("钱包余额:2000.00元");
        Activity profile = app.click(R.id.rl_header).on(PersonalActivity.class).sees("孙采购").screen;
        app.click(R.id.cl_invoice).on(InvoiceSubmitActivity.class)
                .until(screen -> "91330621MA2BX45019".equals(((TextView) screen.findViewById(R.id.et_tax_number)).getText().toString()));
        assertEquals("绍兴柯桥家纺有限公司", ((TextView) app.screen.findViewById(R.id.et_company)).getText().toString());
        app.type(R.id.et_res_phone, "0575-84123456").type(R.id.et_bank, "中国工商银行绍兴柯桥支行")
                .type(R.id.et_invoice_bank_account, "1211012309000123456").click(R.id.tv_sign).says("提交成功，请等待审核");
        app.returnTo(profile);

        Map<String, Object> details = Backend.running().store.find("invoice_infos", "user_id", id);
        // Status 1 is the state in which the reopened form reports the details as under review.
        assertEquals("1", details.get("status"));
        assertEquals("0575-84123456", details.get("res_phone"));
        // res_place was never typed; it comes from the certification, so this shows the prefilled
        // address is sent along with the typed fields.
        assertEquals("浙江省绍兴市柯桥区华舍街道蜀阜村", details.get("res_place"));
        app.click(R.id.cl_invoice).on(InvoiceSubmitActivity.class).sees("您的发票信息正在审核中，请您耐心等待");
    }
}
