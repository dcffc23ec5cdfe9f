package com.sellavel.shuangliang.model;

/** The buyer's goods library in the chat: the list F3GoodListBean reads. */
public class BuyerStocksGoodListBean extends F3GoodListBean {
}
