package com.sellavel.shuangliang.base;

import android.os.Bundle;

/**
 * BaseActivity 子类实现的初始化入口
 */
public interface IBaseActivity {

    /**
     * 在 BaseActivity.onCreate 中调用，子类在这里设置布局和控件
     */
    void initWidget(Bundle savedInstanceState);
}
