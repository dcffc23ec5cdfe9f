/*
 * Shows a two-page stock screen: a ViewPager holding an all-stock fragment and a sold-stock
 * fragment, each given the "purchaser_id" argument copied from the launching intent's "memberId"
 * extra. Two text tabs and the pager stay in sync, since tab clicks move the pager and
 * onPageSelected recolors the tabs however the page changed. A search bar, opened by the search
 * icon, broadcasts the trimmed keyword on the keyboard's search action and an empty keyword on
 * cancel. A receiver registered in initWidget and unregistered in onDestroy closes the screen when
 * its action arrives.
 */
package com.sellavel.shuangliang.store.home2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.databinding.ActivityGoodsStocksBinding;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;

import java.util.ArrayList;

/**
 * 库存
 */

public class GoodsStocksActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        BroadCastReceiverUtil.OnReceiveBroadcast, TextView.OnEditorActionListener {
    /**
     * Filled once in initWidget in page order (index 0 all stock, 1 sold), and the adapter reads
     * it by index, so this order decides which tab maps to which page.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private BroadcastReceiver broadcastReceiver;
    private String purchaser_id;
    private BaseRVAdapter adapter;
    private ActivityGoodsStocksBinding mBinding;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_search:
                mBinding.topBar.setVisibility(View.VISIBLE);
                mBinding.etInput.requestFocus();
                break;
            case R.id.item1:
                mBinding.item1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mBinding.item2.setTextColor(getResources().getColor(R.color.black));
                // When the page actually changes, onPageSelected applies the same colors again, so
                // the two places must stay consistent.
                mBinding.vp.setCurrentItem(0);
                break;
            case R.id.item2:
                mBinding.item1.setTextColor(getResources().getColor(R.color.black));
                mBinding.item2.setTextColor(getResources().getColor(R.color.colorPrimary));
                mBinding.vp.setCurrentItem(1);
                break;
            case R.id.tv_cancel:
                mBinding.topBar.setVisibility(View.GONE);
                hideSoftKeyboard();
                // Reuses the search action with an empty keyword, which only this path sends
                // because onEditorAction refuses blank input.
                BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.action_store_stock_search", "keywords", "");
                break;
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        purchaser_id = getIntent().getStringExtra("memberId");
        // The binding must exist before any line below touches mBinding.
        mBinding = (ActivityGoodsStocksBinding) DataBindingUtil.setContentView(this, R.layout.activity_goods_stocks);
        mBinding.setOnClickListener(this);
        // Paired with the unregister call in onDestroy; the returned receiver is kept only for
        // that.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this,
                new String[]{"com.leiapp.constants.update_chat_send_more_again"}, this);
        // Each fragment gets its own Bundle carrying the same purchaser_id; a missing "memberId"
        // extra stores null in both.
        StoreStokeAllFragment fragment = new StoreStokeAllFragment();
        Bundle arguments = new Bundle();
        arguments.putString("purchaser_id", purchaser_id);
        fragment.setArguments(arguments);
        mFragments.add(fragment);
        StoreStokeSaledFragment fragment2 = new StoreStokeSaledFragment();
        Bundle arguments2 = new Bundle();
        arguments2.putString("purchaser_id", purchaser_id);
        fragment2.setArguments(arguments2);
        mFragments.add(fragment2);
        // The adapter reads mFragments, so both fragments must be added before setAdapter.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mBinding.vp.setAdapter(mAdapter);
        mBinding.vp.addOnPageChangeListener(this);
        mBinding.etInput.setOnEditorActionListener(this);
    }

    @Override
    protected String getTitleText() {
        return "商品库";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only two pages exist, so any position other than 0 highlights the second tab.
        if (position == 0) {
            mBinding.item1.setTextColor(getResources().getColor(R.color.colorPrimary));
            mBinding.item2.setTextColor(getResources().getColor(R.color.black));
        } else {
            mBinding.item1.setTextColor(getResources().getColor(R.color.black));
            mBinding.item2.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * viewpager适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the instances built in initWidget instead of creating new ones.
         */
        @Override
        public Fragment getItem(int index) {
            return mFragments.get(index);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the one registered action finishes the screen; any other action is ignored.
        if (action.equals("com.leiapp.constants.update_chat_send_more_again")) {
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false, leaving them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Input "  abc " is sent as "abc"; input of only spaces shows a toast and sends
            // nothing.
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.action_store_stock_search",
                        "keywords", mBinding.etInput.getText().toString().trim());
            } else {
                MyToast("请输入搜索内容");
            }
            // The keyboard is hidden whether or not a keyword was sent.
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }
}
