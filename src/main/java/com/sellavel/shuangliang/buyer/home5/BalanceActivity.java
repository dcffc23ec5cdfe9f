/*
 * Sets up a "Details" screen. onCreate colors the status bar with the primary color at a factor of
 * 0.0F, turns dark mode off, and makes the bar immersive. Both initWidget and onClick are empty.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.utils.StatusBarUtil;

public class BalanceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These status bar calls run after super.onCreate, so they act on the window the base
        // activity has already set up.
        StatusBarUtil.setColor(this,  ContextCompat.getColor(this, R.color.colorPrimary) , 0.0F);

        StatusBarUtil.setDarkMode(this, false);
        StatusBarUtil.immersive(this);
    }

    @Override
    protected String getTitleText() {
        return "明细";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View view) {

    }
}
