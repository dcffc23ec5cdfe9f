/*
 * Shows one vehicle's details on the car-type screen. createView inflates the data-bound layout
 * and keeps the binding, which initWidget then writes into. initWidget reads the car info bean
 * from the fragment arguments and fills the load, size and volume texts. It also loads the vehicle
 * image with Glide, showing a placeholder drawable until it arrives and scaling it with fitCenter.
 */
package com.sellavel.shuangliang.store.home3;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.constants.BundleKey;
import com.sellavel.shuangliang.databinding.FragmentCarInfoBinding;
import com.sellavel.shuangliang.model.F3DaiFaUpInfoBean;

public class CarFragmentInfo extends BaseFragment {

    private FragmentCarInfoBinding mBinding;
    private DaifaCarTypeActivity activity;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_car_info, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        activity = (DaifaCarTypeActivity) getActivity();
        // With no arguments, or nothing stored under KEY_SERIALIZABLE, the bean stays null and
        // every view keeps its layout default.
        F3DaiFaUpInfoBean.InfoBean.CarInfoBean bean = null;
        if (getArguments() != null)
            bean = (F3DaiFaUpInfoBean.InfoBean.CarInfoBean) getArguments().getSerializable(BundleKey.KEY_SERIALIZABLE);
        if (bean != null) {
            // Each value goes into a formatted string resource, so the surrounding wording lives
            // in the resource and the bean supplies only the value.
            mBinding.carCarry.setText(getString(R.string.car_load, bean.getCar_carry()));//载重
            mBinding.carLength.setText(getString(R.string.car_norms, bean.getCar_length()));//车身规格-传过参数
            mBinding.carBulk.setText(getString(R.string.car_volume, bean.getCar_bulk()));//车身规格-传过参数
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(bean.getCar_img())
                    .placeholder(R.drawable.vehicle_cata_b)).fitCenter()).into(mBinding.ivCarImg);
        }
    }
}
