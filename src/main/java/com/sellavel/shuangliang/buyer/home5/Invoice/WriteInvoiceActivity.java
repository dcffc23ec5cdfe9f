/*
 * Hosts three invoice tabs, each a FragmentInvoiceHome built with a status argument (-1, 1 and 4),
 * in a view pager whose tab titles come from a string array; refresh forwards to one tab's
 * refreshData.
 */
package com.sellavel.shuangliang.buyer.home5.Invoice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityWriteInvoiceBinding;

import java.util.ArrayList;

public class WriteInvoiceActivity extends BaseActivity {


    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ActivityWriteInvoiceBinding mBinding;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_write_invoice);
        initTabLayout();
    }

    private void initTabLayout() {
        fragments.add(FragmentInvoiceHome.newInstance(-1));
        fragments.add(FragmentInvoiceHome.newInstance(1));
        fragments.add(FragmentInvoiceHome.newInstance(4));
        mBinding.vpInvoice.setScanScroll(true);
        // Titles are matched to fragments by position, so the array's entries follow the order the
        // three fragments are added above.
        mBinding.tabTitle.setViewPager(mBinding.vpInvoice, getResources().getStringArray(R.array.write_invoice_status_title), this, fragments);
    }

    /**
     * index is a position in fragments, so it must be 0 to 2; any other value throws
     * IndexOutOfBoundsException.
     */
    public void refresh(int index) {
        FragmentInvoiceHome fr = (FragmentInvoiceHome) fragments.get(index);
        fr.refreshData();
    }

    @Override
    protected String getTitleText() {
        return "发票";
    }
}
