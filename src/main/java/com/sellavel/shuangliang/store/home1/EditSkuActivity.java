/*
 * Keeps an in-memory list of specification strings shown in a vertical RecyclerView, seeded with
 * two sample sizes. Rows are deleted through each row's delete button, and new entries come from
 * the input field through the add button. Nothing in this class sends the list to a server or
 * returns it to a caller.
 */
package com.sellavel.shuangliang.store.home1;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityEditSkuBinding;

import java.util.ArrayList;
import java.util.List;

public class EditSkuActivity extends BaseActivity implements View.OnClickListener {

    private ActivityEditSkuBinding mBinding;
    /**
     * Shared by the adapter and both click handlers, so every add or remove must be followed by a
     * notify call to keep rows in sync.
     */
    private List<String> list=new ArrayList<>();
    private BaseRVAdapter adapter;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_sku);
        mBinding.setOnClickListener(this);
        initRecycler_guige();
    }

    @Override
    protected String getTitleText() {
        return "编辑规格";
    }


    private void initRecycler_guige() {

        list.add("760mm*410mm");
        list.add("780mm*460mm");

        mBinding.recyclerGuige.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter = new BaseRVAdapter<String>(EditSkuActivity.this,list) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.content,list.get(position));
                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at bind time. notifyDataSetChanged
                        // rebinds every row, so each row's delete listener gets its new index
                        // after a removal.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_edit_guige;
            }
        };
        mBinding.recyclerGuige.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:
                // Rejects empty or whitespace-only input and stores the trimmed text. Duplicates
                // are not checked, so the same size can be added twice.
                if(TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())){
                    MyToast("请输入规格");
                    return;
                }
                list.add(mBinding.etInput.getText().toString().trim());
                mBinding.etInput.setText("");
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
