/*
 * Shows the drop-shipping record screen: four DaiFaOrderFragment pages under a sliding tab strip,
 * each filtered by one of the TYPE_ constants passed as its "type" argument. mTitles and
 * mFragments are parallel lists that the inner adapter reads by index. The third tab's label
 * depends on the stored user type. The opening page comes from getIntData(), and any negative
 * value falls back to the first tab.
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
import com.sellavel.shuangliang.databinding.ActivityDaiFaListBinding;
import com.sellavel.shuangliang.utils.Prefer;

import java.util.ArrayList;

public class DaiFaListActivity extends BaseActivity {

    private ActivityDaiFaListBinding mBinding;

    /**
     * Field initialisers run when the activity is constructed, so getReturnTitle() reads the user
     * type once per instance; a later change of user type shows up only when the screen is opened
     * again.
     */
    private String[] mTitles = {"全部", "代发", getReturnTitle(), "未支付"};

    private String getReturnTitle(){
        // User type "1" gets one label for the third tab, and any other value, including null,
        // gets the other; calling equals on the literal keeps a null user type from throwing.
        if("1".equals(Prefer.getInstance().getUserType())){
            return "送样";
        }
        return "带回";
    }
    private ViewPager vp;
    private SlidingTabLayout tl3;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dai_fa_list);

        initTabLayout();
    }

    private void initTabLayout() {
        DaiFaOrderFragment tab1 = new DaiFaOrderFragment();
        Bundle b1 = new Bundle();
        b1.putInt("type", TYPE_ALL);
        tab1.setArguments(b1);
        mFragments.add(tab1);
        DaiFaOrderFragment tab2 = new DaiFaOrderFragment();
        Bundle b2 = new Bundle();
        b2.putInt("type", TYPE_POST);
        tab2.setArguments(b2);
        mFragments.add(tab2);
        DaiFaOrderFragment tab3 = new DaiFaOrderFragment();
        Bundle b3 = new Bundle();
        b3.putInt("type", TYPE_RETURN);
        tab3.setArguments(b3);
        mFragments.add(tab3);
        DaiFaOrderFragment tab4 = new DaiFaOrderFragment();
        Bundle b5 = new Bundle();
        b5.putInt("type", TYPE_UNPAY);
        tab4.setArguments(b5);
        mFragments.add(tab4);

        vp = mBinding.vp;
        tl3 = mBinding.tl3;
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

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
        // A negative value such as -1 opens page 0; any other value is used as the page index, so
        // 2 opens the third tab.
        if (getIntData() < 0) {
            vp.setCurrentItem(0);
        } else {
            vp.setCurrentItem(getIntData());
        }
        // ViewPager does not accept a limit below 1 and uses 1 instead, so the pages next to the
        // current one are still kept.
        vp.setOffscreenPageLimit(0);
    }

    @Override
    protected String getTitleText() {
        return "代发记录";
    }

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

    /**
     * Filter codes sent to DaiFaOrderFragment; each one equals its tab's index except the first
     * tab, which uses -1, and the order here must match mTitles.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_POST = 1;
    public static final int TYPE_RETURN = 2;
    public static final int TYPE_UNPAY = 3;
}
