// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SimpleClickListener (not served): the app only borrows its log TAG.
package com.chad.library.adapter.base.listener;

public abstract class SimpleClickListener {
    public static String TAG = "SimpleClickListener";
}
