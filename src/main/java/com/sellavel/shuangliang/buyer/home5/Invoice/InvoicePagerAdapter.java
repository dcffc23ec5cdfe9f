/*
 * Serves one ViewPager page per Fragment in the given list, in list order. The list is kept by
 * reference, so its size at each getCount call sets the number of pages.
 */
package com.sellavel.shuangliang.buyer.home5.Invoice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 开票月份列表的 ViewPager 适配器，每页一个 Fragment
 */
public class InvoicePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public InvoicePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
