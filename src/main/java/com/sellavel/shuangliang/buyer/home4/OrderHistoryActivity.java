/*
 * Shows HomeFragment4 inside the main layout, with the bottom menu hidden and a transparent,
 * dark-mode status bar.
 */
package com.sellavel.shuangliang.buyer.home4;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityMainBinding;
import com.sellavel.shuangliang.utils.StatusBarUtil;

public class OrderHistoryActivity extends BaseActivity {


    private ActivityMainBinding mBinding;


    @Override
    public void initWidget(Bundle savedInstanceState) {

        hideActionBar();
        // Status-bar styling is applied before the content view is set.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.trans), 0f);
        StatusBarUtil.setDarkMode(this,true);
        StatusBarUtil.immersive(this, 0f);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mBinding.llMenu.setVisibility(View.GONE);
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity
        // state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new HomeFragment4()).commitAllowingStateLoss();

    }

    @Override
    protected String getTitleText() {
        // No title is supplied; the action bar is already hidden above.
        return null;
    }
}
