// Stand-in for Android-PickerView 3.x's IPickerViewData (not served): an item that names its own label in a picker column (others show toString()).
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
