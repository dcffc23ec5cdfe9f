/*
 * Supplier home screen built on MainActivity: it installs its own five-tab layout, returns the
 * five tab TextViews in order and maps a tab index to the fragment for that tab.
 */
package com.sellavel.shuangliang.store;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.databinding.ActivityMain2Binding;
import com.sellavel.shuangliang.store.home1.StoreHomeFragment1;
import com.sellavel.shuangliang.store.home2.StoreHomeFragment2;
import com.sellavel.shuangliang.store.home3.StoreHomeFragment3;
import com.sellavel.shuangliang.store.home4.StoreHomeFragment4;
import com.sellavel.shuangliang.store.home5.StoreMyFragment;

/**
 * 供应商首页：商品、消息、代发、客户、我的 五个页签，页签切换与角标同采购商首页
 * 可传 int 参数 "index"（1-5）指定打开的页签
 */
public class Main2Activity extends MainActivity {

    @Override
    protected TextView[] setTabsContent() {
        // Setting the content view here is a side effect of this method; the array lists tab1 to
        // tab5 in the same order as indexes 1 to 5 in createFragment.
        ActivityMain2Binding binding = DataBindingUtil.setContentView(this, R.layout.activity_main2);
        return new TextView[]{binding.tvTab1, binding.tvTab2, binding.tvTab3, binding.tvTab4, binding.tvTab5};
    }

    @Override
    protected Fragment createFragment(int index) {
        // Any index other than 2 to 5, including 1, 0 or out-of-range values, falls through to
        // StoreHomeFragment1; each call creates a new fragment.
        switch (index) {
            case 2:
                return new StoreHomeFragment2();
            case 3:
                return new StoreHomeFragment3();
            case 4:
                return new StoreHomeFragment4();
            case 5:
                return new StoreMyFragment();
            default:
                return new StoreHomeFragment1();
        }
    }
}
