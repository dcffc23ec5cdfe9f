// Stand-in for Android-PickerView 3.x's OptionsPickerView (not served): one to three linked wheels of options; confirm reports the picked indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1, option2, option3;
    private NumberPicker wheel1, wheel2, wheel3;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        optionsSelectListener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** options2Items.get(i) are the choices under options1Items.get(i), and options3Items.get(i).get(j) those under both. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /**
     * In this stub the picks are only stored and take effect when show() builds the wheels again,
     * so wheels already on screen keep their picks; the library also moves wheels that are
     * showing.
     */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        wheel1 = newWheel(row);
        wheel2 = options2Items != null ? newWheel(row) : null;
        wheel3 = options2Items != null && options3Items != null ? newWheel(row) : null;
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
                fill2();
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    option2 = newVal;
                    fill3();
                }
            });
        }
        option1 = setValues(wheel1, options1Items, option1);
        fill2();
        return row;
    }

    private void fill2() {
        if (wheel2 == null) return;
        option2 = setValues(wheel2, option1 < options2Items.size() ? options2Items.get(option1) : null, option2);
        fill3();
    }

    private void fill3() {
        if (wheel3 == null) return;
        List<T> items = null;
        if (option1 < options3Items.size() && option2 < options3Items.get(option1).size()) {
            items = options3Items.get(option1).get(option2);
        }
        option3 = setValues(wheel3, items, option3);
    }

    /** Shows the items' labels on the wheel with the given index picked (kept within the list); returns that index. */
    private static <E> int setValues(NumberPicker wheel, List<E> items, int selected) {
        if (items == null) items = Collections.emptyList();
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            E item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        return wheel.getValue();
    }

    @Override
    protected void returnData() {
        option1 = wheel1.getValue();
        if (wheel2 != null) option2 = wheel2.getValue();
        if (wheel3 != null) option3 = wheel3.getValue();
        if (optionsSelectListener != null) {
            // This stub passes null for the view, where the library passes the view that was
            // clicked to confirm.
            optionsSelectListener.onOptionsSelect(option1, option2, option3, null);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final OptionsPickerView picker;

        public Builder(Context context, OnOptionsSelectListener listener) {
            picker = new OptionsPickerView(context, listener);
        }

        public Builder setTitleBgColor(int titleBgColor) {
            picker.titleBgColor = titleBgColor;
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

        public Builder setSelectOptions(int option1, int option2, int option3) {
            picker.setSelectOptions(option1, option2, option3);
            return this;
        }

        public OptionsPickerView build() {
            return picker;
        }
    }
}
