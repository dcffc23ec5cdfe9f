/*
 * Three shared key strings; a value is only found when it is put and read under the same constant.
 */
package com.sellavel.shuangliang.constants;

/**
 * 页面间传值（Intent extra / Fragment 参数）的键
 */
public class BundleKey {
    public static final String KEY_DATA = "key_data";
    public static final String KEY_PARCELABLE = "key_parcelable";
    public static final String KEY_SERIALIZABLE = "key_serializable";
}
