// Stand-in for Android-PickerView 3.x's TimePickerView (not served): year/month(/day) wheels kept within a range; confirm reports the picked date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public enum Type { YEAR_MONTH_DAY, YEAR_MONTH }

    private final OnTimeSelectListener timeSelectListener;
    private Type type = Type.YEAR_MONTH_DAY;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private int startYear = 1900;
    private int endYear = 2100;
    private Calendar min, max, picked;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    private TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        timeSelectListener = listener;
    }

    @Override
    protected View createWheels() {
        min = startDate != null ? (Calendar) startDate.clone() : dayOf(startYear, 0, 1);
        max = endDate != null ? (Calendar) endDate.clone() : dayOf(endYear, 11, 31);
        // The picked date keeps the time of day (and, for YEAR_MONTH, the day) of the starting date.
        picked = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        if (picked.before(min)) picked.setTime(min.getTime());
        if (picked.after(max)) picked.setTime(max.getTime());

        LinearLayout row = new LinearLayout(context);
        yearWheel = newWheel(row);
        monthWheel = newWheel(row);
        dayWheel = type == Type.YEAR_MONTH_DAY ? newWheel(row) : null;
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateWheels();
            }
        };
        yearWheel.setOnValueChangedListener(onChange);
        monthWheel.setOnValueChangedListener(onChange);
        yearWheel.setMaxValue(max.get(Calendar.YEAR));
        yearWheel.setMinValue(min.get(Calendar.YEAR));
        yearWheel.setValue(picked.get(Calendar.YEAR));
        monthWheel.setMaxValue(12);
        monthWheel.setMinValue(1);
        monthWheel.setValue(picked.get(Calendar.MONTH) + 1);
        if (dayWheel != null) {
            dayWheel.setMaxValue(31);
            dayWheel.setMinValue(1);
            dayWheel.setValue(picked.get(Calendar.DAY_OF_MONTH));
        }
        updateWheels();
        return row;
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** Narrows the month and day wheels to what the range allows in the picked year and month. */
    private void updateWheels() {
        int year = yearWheel.getValue();
        boolean firstYear = year == min.get(Calendar.YEAR);
        boolean lastYear = year == max.get(Calendar.YEAR);
        setRange(monthWheel, firstYear ? min.get(Calendar.MONTH) + 1 : 1, lastYear ? max.get(Calendar.MONTH) + 1 : 12);
        if (dayWheel == null) return;
        int month = monthWheel.getValue();
        int days = dayOf(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayWheel,
                firstYear && month == min.get(Calendar.MONTH) + 1 ? min.get(Calendar.DAY_OF_MONTH) : 1,
                lastYear && month == max.get(Calendar.MONTH) + 1 ? Math.min(days, max.get(Calendar.DAY_OF_MONTH)) : days);
    }

    private static void setRange(NumberPicker wheel, int low, int high) {
        int value = wheel.getValue();
        wheel.setMinValue(low);
        wheel.setMaxValue(high);
        wheel.setValue(Math.max(low, Math.min(value, high)));
    }

    @Override
    protected void returnData() {
        Calendar result = (Calendar) picked.clone();
        int day = picked.get(Calendar.DAY_OF_MONTH);
        result.set(Calendar.DAY_OF_MONTH, 1);
        result.set(Calendar.YEAR, yearWheel.getValue());
        result.set(Calendar.MONTH, monthWheel.getValue() - 1);
        result.set(Calendar.DAY_OF_MONTH, dayWheel != null ? dayWheel.getValue()
                : Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // This stub passes null for the view, where the library passes the view that was clicked
        // to confirm.
        if (timeSelectListener != null) timeSelectListener.onTimeSelect(result.getTime(), null);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final TimePickerView picker;

        public Builder(Context context, OnTimeSelectListener listener) {
            picker = new TimePickerView(context, listener);
        }

        public Builder setType(Type type) {
            picker.type = type;
            return this;
        }

        /** The wheels offer only dates from startDate to endDate. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            picker.startDate = startDate;
            picker.endDate = endDate;
            return this;
        }

        /** The wheels offer only the years from startYear to endYear (when no range dates are given). */
        public Builder setRange(int startYear, int endYear) {
            picker.startYear = startYear;
            picker.endYear = endYear;
            return this;
        }

        /** The date picked when the picker opens; today if not given. */
        public Builder setDate(Calendar date) {
            picker.date = date;
            return this;
        }

        public Builder setTitleText(String titleText) {
            picker.titleText = titleText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            picker.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            picker.cancelText = cancelText;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            picker.titleSize = titleSize;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            picker.contentSize = contentSize;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            picker.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            picker.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            picker.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            picker.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            picker.bgColor = bgColor;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            picker.outSideCancelable = cancelable;
            return this;
        }

        /** Whether the wheels wrap around from their last value to their first. */
        public Builder isCyclic(boolean cyclic) {
            picker.cyclic = cyclic;
            return this;
        }

        public TimePickerView build() {
            return picker;
        }
    }
}
