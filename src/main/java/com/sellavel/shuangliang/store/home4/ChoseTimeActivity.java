/*
 * Lets the user pick a start date and an end date and returns both as strings to the calling
 * screen. initWidget fills in yesterday and today as defaults. Each date label builds a fresh
 * picker whose selection overwrites startTime or endTime. The submit button checks that both are
 * non-empty before finishing with RESULT_OK.
 */
package com.sellavel.shuangliang.store.home4;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityChoseTimeBinding;
import com.sellavel.shuangliang.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChoseTimeActivity extends BaseActivity implements View.OnClickListener{

    private ActivityChoseTimeBinding mBinding;
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * These hold the text shown in the two labels and are exactly the values returned; initWidget
     * sets both before any tap.
     */
    private String startTime;
    private String endTime;
    /**
     * Taken once at startup; the pickers' year range is based on its year.
     */
    private Calendar calendar;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chose_time);
        mBinding.setOnClickListener(this);
        calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // 24*3600*1000 is 86,400,000 ms, one day, and fits in an int. The default start is
        // therefore the day before today, formatted in the device's time zone.
        startTime = simpleDateFormat.format(System.currentTimeMillis()-24*3600*1000);
        mBinding.tvStartTime.setText(startTime);
        endTime = simpleDateFormat.format(System.currentTimeMillis());
        mBinding.tvEndTime.setText(endTime);
    }

    @Override
    protected String getTitleText() {
        return "选择时间段";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_start_time:
                // A new picker is built on every tap. Selectable years run from 20 years before
                // the current year up to it, for example Y-20 to Y. The listener overwrites
                // startTime and its label together, so the two stay equal.
                startTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Converts the picked Date to a timestamp and back to text via TimeUtils.
                        // Picked values therefore use that helper's format rather than the
                        // SimpleDateFormat used for the defaults.
                        startTime = TimeUtils.getStampToTimes(String.valueOf(TimeUtils.getTime(date)));
                        mBinding.tvStartTime.setText(startTime);
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("开始时间")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.text128))//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setRange(calendar.get(Calendar.YEAR)-20, calendar.get(Calendar.YEAR))
                        .build();
                startTimePicker.show();
                break;

            case R.id.tv_end_time:
                // Same picker setup as for the start date, writing endTime instead.
                endTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime = TimeUtils.getStampToTimes(String.valueOf(TimeUtils.getTime(date)));
                        mBinding.tvEndTime.setText(endTime);
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("结束时间")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.text128))//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setRange(calendar.get(Calendar.YEAR)-20, calendar.get(Calendar.YEAR))
                        .build();

                endTimePicker.show();
                break;

            case R.id.tv_comit:
                // Because initWidget sets both defaults, these checks pass unless a picker
                // produced an empty string.
                if(TextUtils.isEmpty(startTime)){
                    MyToast("请选择开始时间");
                    return;
                }
                if(TextUtils.isEmpty(endTime)){
                    MyToast("请选择结束时间");
                    return;
                }
                // The caller reads the "startTime" and "endTime" extras from the RESULT_OK intent.
                Intent intent = new Intent();
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }
}
