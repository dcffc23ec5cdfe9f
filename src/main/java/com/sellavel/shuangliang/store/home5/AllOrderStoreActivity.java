/*
 * Builds the store's order list screen: a tab strip over a ViewPager holding five
 * OrderFragmentStore pages, each told which order filter to show through a "type" argument. The
 * fragments are created once into mFragments. The inner adapter serves them by index, and mTitles
 * supplies the matching tab labels, so the two lists must keep the same length and order. The page
 * shown first comes from getIntData().
 */
package com.sellavel.shuangliang.store.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityAllOrderStoreBinding;

import java.util.ArrayList;

public class AllOrderStoreActivity extends BaseActivity {

    private ActivityAllOrderStoreBinding mBinding;

    /**
     * Tab labels kept in step with mFragments by index; getPageTitle reads mTitles[position], so
     * adding a page without adding a title here throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"全部", "待付款", "待发货", "运送中", "已完成"};
    private ViewPager vp;
    private SlidingTabLayout tl3;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_all_order_store);

        initTabLayout();
    }

    private void initTabLayout() {
        OrderFragmentStore tab1 = new OrderFragmentStore();
        Bundle b0 = new Bundle();
        b0.putInt("type", -1);
        tab1.setArguments(b0);
        mFragments.add(tab1);
        OrderFragmentStore tab2 = new OrderFragmentStore();
        Bundle b = new Bundle();
        b.putInt("type", 1);
        tab2.setArguments(b);
        mFragments.add(tab2);
        OrderFragmentStore tab3 = new OrderFragmentStore();
        Bundle bb = new Bundle();
        bb.putInt("type", 2);
        tab3.setArguments(bb);
        mFragments.add(tab3);
        OrderFragmentStore tab = new OrderFragmentStore();
        Bundle b2 = new Bundle();
        b2.putInt("type", 3);
        tab.setArguments(b2);
        mFragments.add(tab);

        // The fifth page passes type 5 rather than 4, so the type value is not the tab index; the
        // full sequence is -1, 1, 2, 3, 5.
        OrderFragmentStore tab4 = new OrderFragmentStore();
        Bundle b5 = new Bundle();
        b5.putInt("type", 5);
        tab4.setArguments(b5);
        mFragments.add(tab4);

        vp = mBinding.vp;
        tl3 = mBinding.tl3;
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

        // The tab strip gets the same titles and fragment list as the adapter, so tapping a tab
        // and swiping always refer to the same page index.
        tl3.setViewPager(vp, mTitles, this, mFragments);
        tl3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The value from getIntData() is used directly as the page index, so 0 opens the first tab
        // and 4 opens the last.
        vp.setCurrentItem(getIntData());
        // A limit of 5 covers every other page, so all five fragments stay attached once created
        // instead of being rebuilt on each swipe.
        vp.setOffscreenPageLimit(5);
    }

    /**
     * getItem returns the prebuilt fragments instead of creating new ones, so each page keeps the
     * arguments set in initTabLayout.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

}
