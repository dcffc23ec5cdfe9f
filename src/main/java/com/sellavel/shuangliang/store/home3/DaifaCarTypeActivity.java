/*
 * Builds the vehicle step of a delivery order. It shows the order's company details, then
 * downloads a price table and the list of cars, goods sizes and places. The user picks a car tab,
 * a goods size, a location type, whether a receipt is wanted and, for sellers, up to three
 * addresses in a bottom sheet. getPriceInfo must finish first, because getCarInfo is started from
 * its success path. Every choice updates the shared price fields, and changeTotalPrice sums the
 * original and discounted totals from them. The commit button stores the choices in the bundle's
 * DaifaInfoBean and opens AddDaiFaGoodDetailActivity, finishing with RESULT_OK when that screen
 * succeeds.
 */
package com.sellavel.shuangliang.store.home3;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.adapter.SheetShowAddressAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.AddNewAddressActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.constants.BundleKey;
import com.sellavel.shuangliang.databinding.ActivityDaifaCarTypeBinding;
import com.sellavel.shuangliang.model.AddAddressBean;
import com.sellavel.shuangliang.model.DaifaInfoBean;
import com.sellavel.shuangliang.model.F3DaiFaUpInfoBean;
import com.sellavel.shuangliang.utils.DensityUtils;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.RxDeviceUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.DaifaPlacePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class DaifaCarTypeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Modes of the commit button, kept in btn_state. BTN_POST checks the form and moves on to the
     * goods detail screen. BTN_CONFIRM closes the expanded address sheet.
     */
    private static final int BTN_POST = 0;
    private static final int BTN_CONFIRM = 1;
    /**
     * Request code for AddNewAddressActivity, handled in onActivityResult. The goods detail screen
     * uses the literal code 404 instead.
     */
    private static final int RESULT_NEW_ADDRESS = 110;

    private ActivityDaifaCarTypeBinding mBinding;
    private DaifaInfoBean bean;

    /**
     * Place id chosen as the location type. It is the key into place_return in the price table,
     * and setBasePlace does nothing while it is null. locationD holds the matching place name.
     */
    private String locationType = null;
    private String locationD = null;
    /**
     * 1 when the receipt switch is on and 0 when it is off. Only the switch listener from
     * initOtherInfo changes it.
     */
    private int hasReceipt = 0;
    /**
     * Size id of the chosen goods size. Null or empty means no size is chosen, which blocks
     * posting and shows a zero base price. It is cleared every time the car page settles.
     */
    private String goodsSize = null;
    private String goodsName;
    /**
     * The goods size item that is currently highlighted, kept so the next click can restore it to
     * the unselected look.
     */
    private View sizeView = null;

    private SlidingTabLayout tlCar;
    private ViewPager vp;
    private String[] mTitles;
    private MyPagerAdapter mAdapter;

    /**
     * Charge for each address after the first, both read from address_return. multiPrice is the
     * original minus the discount, and multiPrice0 is the original.
     */
    private double multiPrice;
    private double multiPrice0;
    /**
     * Discounted parts of the total: base size price, receipt and place. The fields ending in O
     * hold the matching original prices, and changeTotalPrice sums both sets.
     */
    private double base = 0;
    private double receipt = 0;
    private double place = 0;
    private double baseO = 0;
    private double receiptO = 0;
    private double placeO = 0;

    // 地址列表
    private BaseRVAdapter adapter;
    /**
     * Chosen addresses; the first one is shown in the collapsed sheet. The list stays null until
     * the first address load finishes, then starts with one entry, and every add path stops at
     * three.
     */
    private List<AddAddressBean.InfoBean> chooseBeanList;
    /**
     * All of the user's addresses, appended page by page and shown in the picker dialog.
     */
    private List<AddAddressBean.InfoBean> infoBeanList = new ArrayList<>();

    // 上拉加载操作
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. Setting it back to 0 reloads the list from the start.
     */
    private int paging = 0;

    /**
     * 底部显示控件
     */
    private LinearLayout sheetView;
    /**
     * Drives the address sheet; its state callback switches the layout between collapsed and
     * expanded and sets btn_state.
     */
    private BottomSheetBehavior<LinearLayout> behavior;
    private int btn_state = BTN_POST;

    /**
     * 选择收发货地址弹出弹窗
     */
    private BottomSheetDialog dialog;
    private RecyclerView chooseRecycler;
    private SheetShowAddressAdapter sheetShowAddressAdapter;
    /**
     * Index in chooseBeanList that the picker will replace, or -1 to append a new entry.
     */
    private int choosePos;

    /**
     * Placeholder images for goods sizes, chosen by list index modulo four.
     */
    private int[] goods_size = new int[]{R.drawable.standard_packet,
            R.drawable.small_packet, R.drawable.half_vehicle,
            R.drawable.full_vehicle};

    /**
     * The "info" object of the price reply. It holds base_return, receipt_return, place_return and
     * address_return, and each entry carries "original" and "discounted" number strings.
     */
    private JSONObject priceObject;
    private List<F3DaiFaUpInfoBean.InfoBean.CarInfoBean> carList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Info part of the upload-info reply: goods sizes and places for all cars, read by
     * initGoodsInfo and initLocatedInfo.
     */
    private F3DaiFaUpInfoBean.InfoBean goodsSizeListBean;


    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Passing this activity to the binding routes the layout's click bindings to onClick.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_daifa_car_type);
        mBinding.setOnClickListener(this);
        initView();
    }

    /**
     * User type "1" selects the buyer wording in initView and skips loading addresses.
     */
    private boolean isBuyer() {
        String user_type = Prefer.getInstance().getUserType();
        return "1".equals(user_type);
    }

    @Override
    protected String getTitleText() {
        return "需求信息";
    }

    private void initView() {
        // The order so far, passed in by the caller. tv_commit later writes the choices into the
        // copy held in the bundle.
        bean = getBundle().getParcelable(BundleKey.KEY_PARCELABLE);
        KLog.json(new Gson().toJson(bean));

        int strCompanyNameId;
        int strCompanyAddressId;
        int strCompanyUserId;


        if (isBuyer()) {
            strCompanyNameId = R.string.car_delivery_company_buyer;
            strCompanyAddressId = R.string.car_delivery_location_buyer;
            strCompanyUserId = R.string.car_delivery_user;

        } else {
            strCompanyNameId = R.string.car_delivery_company;
            strCompanyAddressId = R.string.car_delivery_location;
            strCompanyUserId = R.string.car_delivery_user;
        }

        String strCompanyName = getString(strCompanyNameId, bean.getCompany());
        mBinding.tvCompanyName.setText(strCompanyName);

        String strCompanyAddress = getString(strCompanyAddressId, bean.getAddress());
        mBinding.tvCompanyAdd.setText(strCompanyAddress);

        String strCompanyUser = getString(strCompanyUserId, bean.getName());
        mBinding.tvCompanyUser.setText(strCompanyUser);

        // Empty placeholders until the place, size and car data arrive.
        String strLocationType = getString(R.string.car_delivery_location_type, "");
        mBinding.tvLocationType.setText(strLocationType);

        String strGoodsSize = getString(R.string.car_delivery_goods_size, "");
        mBinding.tvGoodsSize.setText(strGoodsSize);

        String strCarType = getString(R.string.car_delivery_car_type, "");
        mBinding.tvCarType.setText(strCarType);

        // The loading view stays up until the requests finish. Car data is requested only after
        // the price table has arrived.
        showLoading();
        getPriceInfo();

        // Only sellers on orders that are not returns load addresses, so only they get the address
        // sheet. For everyone else chooseBeanList stays null.
        if (!isBuyer() && !bean.isReturn()) {
            loadAddressData();
        }
    }

    /**
     * Binds the chosen addresses to the sheet list. It must run after chooseBeanList exists,
     * because the adapter is built on that list and the add paths later notify this adapter.
     */
    private void initShowRecycler() {
        mBinding.rlAddressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, chooseBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_sheet_address_loc, getString(R.string.sheet_address_province, chooseBeanList.get(position).getCity(),
                        chooseBeanList.get(position).getAddress(), chooseBeanList.get(position).getIndustrial()));
                holder.setTextView(R.id.tv_sheet_address_detail, chooseBeanList.get(position).getPlace());
                holder.getView(R.id.iv_address_editor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddressDialog(position);
                    }
                });
                // Number icons cycle through three images; with the three-address cap each row
                // gets a different one.
                int[] locImg = new int[]{R.drawable.ort1, R.drawable.ort2, R.drawable.ort3};
                holder.setImageResource(R.id.iv_address_no, locImg[position % 3]);
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last address cannot be removed. Deleting any other address updates
                        // the extra address price.
                        if (chooseBeanList.size() == 1) {
                            MyToast("最少需要一个收件地址");
                        } else {
                            chooseBeanList.remove(position);
                            notifyDataSetChanged();
                            calcAddressPrice();
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_sheet_address;
            }
        };
        mBinding.rlAddressList.setAdapter(adapter);
    }

    /**
     * Loads one page of the user's addresses and merges it into infoBeanList. The first load also
     * creates the starting selection and the sheet.
     */
    private void loadAddressData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("page", paging);
        for (String key : params.keySet()) {
            // The token is masked before logging; the other parameters are logged as they are.
            LogUtil.e("----收/发货地址列表展示--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        // Page 0 starts a fresh list so that a reload does not duplicate entries.
        if (paging == 0) {
            infoBeanList.clear();
        }
        // 获取当前用户收发货地址信息
        XUtil.Post("http://api.example/Api/api/Ucenter_addressList", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // re "1" appends the page and advances paging. "-1" means the login has expired,
                // and the login screen opens one second later. Any other re is treated as the end
                // of the list.
                super.onSuccess(result);
                LogUtil.e("----收/发货地址列表展示----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    if ("1".equals(re)) {
                        paging++;
                        AddAddressBean addAddressBean = new Gson().fromJson(result, AddAddressBean.class);
                        infoBeanList.addAll(addAddressBean.getInfo());
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //跳转到登陆页面
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request closes load-more as having no more data, so the footer stops
                // loading.
                super.onError(ex, isOnCallback);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFinished() {
                // Runs after both success and error. The first time addresses exist, it picks the
                // entry whose is_default is "2", or else the first entry, as the single starting
                // choice, and builds the sheet once. Later loads only refresh the picker.
                super.onFinished();
                if (infoBeanList != null && infoBeanList.size() > 0) {
                    if (sheetShowAddressAdapter != null) {
                        sheetShowAddressAdapter.notifyDataSetChanged();
                    }
                    if (chooseBeanList == null) {
                        chooseBeanList = new ArrayList<>();
                        for (AddAddressBean.InfoBean bean : infoBeanList) {
                            if ("2".equals(bean.getIs_default())) {
                                chooseBeanList.add(bean);
                                break;
                            }
                        }
                        if (chooseBeanList.isEmpty()) {
                            chooseBeanList.add(infoBeanList.get(0));
                        }
                        if (sheetView == null) {
                            initSheet();
                        }
                    }
                }
            }
        });
    }

    private void initSheet() {
        // The sheet starts collapsed, and its callback swaps the layout between the collapsed and
        // expanded looks as the user drags it.
        sheetView = (LinearLayout) findViewById(R.id.ll_bottom_sheet);
        sheetView.setVisibility(View.VISIBLE);
        behavior = BottomSheetBehavior.from(sheetView);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                KLog.i("state==" + newState);
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        showSheet();

                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        hideSheet();
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                KLog.i("v==" + slideOffset);
            }
        });
        // On short screens the collapsed sheet peeks only 60dp, viewSeat gets the same height, and
        // the address summary and title are hidden.
        if (isShowSingle()) {
            behavior.setPeekHeight(DensityUtils.dp2px(60));
            ViewGroup.LayoutParams layoutParams = mBinding.viewSeat.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(60);
            mBinding.viewSeat.setLayoutParams(layoutParams);
            mBinding.llShowSheetAddress.setVisibility(View.GONE);
            mBinding.llSheetTitle.setVisibility(View.GONE);
            mBinding.clAddressHint.setVisibility(View.INVISIBLE);
        } else {
            mBinding.llShowSheetAddress.setVisibility(View.VISIBLE);
            mBinding.llSheetTitle.setVisibility(View.VISIBLE);
        }
        // The order matters. showAddress needs the first chosen address, and the list adapter must
        // exist before calcAddressPrice and any later notify calls.
        showAddress();
        initShowRecycler();
        calcAddressPrice();
    }

    /**
     * Expanded look: the commit button becomes confirm, the mask covers the form, and the
     * single-address summary gives way to the full list.
     */
    public void showSheet() {
        btn_state = BTN_CONFIRM;
        mBinding.clAddressHint.setVisibility(View.VISIBLE);
        mBinding.llSheetTitle.setVisibility(View.VISIBLE);
        mBinding.llShowSheetAddress.setVisibility(View.GONE);
        mBinding.tvPullHint.setVisibility(View.GONE);
        mBinding.tvCommit.setText(R.string.btn_confirm);
        mBinding.viewMask.setVisibility(View.VISIBLE);
        mBinding.tvMultiCount.setVisibility(View.GONE);
    }

    /**
     * Collapsed look: the next-step button, hint and summary return. The total and the extra
     * address row are redrawn because the selection may have changed while the sheet was open.
     */
    public void hideSheet() {
        btn_state = BTN_POST;
        mBinding.tvPullHint.setVisibility(View.VISIBLE);
        mBinding.clAddressHint.setVisibility(View.INVISIBLE);
        if (!isShowSingle()) {
            mBinding.llShowSheetAddress.setVisibility(View.VISIBLE);
            mBinding.llSheetTitle.setVisibility(View.VISIBLE);
        } else {
            mBinding.llShowSheetAddress.setVisibility(View.GONE);
            mBinding.llSheetTitle.setVisibility(View.GONE);
        }
        showAddress();
        mBinding.tvCommit.setText(R.string.btn_info_next);
        changeTotalPrice();
        mBinding.tvMultiCount.setText(getString(R.string.sheet_multi_count, chooseBeanList.size()));
        mBinding.tvMultiCount.setVisibility(View.VISIBLE);
        try {
            setMultiPriceText();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mBinding.viewMask.setVisibility(View.GONE);
    }

    /**
     * 屏幕 比较矮 需要缩小控件
     */
    private boolean isShowSingle() {
        // Height divided by width. For example, 1920 by 1080 gives exactly 16/9 and counts as
        // short, while 2340 by 1080 gives about 2.17 and does not.
        float that = RxDeviceUtils.getScreenHeights(this) * 1.0f / RxDeviceUtils.getScreenWidths(this);
        return that <= 16 * 1.0f / 9;
    }

    /**
     * 计算附加地址的费用
     */
    private void calcAddressPrice() {
        // The first address is free and each further one costs multiPrice. For example, three
        // addresses at 8 per extra address show 16.
        if (chooseBeanList.size() >= 1) {
            mBinding.tvAddressPrice.setText(getMultiPrice(multiPrice * (chooseBeanList.size() - 1)));
        } else {
            mBinding.tvAddressPrice.setText(getMultiPrice(0));
        }
    }

    @NonNull
    private SpannableString getMultiPrice(double result) {
        // Colours the amount part. Offset 13 depends on the fixed text before the number in
        // R.string.sheet_total_price.
        SpannableString spanString = new SpannableString(getString(R.string.sheet_total_price, result));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f5a51c"));
        spanString.setSpan(foregroundColorSpan, 13, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 显示地址
     */
    private void showAddress() {
        // Needs at least one chosen address. Fills the collapsed summary from the first one.
        AddAddressBean.InfoBean bean = chooseBeanList.get(0);
        mBinding.tvSheetAddressLoc.setText(getString(R.string.sheet_address_province, bean.getCity(), bean.getAddress(), bean.getIndustrial()));
        mBinding.tvSheetAddressDetail.setText(bean.getPlace());
        mBinding.tvMultiCount.setText(getString(R.string.sheet_multi_count, chooseBeanList.size()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sheet_add:
                // The add button inside the picker opens the new address form. It is titled for
                // shipping when the user type is "2" and for receiving otherwise.
                startActivityForResult(AddNewAddressActivity.createIntent(this,
                        "2".equals(Prefer.getInstance().getUserType()) ? "新增发货地址" : "新增收货地址", false, ""), RESULT_NEW_ADDRESS);
                break;
            case R.id.tv_add_address:
                // Three addresses is the cap; below it, the picker opens in append mode.
                if (chooseBeanList.size() == 3) {
                    MyToast("您好，上大路最多支持三个地点取货，您已达到上限。");
                } else {
                    showAddressDialog(-1);
                }
                break;
            case R.id.view_mask:
                // Tapping the mask collapses an expanded sheet. hideSheet is also called directly
                // here, in addition to the state callback.
                if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    hideSheet();
                } else {
                    mBinding.viewMask.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_commit:
                // Next step: checks the size, then the receipt, then the place, and stops with a
                // toast at the first missing value.
                if (btn_state == BTN_POST) {
                    if (TextUtils.isEmpty(goodsSize)) {
                        MyToast("请选择货物尺寸");
                        return;
                    }
                    if (hasReceipt == -1) {
                        MyToast("填写确认是否需要回单");
                        return;
                    }

                    if (TextUtils.isEmpty(locationType)) {
                        MyToast("填写确认收货地点");
                        return;
                    }
                    // Copies the choices into the parcelable from the bundle and passes it on. The
                    // car comes from the current tab, so carList must already be loaded.
                    Bundle bundle = getBundle();
                    DaifaInfoBean parcelable = bundle.getParcelable(BundleKey.KEY_PARCELABLE);
                    parcelable.setLocationType(locationType);
                    parcelable.setLocationD(locationD);
                    parcelable.setHasReceipt(hasReceipt);
                    parcelable.setGoodsSize(goodsSize);
                    parcelable.setGoodsName(goodsName);
                    parcelable.setCar_id(carList.get(mBinding.tlCar.getCurrentTab()).getCar_id());
                    parcelable.setCar_name(carList.get(mBinding.tlCar.getCurrentTab()).getCar_name());
                    if (chooseBeanList != null) {
                        parcelable.setAddressBeans(chooseBeanList);
                    }
                    bundle.putParcelable(BundleKey.KEY_PARCELABLE, parcelable);
                    // Request 404. When that screen reports success, this activity finishes with
                    // RESULT_OK as well.
                    launchResult(AddDaiFaGoodDetailActivity.class, bundle, 404);
                } else if (chooseBeanList.size() <= 0) {
                    MyToast("最少需要一个揽件地址");
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    showAddress();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_NEW_ADDRESS:
                    if (data != null) {
                        // The new address comes back under "key_parcelable". It is added only
                        // while fewer than three addresses are chosen.
                        AddAddressBean.InfoBean bean = (AddAddressBean.InfoBean) data.getSerializableExtra("key_parcelable");
                        if (chooseBeanList.size() < 3) {
                            chooseBeanList.add(bean);
                        }
                        adapter.notifyDataSetChanged();
                        // If the address was added from the open picker, the picker closes and the
                        // list reloads from page 0 so the new entry appears next time.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            paging = 0;
                            loadAddressData();
                        }
                        calcAddressPrice();
                    }
                    break;
                case 404:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * 选择收发货地址
     *
     * @param position -1 默认为新增,>=0 是从选中列表替换对应项
     */
    protected void showAddressDialog(int position) {
        // The dialog, its load-more listener and its list are built on first use and reused.
        // choosePos is set on every call so the shared click listener knows whether to replace or
        // append.
        choosePos = position;
        if (dialog == null) {
            dialog = getTransparentView(R.layout.dialog_sheet_address_list);
            View addView = dialog.findViewById(R.id.tv_sheet_add);
            addView.setOnClickListener(this);
        }
        if (refreshLayout == null) {
            refreshLayout = dialog.findViewById(R.id.refreshLayout);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadAddressData();
                }
            });
            refreshLayout.setEnableRefresh(false);
        }
        if (chooseRecycler == null) {
            chooseRecycler = dialog.findViewById(R.id.recyclerView);
            chooseRecycler.setLayoutManager(new LinearLayoutManager(this));
            sheetShowAddressAdapter = new SheetShowAddressAdapter(infoBeanList);
            chooseRecycler.setAdapter(sheetShowAddressAdapter);
            sheetShowAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AddAddressBean.InfoBean choose = infoBeanList.get(position);
                    // Picking an address that is already chosen changes nothing. Otherwise it
                    // replaces the entry at choosePos or, in append mode, is added while fewer
                    // than three are chosen. The dialog closes either way.
                    if (!chooseBeanList.contains(choose)) {
                        if (choosePos >= 0) {
                            chooseBeanList.remove(choosePos);
                            chooseBeanList.add(choosePos, choose);
                        } else if (chooseBeanList.size() < 3) {
                            chooseBeanList.add(choose);
                        }
                        DaifaCarTypeActivity.this.adapter.notifyDataSetChanged();
                    }
                    calcAddressPrice();
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private BottomSheetDialog getTransparentView(@LayoutRes int layoutId) {
        // Wraps the layout in a bottom sheet dialog and clears the container background so the
        // layout's own shape shows. A failure there is only logged.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(layoutId, null);
        dialog.setContentView(view);
        try {
            // 透明背景
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    private void getPriceInfo() {
        // Requests the price table with type "2". On success it stores the table and chains to
        // getCarInfo; on any other answer the car data is never requested.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("type", "2");
        XUtil.Post("http://api.example/Api/api/IssuingOrder_get_price", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取价格信息----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        priceObject = object.getJSONObject("info");
                        getCarInfo();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //跳转到登陆页面
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                // Runs after success or error. Extra address prices are set only if a table came
                // back.
                super.onFinished();
                hideLoading();
                if (priceObject != null) {
                    setMultiPrice();
                }

            }
        });
    }

    private void getCarInfo() {
        // Requests the cars, goods sizes and places; car_id is sent as a fixed "1".
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("car_id", "1");
        XUtil.Post("http://api.example/Api/api/IssuingOrder_get_uploadInfo", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取车辆信息----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        F3DaiFaUpInfoBean upInfoBean = new Gson().fromJson(result, F3DaiFaUpInfoBean.class);
                        carList.addAll(upInfoBean.getInfo().getCar_info());
                        // goodsSizeListBean must be set before initGoodsInfo, which reads it. The
                        // first car's sizes are shown until initTabLayout settles on a page.
                        goodsSizeListBean = upInfoBean.getInfo();
                        initGoodsInfo(upInfoBean.getInfo().getCar_info().get(0));
                        initTabLayout();
                        initLocatedInfo(upInfoBean.getInfo());
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //跳转到登陆页面
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                // After success or failure, this hooks up the receipt switch and prices the
                // receipt for its current state. setBaseReceipt does nothing without a price
                // table.
                super.onFinished();
                hideLoading();
                initOtherInfo();
                setBaseReceipt();
            }
        });
    }

    /**
     * Rebuilds the size row for one car, using every goods entry whose car_id matches it.
     */
    private void initGoodsInfo(F3DaiFaUpInfoBean.InfoBean.CarInfoBean bean) {
        mBinding.llGoodsSize.removeAllViews();
        LogUtil.e("----初始化货物规格列表----" + goodsSizeListBean.getGoods_info().size());
        for (int i = 0; i < goodsSizeListBean.getGoods_info().size(); i++) {
            F3DaiFaUpInfoBean.InfoBean.GoodsInfoBean goodsBean = goodsSizeListBean.getGoods_info().get(i);
            if (bean.getCar_id().equals(goodsBean.getCar_id())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_goods_info, null);
                view.setMinimumWidth(DensityUtils.dp2px(56));
                TextView mTvStartDay = view.findViewById(R.id.tv_goods_size);
                mTvStartDay.setText(goodsBean.getSize_name());
                ImageView imageView = view.findViewById(R.id.iv_goods_size);
                // The placeholder index is the position in the full goods list, not the position
                // among the matching entries.
                Glide.with(this).load(goodsBean.getSize_img()).placeholder(goods_size[i % 4]).into(imageView);
                // Unselected items are drawn at 80% scale; the selected item is drawn at full
                // size.
                imageView.setScaleX(0.8f);
                imageView.setScaleY(0.8f);

                mTvStartDay.setBackground(null);
                view.setTag(goodsBean);
                view.setId(View.generateViewId());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single selection: the item selected before is shrunk again and its
                        // marker is swapped back.
                        if (sizeView != null && sizeView != v) {
                            sizeView.setSelected(false);
                            sizeView.findViewById(R.id.tv_goods_size).setSelected(false);
                            ((ImageView) sizeView.findViewById(R.id.iv_goods_size)).setScaleX(0.8f);
                            ((ImageView) sizeView.findViewById(R.id.iv_goods_size)).setScaleY(0.8f);
                            sizeView.findViewById(R.id.view_choose).setVisibility(View.GONE);
                            sizeView.findViewById(R.id.view_no_choose).setVisibility(View.VISIBLE);
                        }
                        sizeView = v;
                        F3DaiFaUpInfoBean.InfoBean.GoodsInfoBean sizeBean = (F3DaiFaUpInfoBean.InfoBean.GoodsInfoBean) sizeView.getTag();
                        goodsSize = sizeBean.getSize_id();
                        goodsName = sizeBean.getSize_name();
                        sizeView.findViewById(R.id.tv_goods_size).setSelected(true);
                        ((ImageView) sizeView.findViewById(R.id.iv_goods_size)).setScaleX(1f);
                        ((ImageView) sizeView.findViewById(R.id.iv_goods_size)).setScaleY(1f);
                        sizeView.findViewById(R.id.view_choose).setVisibility(View.VISIBLE);
                        sizeView.findViewById(R.id.view_no_choose).setVisibility(View.GONE);
                        // Selecting a size shows its description, updates the size label and
                        // reprices the base.
                        mBinding.tvGoodsSizeDis.setVisibility(View.VISIBLE);
                        mBinding.llDis.setVisibility(View.VISIBLE);
                        mBinding.tvGoodsSizeDis.setText(sizeBean.getSize_describe());
                        setGoodsInfo(sizeBean.getSize_name());
                        setBasePrice();
                    }
                });
                LogUtil.e("----添加货物尺寸----");
                mBinding.llGoodsSize.addView(view);
            }

        }
        // The end marker counts goods for all cars, not only the ones shown for this car.
        if (goodsSizeListBean.getGoods_info().size() > 4) {
            mBinding.tvEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the base price at base_return, then car id, then size id. For example, original
     * "20" with discounted "5" gives base 15 and baseO 20.
     */
    public void setBasePrice() {
        try {
            JSONObject jsonObject = priceObject.getJSONObject("base_return");
            // Despite its name, carName holds the car id of the current tab.
            String carName = carList.get(mBinding.tlCar.getCurrentTab()).getCar_id();
            // With no size chosen, it shows a zero rate and leaves base and baseO unchanged.
            if (TextUtils.isEmpty(goodsSize)) {
                TextView tv = mBinding.layoutPrice.findViewById(R.id.tv_goods_price_detail);
                tv.setText(getString(R.string.rates_start, "0.00"));
                return;
            }

            jsonObject = jsonObject.getJSONObject(carName).getJSONObject(goodsSize);
            base = getBasePrice(jsonObject.getString("original"), jsonObject.getString("discounted"));
            baseO = getPrice(jsonObject.getString("original"));
            setPriceText(jsonObject, R.id.tv_goods_price_detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setBaseReceipt() {
        try {
            // A checked switch prices the receipt from receipt_return. An unchecked switch zeroes
            // both receipt fields and redraws the total.
            if (priceObject != null) {

                JSONObject jsonObject = priceObject.getJSONObject("receipt_return");
                if (mBinding.switchReceipt.isChecked()) {
                    receipt = getBasePrice(jsonObject.getString("original"), jsonObject.getString("discounted"));
                    receiptO = getPrice(jsonObject.getString("original"));

                    setPriceText(jsonObject, R.id.tv_value_added_receipt_price);
                } else {
                    TextView tv = mBinding.layoutPrice.findViewById(R.id.tv_value_added_receipt_price);

                    tv.setText(getString(R.string.rates_start, "0.00"));
                    receipt = 0;
                    receiptO = 0;
                    changeTotalPrice();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prices the chosen place from place_return, keyed by the place id.
     */
    public void setBasePlace() {
        if (locationType == null) {
            return;
        }
        try {
            if (priceObject != null) {
                JSONObject jsonObject0 = priceObject.getJSONObject("place_return");
                JSONObject jsonObject = jsonObject0.getJSONObject(locationType);
                place = getBasePrice(jsonObject.getString("original"), jsonObject.getString("discounted"));
                placeO = getPrice(jsonObject.getString("original"));
                setPriceText(jsonObject, R.id.tv_value_added_place_price);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only stores the per-address prices. The text is drawn later by calcAddressPrice and
     * setMultiPriceText.
     */
    public void setMultiPrice() {
        try {
            JSONObject jsonObject = priceObject.getJSONObject("address_return");
            multiPrice = getBasePrice(jsonObject.getString("original"), jsonObject.getString("discounted"));
            multiPrice0 = getPrice(jsonObject.getString("original"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one price line. A zero discount shows only the original. Otherwise the rates_prices
     * text shows the original struck through and the reduced price coloured; for example "20" and
     * "5" show 20 struck and 15 formatted by MyUtils.pase2Double. The offsets 3, +4 and +8 depend
     * on the fixed text in that resource. The total is redrawn at the end.
     */
    private void setPriceText(JSONObject jsonObject, int id) throws JSONException {
        TextView tv = mBinding.layoutPrice.findViewById(id);
        String p1 = jsonObject.getString("original");
        String p2 = getDiscount(jsonObject.getString("original"), jsonObject.getString("discounted"));
        if (getPrice(jsonObject.getString("discounted")) == 0F) {
            tv.setText(getString(R.string.rates_start, p1));
        } else {
            String prices = getString(R.string.rates_prices,
                    jsonObject.getString("original"),
                    p2);

            SpannableString spannableString1 = new SpannableString(prices);
            StrikethroughSpan span1 = new StrikethroughSpan();
            spannableString1.setSpan(span1, 3, p1.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#f5a51c"));
            spannableString1.setSpan(span2, p1.length() + 8, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString1);
        }
        changeTotalPrice();

    }

    /**
     * Extra address row. The count is the number of addresses minus one; for example, three
     * addresses at original 10 and reduced 8 show 20 struck and 16 coloured. The row is hidden
     * when only one address is chosen.
     */
    private void setMultiPriceText() throws JSONException {
        if (priceObject == null) return;
        View root = mBinding.layoutPrice;
        TextView tv = root.findViewById(R.id.tv_value_multi_place_price);

        JSONObject jsonObject = priceObject.getJSONObject("address_return");
        int multi = chooseBeanList.size() - 1;
        // Calling getDiscount with "0" subtracts nothing and only formats the product.
        String price = getDiscount(multi * multiPrice0 + "", "0");
        String price_d = getDiscount(multi * multiPrice + "", "0");
        if (multi > 0) {
            tv.setVisibility(View.VISIBLE);
            root.findViewById(R.id.tv_value_multi_place_title).setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            root.findViewById(R.id.tv_value_multi_place_title).setVisibility(View.GONE);
        }
        // Whether the struck form is used depends on address_return having a nonzero discount, not
        // on the count.
        if (getPrice(jsonObject.getString("discounted")) == 0F) {
            tv.setText(getString(R.string.rates_start, price));
        } else {

            String prices = getString(R.string.rates_prices,
                    price, price_d);

            SpannableString spannableString1 = new SpannableString(prices);
            StrikethroughSpan span1 = new StrikethroughSpan();
            spannableString1.setSpan(span1, 3, price.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#f5a51c"));
            spannableString1.setSpan(span2, price.length() + 8, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString1);

        }
        changeTotalPrice();
    }

    /**
     * Example: baseO 20, receiptO 5, placeO 0 and two addresses at 10 give an original total of
     * 35. With base 15, receipt 5, place 0 and 8 per extra address, the reduced total is 28. Equal
     * totals show one red amount with a currency sign. Otherwise the original is struck through,
     * with offsets that depend on rates_total_prices.
     */
    private void changeTotalPrice() {
        TextView tv = mBinding.layoutPrice.findViewById(R.id.tv_price_total_price);
        // Without an address list, as for buyers and returns, no extra address charge is added.
        int addressCount = chooseBeanList != null ? chooseBeanList.size() - 1 : 0;
        double priceo = baseO + receiptO + placeO + addressCount * multiPrice0;
        double pricer = base + receipt + place + addressCount * multiPrice;
        String priceOString = MyUtils.pase2Double(priceo);
        String priceRString = MyUtils.pase2Double(pricer);
        LogUtil.d("计算原价 ：" + priceOString + "\t 原先数值 ：" + priceo);
        LogUtil.d("计算折扣 ：" + priceRString + "\t 原先数值 ：" + pricer);
        // Exact double comparison; the totals are equal when every discount involved is zero.
        if (priceo == pricer) {
            SpannableString spannableString = new SpannableString("¥" + priceOString);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#E02020"));
            spannableString.setSpan(span2, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        } else {
            String prices = getString(R.string.rates_total_prices,
                    priceOString, priceRString);
            SpannableString spannableString = new SpannableString(prices);
            StrikethroughSpan span1 = new StrikethroughSpan();
            spannableString.setSpan(span1, 0, priceOString.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#E02020"));
            spannableString.setSpan(span2, priceOString.length() + 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        }
    }


    /**
     * Original minus discount, formatted. s1 is the discount amount, not the final price.
     */
    private String getDiscount(String s, String s1) {
        return MyUtils.pase2Double(getPrice(s) - getPrice(s1));
    }

    /**
     * The same subtraction left unformatted, used for the totals.
     */
    private double getBasePrice(String s, String s1) {
        return getPrice(s) - getPrice(s1);
    }

    /**
     * Throws NumberFormatException for text that is not a number.
     */
    private double getPrice(String s) {
        return Double.parseDouble(s);
    }

    private void setGoodsInfo(String size) {
        String strGoodsSize = getString(R.string.car_delivery_goods_size, size);
        mBinding.tvGoodsSize.setText(strGoodsSize);
    }


    /**
     * A place id already on the order selects the matching place and locks the picker. Without
     * one, the first place is used and the picker stays free. In both cases the place is priced,
     * and the popup can change it while the picker is enabled.
     */
    private void initLocatedInfo(F3DaiFaUpInfoBean.InfoBean infoBean) {
        mBinding.tvPlaceName.setText(infoBean.getPlace_info().get(0).getPlace_name());
        mBinding.tvLocationType.setText(getString(R.string.car_delivery_location_type, infoBean.getPlace_info().get(0).getPlace_name()));
        locationType = bean.getLocationType();
        // If no place matches the preset id, the first place's name stays shown while locationType
        // keeps the preset id.
        if (locationType != null) {
            for (F3DaiFaUpInfoBean.InfoBean.PlaceInfoBean info : infoBean.getPlace_info()) {
                if (info.getPlace_id().equals(locationType)) {
                    locationD = info.getPlace_name();
                    mBinding.tvPlaceName.setText(locationD);
                    mBinding.tvLocationType.setText(getString(R.string.car_delivery_location_type,
                            info.getPlace_name()));
                    TextView tv = mBinding.layoutPrice.findViewById(R.id.tv_value_added_place_title);
                    tv.setText(getString(R.string.value_added_place_title, info.getPlace_name()));
                    mBinding.tvPlaceName.setEnabled(false);

                    break;
                }
            }
        } else {
            locationType = infoBean.getPlace_info().get(0).getPlace_id();
            locationD = infoBean.getPlace_info().get(0).getPlace_name();
            TextView tv = mBinding.layoutPrice.findViewById(R.id.tv_value_added_place_title);
            tv.setText(getString(R.string.value_added_place_title, infoBean.getPlace_info().get(0).getPlace_name()));
        }
        setBasePlace();
        DaifaPlacePopup popup = new DaifaPlacePopup(this, infoBean.getPlace_info());
        popup.setOnSelectListener(new DaifaPlacePopup.OnSelectListener() {
            @Override
            public void onSelect(int index, F3DaiFaUpInfoBean.InfoBean.PlaceInfoBean info) {
                // Choosing a place from the popup updates both labels and reprices the place.
                mBinding.tvPlaceName.setText(info.getPlace_name());
                locationType = info.getPlace_id();
                locationD = info.getPlace_name();
                mBinding.tvLocationType.setText(getString(R.string.car_delivery_location_type,
                        info.getPlace_name()));
                TextView tv = mBinding.layoutPrice.findViewById(R.id.tv_value_added_place_title);
                tv.setText(getString(R.string.value_added_place_title, info.getPlace_name()));
                setBasePlace();

            }
        });
        mBinding.tvPlaceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(DaifaCarTypeActivity.this).atView(v).asCustom(popup).show();
            }
        });
    }

    private void initOtherInfo() {
        // Keeps hasReceipt in step with the switch and reprices the receipt on each change.
        mBinding.switchReceipt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hasReceipt = isChecked ? 1 : 0;
                setBaseReceipt();
            }
        });
    }

    private void initTabLayout() {
        // Creates one CarFragmentInfo per car with the car as its argument, plus the tab titles,
        // in carList order.
        mTitles = new String[carList.size()];

        int pinnedPosition = -1;
        for (int i = 0, len = carList.size(); i < len; i++) {
            CarFragmentInfo info = new CarFragmentInfo();
            Bundle bundle = new Bundle();
            bundle.putSerializable(BundleKey.KEY_SERIALIZABLE, carList.get(i));
            info.setArguments(bundle);
            mFragments.add(info);
            mTitles[i] = carList.get(i).getCar_name();
            // pinnedPosition marks the order's own car. When it is set, every tab selection snaps
            // back to that car, so the car cannot be changed.
            if (carList.get(i).getCar_id().equals(bean.getCar_id())) {
                pinnedPosition = i;
            }
        }

        vp = mBinding.vp;
        tlCar = mBinding.tlCar;
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        tlCar.setViewPager(vp, mTitles, this, mFragments);

        final int p1 = pinnedPosition;
        tlCar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (p1 != -1) {
                    vp.setCurrentItem(p1);
                } else {

                    vp.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle, reached after a swipe or tab change settles. The car label is
                // refreshed, the size row is rebuilt, the chosen size is cleared and the base
                // price is reset.
                if (state == 0) {
                    F3DaiFaUpInfoBean.InfoBean.CarInfoBean carInfoBean = carList.get(mBinding.tlCar.getCurrentTab());
                    setCarInfo(carInfoBean);
                    initGoodsInfo(carInfoBean);
                    goodsSize = "";
                    goodsName = "";
                    setGoodsInfo("");
                    mBinding.llDis.setVisibility(View.GONE);
                    setBasePrice();
                }
            }
        });

        // A pinned car is selected and its sizes are shown. Otherwise the pager starts at
        // getIntData().
        if (p1 != -1) {
            vp.setCurrentItem(p1);
            tlCar.setCurrentTab(p1);
            initGoodsInfo(carList.get(p1));

            vp.setEnabled(false);
        } else {

            vp.setCurrentItem(getIntData());
        }
        // Keeps up to five pages on each side of the current one alive.
        vp.setOffscreenPageLimit(5);
        setCarInfo(carList.get(mBinding.tlCar.getCurrentTab()));
    }

    private void setCarInfo(F3DaiFaUpInfoBean.InfoBean.CarInfoBean carInfoBean) {
        String strCarType = getString(R.string.car_delivery_car_type, carInfoBean.getCar_name());
        mBinding.tvCarType.setText(strCarType);
    }


    /**
     * Serves mFragments and mTitles. initTabLayout fills both before it sets this adapter.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
