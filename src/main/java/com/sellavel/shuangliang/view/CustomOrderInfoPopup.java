/*
 * Builds a centered popup where the user edits a list of order lines, each with a name, a count
 * and a unit, held as OrderRemarksBean objects from the constructor's list. Opening the popup
 * appends one blank line with count 1 and the first unit from the goods_unit array, and the add
 * button appends more. Text watchers report name and count edits by adapter position, and the
 * popup writes them into the beans. The plus, minus and unit controls change the bean directly and
 * drop the row once its count is 0. Confirm hands the listener only the beans whose isEffective()
 * is true; cancel removes the others from the caller's list.
 */
package com.sellavel.shuangliang.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.OrderRemarksBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * description ：自定义订单的popup
 */
public class CustomOrderInfoPopup extends CenterPopupView {
    private RecyclerView recyclerView;
    private OrderInputAdapter adapter;

    /**
     * Optional; if it is never set, confirm just dismisses without reporting anything.
     */
    private onConfirmListener listener;
    /**
     * The caller's list. It becomes the adapter's data, and cancel removes entries from it
     * directly.
     */
    private List<OrderRemarksBean> dates;

    public CustomOrderInfoPopup(@NonNull Context context, List<OrderRemarksBean> beans) {
        super(context);
        dates = beans;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The adapter must exist before the click handlers and the addNewLine call below use it,
        // so the recycler is set up first.
        initRecycler();
        //确认
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A fresh list is built, so the listener gets only the beans that pass
                    // isEffective(), in display order.
                    List<OrderRemarksBean> data = new ArrayList<>();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        OrderRemarksBean bean = adapter.getData().get(i);
                        if (bean.isEffective()) {
                            data.add(bean);
                        }
                    }
                    listener.confirm(data);
                }
                dismiss();
            }
        });
        //取消
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks from the end, so a removal cannot shift indices still to be visited when
                // the caller's list is also the adapter's data.
                for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                    OrderRemarksBean bean = adapter.getData().get(i);
                    if (!bean.isEffective()) {
                        if (dates != null) {
                            dates.remove(bean);
                        }
                    }
                }
                dismiss();
            }
        });
        //新增一行信息
        findViewById(R.id.tv_add_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter!=null){
                    addNewLine();
                }
            }
        });

        // Runs after initRecycler has set adapter and recyclerView; every opening adds one more
        // blank line.
        addNewLine();
    }

    private void addNewLine() {
        // New rows start at count 1, so the zero-count check in the item click handler leaves them
        // alone until their count drops to 0. The default unit is the first entry of goods_unit.
        adapter.addData(new OrderRemarksBean(1,getResources().getStringArray(R.array.goods_unit)[0]));
        recyclerView.smoothScrollToPosition(adapter.getData().size());//滚到最后一个
    }

    /**
     * 初始化rv
     */
    private void initRecycler() {
        recyclerView = (RecyclerView) findViewById(R.id.rl_order_info);
        // 为了让rv不占满它父布局的高度，这里自定义一个线性布局，然后自定义
        // 控制 rv 的高度
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                int tmpCount = state.getItemCount();
                LogUtil.d("Measure数量：" + tmpCount);
                if (tmpCount > 0) {
                    int realWidth = 0;
                    int realHeight = 0;
                    if (tmpCount > 3) {
                        tmpCount = 3;
                    }
                    for (int i = 0; i < tmpCount; i++) {
                        try {
                            View child = recycler.getViewForPosition(i);
                            if (child != null) {
                                measureChild(child, widthSpec, heightSpec);
                                int tipWidth = View.MeasureSpec.getSize(widthSpec);
                                int tipHeight = child.getMeasuredHeight();

                                if (realWidth <= tipWidth) {
                                    realWidth = tipWidth;
                                }
                                realHeight += tipHeight;
                            }

                            // This runs on every pass, so the size from the last row measured
                            // without error is the one that stands.
                            setMeasuredDimension(realWidth, realHeight);
                        } catch (IndexOutOfBoundsException error) {
                            // If even the first row cannot be fetched, the default measurement is
                            // used. A failure on a later row keeps the size already set from the
                            // rows before it.
                            if (i != 0) {
                                //有时候异常，先不处理
                                break;
                            }
                            super.onMeasure(recycler, state, widthSpec, heightSpec);
                        }
                    }
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });

        adapter = new OrderInputAdapter(dates);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The unit picker below captures bean, so the chosen unit lands on the row that
                // was tapped.
                OrderRemarksBean bean = (OrderRemarksBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_minus:
                        bean.minuteCount();
                        LogUtil.d("点击 -");
                        break;
                    case R.id.iv_plus:
                        bean.plusCount();
                        LogUtil.d("点击 +");
                        break;
                    case R.id.tv_unit:
                        new XPopup.Builder(getContext())
                                .asCenterList("单位", getResources().getStringArray(R.array.goods_unit), new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        bean.setGoods_unit(text);
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                                .show();
                        break;
                }
                // After any control tap, a row whose count is 0 is removed from the adapter's
                // data, and then the whole list is redrawn.
                if (bean.getGoods_count() == 0) {
                    adapter.getData().remove(position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        // Text edits come back by adapter position and are written into that bean without
        // notifying the adapter, so the field being typed in is not rebound.
        adapter.setNameChangeListener(new NameChangeListener() {
            @Override
            public void nameChange(int position, String name) {
                adapter.getData().get(position).setGoods_name(name);
            }

            @Override
            public void countChange(int position, int countChange) {
                adapter.getData().get(position).setGoods_count(countChange);
            }
        });
    }

    class OrderInputAdapter extends BaseQuickAdapter<OrderRemarksBean, BaseViewHolder> {

        NameChangeListener nameChangeListener;

        void setNameChangeListener(NameChangeListener nameChangeListener) {
            this.nameChangeListener = nameChangeListener;
        }

        OrderInputAdapter(@Nullable List<OrderRemarksBean> data) {
            super(R.layout.item_order_info, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, OrderRemarksBean bean) {
            holder.addOnClickListener(R.id.iv_plus)
                    .addOnClickListener(R.id.iv_minus)
                    .addOnClickListener(R.id.tv_unit);
            holder.setText(R.id.tv_count, bean.getGoods_count() + "")
                    .setText(R.id.et_remarks, bean.getGoods_name())
                    .setText(R.id.tv_unit, bean.getGoods_unit());

            EditText editText1 = holder.getView(R.id.et_remarks);
            // Rows are recycled, so each EditText keeps its current watcher in a view tag keyed by
            // its own id. Removing the old watcher before adding a new one stops a reused field
            // from sending edits through several watchers.
            Object oldNameWatcher = editText1.getTag(R.id.et_remarks);
            if (oldNameWatcher instanceof TextWatcher) {
                editText1.removeTextChangedListener((TextWatcher) oldNameWatcher);
            }
            TextWatcher nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (nameChangeListener != null) {
                        // The position is read when the edit happens, not captured in convert, so
                        // it stays right after rows above this one are removed.
                        nameChangeListener.nameChange(holder.getAdapterPosition(), editable.toString());
                    }
                }
            };
            editText1.addTextChangedListener(nameWatcher);
            editText1.setTag(R.id.et_remarks, nameWatcher);
            EditText editText = holder.getView(R.id.tv_count);
            Object oldCountWatcher = editText.getTag(R.id.tv_count);
            if (oldCountWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldCountWatcher);
            }
            TextWatcher countWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text is skipped, so clearing the field never passes an empty string to
                    // Integer.parseInt; the bean keeps its last count until a number is typed.
                    if (nameChangeListener != null && !TextUtils.isEmpty(editable.toString())) {
                        nameChangeListener.countChange(holder.getAdapterPosition(), Integer.parseInt(editable.toString()));
                    }
                }
            };
            editText.addTextChangedListener(countWatcher);
            editText.setTag(R.id.tv_count, countWatcher);
        }
    }
    /**
     * 確定按钮的点击事件
     */
    public interface onConfirmListener {
        /**
         * Receives only the rows that passed isEffective() when confirm was pressed.
         */
        void confirm(List<OrderRemarksBean> data);
    }

    public void setListener(onConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public BasePopupView show() {
        return super.show();
    }

    @Override
    protected int getImplLayoutId() {
        // The layout CenterPopupView inflates as the popup body; it must contain the ids looked up
        // in onCreate and initRecycler.
        return R.layout.popup_order_info;
    }

    /**
     * Carries edits from the adapter's text watchers back to the popup, which writes the values
     * into the beans.
     */
    public interface NameChangeListener {
        void nameChange(int position, String s);

        void countChange(int position, int count);
    }
}
