/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.sellavel.shuangliang.model;

public class F1TypeBean {
}
