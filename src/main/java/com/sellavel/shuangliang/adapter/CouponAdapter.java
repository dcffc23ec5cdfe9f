/*
 * Binds coupon records to rows of a list and tracks which single row, if any, is chosen. The
 * chosen index lives in choosePosition; convert compares it with each row's layout position to
 * pick the highlighted or plain background. A caller toggles the choice through setChoosePosition,
 * then refreshes the adapter so the rows are redrawn.
 */
package com.sellavel.shuangliang.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.CouponBean;

import java.util.List;
import java.util.Locale;

public class CouponAdapter extends BaseQuickAdapter<CouponBean.InfoBean, BaseViewHolder> {

    /**
     * Index of the chosen row, or -2 for none; -2 matches no layout position, not even the -1
     * value a row gets when it has no position.
     */
    private int choosePosition = -2;
    public CouponAdapter(@Nullable List<CouponBean.InfoBean> data) {
        super(R.layout.pice_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.InfoBean item) {

        if (choosePosition == helper.getLayoutPosition()){
            helper.getView(R.id.cl_coupon).setBackgroundResource(R.drawable.coupon_on);
        } else {
            helper.getView(R.id.cl_coupon).setBackgroundResource(R.drawable.coupon_off);
        }

        // The spacer view is hidden on the first row and shown on every other row.
        if (helper.getLayoutPosition() == 0){
            helper.setGone(R.id.view_space,false);
        } else {
            helper.setGone(R.id.view_space,true);
        }

        // The amount is rounded to a whole number, so 9.5 shows as "10元".
        helper.setText(R.id.tv_coupon_price, String.format(Locale.getDefault(),"%.0f元",item.getMoney()))
                .setText(R.id.tv_validity_time,item.getExpired_date())
                .setText(R.id.tv_coupon_name,item.getCoupon_name());

    }

    /**
     * Choosing the already chosen position clears the choice, for example 3 then 3 gives -2. This
     * method does not redraw rows, so the caller must refresh the adapter.
     */
    public void setChoosePosition(int position){
        if (choosePosition == position){
            choosePosition = -2;
        } else {
            choosePosition = position;
        }
    }

    public int getChoosePosition() {
        return choosePosition;
    }


}
