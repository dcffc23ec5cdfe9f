/*
 * Shows the transaction records of one purchaser as five TransactionRecordFragment pages, one per
 * period tab, in a ViewPager linked to a tab layout. Search text and the YueJie toggle are not
 * passed to the fragments directly. They go out as broadcasts, and every live fragment reacts by
 * reloading from page 0. Picking a custom period in ChoseTimeActivity hides the tabs and pager and
 * shows a single range fragment in frameLayout instead.
 */
package com.sellavel.shuangliang.store.home4;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityTransactionRecordBinding;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;

import java.util.ArrayList;

/**
 * 交易记录
 */
public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private MyPagerAdapter mAdapter;
    /**
     * Titles line up by index with the fragments in mFragments and with each fragment's "type"
     * argument, and getPageTitle reads this array by position, so a new page needs a title here
     * too.
     */
    private String[] mTitles = {"全部", "一周", "一个月", "六个月", "一年"};
    private ActivityTransactionRecordBinding mBinding;
    /**
     * The adapter reads this list directly, so getCount and getItem always reflect its current
     * contents.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String purchaser_id;
    /**
     * This copy only drives the checkbox icon and the value broadcast on each click; each fragment
     * keeps its own flag from the broadcast.
     */
    private boolean isOnlyYueJie = false;
    private String startTime;
    private String endTime;
    /**
     * Request code that onActivityResult matches to recognise the result from ChoseTimeActivity.
     */
    private static final int CHOSE_TIME = 100;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_record);
        mBinding.setOnClickListener(this);
        // Must run before initTabLayout, because each fragment's Bundle copies purchaser_id when
        // it is built.
        purchaser_id = getStringData();
        initTabLayout();
        mBinding.etInput.setOnEditorActionListener(this);
    }


    private void initTabLayout() {
        // Each page gets "type" equal to its position, so position 1 ("一周") asks the server for
        // type 1.
        TransactionRecordFragment t0 = new TransactionRecordFragment();
        Bundle b0 = new Bundle();
        b0.putInt("type", 0);
        b0.putString("purchaser_id", purchaser_id);
        t0.setArguments(b0);
        mFragments.add(t0);


        TransactionRecordFragment t1 = new TransactionRecordFragment();
        Bundle b1 = new Bundle();
        b1.putInt("type", 1);
        b1.putString("purchaser_id", purchaser_id);
        t1.setArguments(b1);
        mFragments.add(t1);

        TransactionRecordFragment t2 = new TransactionRecordFragment();
        Bundle b2 = new Bundle();
        b2.putInt("type", 2);
        b2.putString("purchaser_id", purchaser_id);
        t2.setArguments(b2);
        mFragments.add(t2);

        TransactionRecordFragment t3 = new TransactionRecordFragment();
        Bundle b3 = new Bundle();
        b3.putInt("type", 3);
        b3.putString("purchaser_id", purchaser_id);
        t3.setArguments(b3);
        mFragments.add(t3);

        TransactionRecordFragment t4 = new TransactionRecordFragment();
        Bundle b4 = new Bundle();
        b4.putInt("type", 4);
        b4.putString("purchaser_id", purchaser_id);
        t4.setArguments(b4);
        mFragments.add(t4);

        // The adapter is created only after all five fragments are in mFragments, so it reports a
        // count of five from the start.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mBinding.vp.setAdapter(mAdapter);
        mBinding.tl3.setViewPager(mBinding.vp, mTitles, this, mFragments);
        mBinding.tl3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The starting tab comes from the launching intent; for example, 2 opens on "一个月".
        int intData = getIntData();
        mBinding.vp.setCurrentItem(intData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_search:
                mBinding.topBar.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                mBinding.topBar.setVisibility(View.GONE);
                // An empty keyword fails the fragments' isEmpty check, so their reload drops the
                // keyword filter entirely.
                BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.action_transction_search", "keywords", "");
                break;
            case R.id.ll_yuejie:
                // Flip the flag, update the icon to match, then broadcast the new value so every
                // fragment resets to page 0 and reloads.
                isOnlyYueJie = !isOnlyYueJie;
                mBinding.imgChoseYuejie.setImageResource(isOnlyYueJie ? R.drawable.ic_morenxuanz42x : R.drawable.ic_weixuanz22x);
                BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.action_transction_yue_jie", "isOnlyYueJie", isOnlyYueJie);
                break;
            case R.id.ll_chose_time:
                Intent intent = new Intent(this, ChoseTimeActivity.class);
                startActivityForResult(intent, CHOSE_TIME);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Blank or whitespace-only input shows a toast and broadcasts nothing, so the current
            // filter stays in place.
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.action_transction_search", "keywords", mBinding.etInput.getText().toString().trim());
            } else {
                MyToast("请输入搜索内容");
            }
            // The keyboard is hidden on both the search path and the empty-input path.
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled ChoseTimeActivity or a different request code leaves the screen unchanged.
        if (requestCode == CHOSE_TIME && resultCode == RESULT_OK) {
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            mBinding.tvChoseTime.setText(startTime + "至" + endTime);
            mBinding.tl3.setVisibility(View.GONE);
            // The range fragment is never added to mFragments; it lives only in frameLayout, while
            // the tab pages stay hidden behind the gone pager.
            mFragments.clear();
            TransactionRecordFragment t0 = new TransactionRecordFragment();
            Bundle b0 = new Bundle();
            b0.putInt("type", 0);
            b0.putString("purchaser_id", purchaser_id);
            b0.putString("startTime", startTime);
            b0.putString("endTime", endTime);
            // isChoseTime makes the fragment send starttime and endtime with type 0, so the tab
            // period no longer narrows the query.
            b0.putBoolean("isChoseTime", true);
            t0.setArguments(b0);

            mBinding.vp.setVisibility(View.GONE);
            mBinding.frameLayout.setVisibility(View.VISIBLE);
            // replace swaps out any range fragment from an earlier selection, so choosing a new
            // period never stacks fragments.
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, t0).commit();

        }
    }

    @Override
    protected String getTitleText() {
        return "交易记录";
    }

    /**
     * ViewPager pagerAdapter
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
            // Safe by index only while mTitles and mFragments both hold five entries.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


}
