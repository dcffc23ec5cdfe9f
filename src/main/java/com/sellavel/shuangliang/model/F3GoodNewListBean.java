package com.sellavel.shuangliang.model;

/** The supplier's sold goods: the list F3GoodListBean reads. */
public class F3GoodNewListBean extends F3GoodListBean {
}
