/*
 * Lets the user edit a contact phone number passed in under the "lxRenNamePhone" intent extra, and
 * returns the trimmed number under the same key with RESULT_OK. Confirming with blank text, or
 * with text that MyUtils.isMobileNO rejects, shows a toast and keeps the screen open. The delete
 * icon clears the field.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.utils.MyUtils;

public class EditContansPhoneActivity extends BaseActivity {

    private EditText editText;
    private ImageView img_delete;
    private String lxRenNamePhone;

    @Override
    protected String getTitleText() {
        return "编辑联系人电话";
    }


    /**
     * Must run after setContentView in initWidget, because findViewById returns null until the
     * layout is set.
     */
    private void initView() {
        editText = (EditText) findViewById(R.id.editText);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        lxRenNamePhone = getIntent().getStringExtra("lxRenNamePhone");
        // A null or empty extra leaves the field blank with a hint. Otherwise the old number is
        // filled in.
        if (!TextUtils.isEmpty(lxRenNamePhone)) {
            editText.setText(lxRenNamePhone);
            editText.setSelection(editText.getText().length());    //将光标移至文字末尾
        } else {
            editText.setHint("请输入联系人电话");
        }


    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_contans_phone);
        initView();
        setActionBarFunction("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed and checked in two stages. Blank text gets one toast, and
                // non-blank text that fails the mobile check gets another. Only a value that
                // passes both checks is returned, and the screen then closes.
                if (editText.getText().toString().trim().equals("")) {
                    MyToast("编辑内容不可为空");
                } else {
                    if (MyUtils.isMobileNO(editText.getText().toString().trim())) {
                        Intent intent = new Intent();
                        intent.putExtra("lxRenNamePhone", editText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        MyToast("请输入正确手机号");
                    }
                }
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }


}
