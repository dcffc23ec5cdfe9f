/*
 * Base for fragments: subclasses supply the view through createView and set it up in initWidget,
 * which runs once the view exists. It adds launch helpers that put one value under a key chosen by
 * its type. It also provides a lazily created loading dialog that is dismissed with the view, and
 * forwards chat requests to the host activity, which must be a BaseActivity.
 */
package com.sellavel.shuangliang.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.view.LoadingDialog;

import java.io.Serializable;

/**
 * 所有fragment基类
 */
public abstract class BaseFragment extends Fragment {

    private LoadingDialog mLoadingDialog;

    /**
     * 创建布局
     */
    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 布局创建后初始化控件
     */
    public abstract void initWidget(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after createView has returned the view, so subclasses can look up their views here.
        initWidget(savedInstanceState);
    }

    /**
     * 无参跳转
     */
    protected void launch(Class<?> class1) {
        Intent intent = new Intent(getActivity(), class1);
        startActivity(intent);
    }

    /**
     * 传值跳转，取值方式同 BaseActivity
     */
    protected void launch(Class<?> class1, Object obj) {
        Intent intent = new Intent(getActivity(), class1);

        // String, Integer and Boolean are checked before Serializable because all three are
        // Serializable and would otherwise land under "serializable"; null or any other type adds
        // no extra.
        if (obj instanceof String) {
            intent.putExtra("str", (String) obj);
        } else if (obj instanceof Integer) {
            intent.putExtra("int", (int) obj);
        } else if (obj instanceof Boolean) {
            intent.putExtra("boolean", (boolean) obj);
        } else if (obj instanceof Serializable) {
            intent.putExtra("serializable", (Serializable) obj);
        } else if (obj instanceof Bundle) {
            intent.putExtra("bundle", (Bundle) obj);
        }
        startActivity(intent);
    }

    public void showLoading() {
        // The dialog is created once and is only re-shown while it exists.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.show();
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    //关闭加载等待界面
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Nulled after dismissing, so the next showLoading builds a new dialog.
            mLoadingDialog = null;
        }
    }

    /**
     * 加好友后进入聊天，交给所在的 BaseActivity
     */
    protected void addChatFriend(String easemobId, String chatId, String head_img, String name) {
        ((BaseActivity) getActivity()).addChatFriend(easemobId, chatId, head_img, name);
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view.
        hideLoading();
        super.onDestroyView();
    }
}
