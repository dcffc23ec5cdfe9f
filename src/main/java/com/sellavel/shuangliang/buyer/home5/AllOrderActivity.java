/*
 * Shows the user's orders in five swipeable tabs, each an OrderFragment told which orders to list
 * through an int "type" argument. The fragments are built once into mFragments in tab order.
 * MyPagerAdapter serves the fragments from that list, and the titles from mTitles, by the same
 * index. The sliding tab layout is bound to the pager. The first page shown comes from getIntData.
 */
package com.sellavel.shuangliang.buyer.home5;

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
import com.sellavel.shuangliang.databinding.ActivityAllOrderBinding;

import java.util.ArrayList;

public class AllOrderActivity extends BaseActivity {

    private ActivityAllOrderBinding mBinding;
    /**
     * The titles read "All", "Awaiting payment", "Awaiting shipment", "In transit" and
     * "Completed". They must stay in the same order as the fragments added in initTabLayout.
     */
    private String[] mTitles = {"全部", "待付款", "待发货", "运送中", "已完成"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private ViewPager vp;
    private SlidingTabLayout tl3;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_all_order);
        initTabLayout();
    }

    private void initTabLayout() {

        OrderFragment allOrderFragment = new OrderFragment();
        Bundle bundle0 = new Bundle();
        // -1 is the "type" argument for the all-orders tab. The following tabs pass 1, 2, 3 and
        // then 5, not 4.
        bundle0.putInt("type",-1);
        allOrderFragment.setArguments(bundle0);
        mFragments.add(allOrderFragment);

        OrderFragment noPayFragment = new OrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",1);
        noPayFragment.setArguments(bundle1);
        mFragments.add(noPayFragment);

        OrderFragment noSendFragment = new OrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",2);
        noSendFragment.setArguments(bundle2);
        mFragments.add(noSendFragment);

        OrderFragment noReceFragment = new OrderFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type",3);
        noReceFragment.setArguments(bundle3);
        mFragments.add(noReceFragment);

        OrderFragment receFragment = new OrderFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type",5);
        receFragment.setArguments(bundle4);
        mFragments.add(receFragment);

        vp = mBinding.vp;
        tl3 = mBinding.tl3;
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // The tab layout gets the pager, titles and fragment list together, so tab positions match
        // pager positions.
        tl3.setViewPager(vp, mTitles, this, mFragments);
        tl3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab switches the pager to the same index.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // getIntData supplies the starting index, which should fall within 0 to 4 to match the
        // five tabs.
        vp.setCurrentItem(getIntData());
        // A limit of 5 covers the four other pages, so no fragment is destroyed while the user
        // swipes between tabs.
        vp.setOffscreenPageLimit(5);
    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

    /**
     * 内部类，ViewPager的PagerAdapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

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

}
