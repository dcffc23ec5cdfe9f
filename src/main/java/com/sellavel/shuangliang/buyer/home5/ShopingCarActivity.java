/*
 * Shows the logged-in buyer's cart as a list of stores, each with a nested list of goods. The user
 * can select goods, change quantities, toggle an express or night delivery flag, delete selections
 * or go to checkout. loadData fills the shared beanList page by page, and loadStates sets
 * statesType, which the nested rows read when they bind to decide which flag checkbox to show.
 * Every selection change ends in jisuanMoney, which recomputes the select-all icon and the total
 * price from the checked goods. The action-bar toggle switches between checkout mode and delete
 * mode, and leaving delete mode sends any changed delivery flags through editGoods. Checkout sends
 * one availability request per checked item and opens the order screen only after all of them have
 * finished.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.ConfirmCarOrderActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityShopingCarBinding;
import com.sellavel.shuangliang.model.F1ShopCarListBean;
import com.sellavel.shuangliang.model.NewsBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 购物车
 */
public class ShopingCarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Data-binding handle for activity_shoping_car, giving access to the store recycler, the
     * refresh layout, the bottom bar, the total price, the select-all views and the empty layout.
     */
    private ActivityShopingCarBinding mBinding;
    /**
     * adapter drives the outer store list. itemAdapter is reassigned each time a store row binds,
     * so it holds the nested goods adapter of the store row bound most recently.
     */
    private BaseRVAdapter adapter, itemAdapter;
    /**
     * Starts true and is set back to true before each checkout check. checkedGoods sets it to false.
     */
    private boolean isCanBuy = true;
    /**
     * Number of availability requests still outstanding for the current checkout. It goes up
     * before each checkedGoods call and down in that call's onFinished, and the checkout decision
     * is made when it reaches zero.
     */
    private int pendingChecks = 0;
    /**
     * Comma-joined cart ids of the goods checked when checkout was pressed, for example "7,9".
     * They are kept here because the order screen is opened later, from the last availability
     * callback.
     */
    private String checkoutIds;
    /**
     * Overwritten by every availability response, so the toast shown on failure carries the info
     * text of whichever response arrived last.
     */
    private String info; //判断最后是否可以结算
    /**
     * Set by any change to a nested express or night checkbox. It is read and cleared when edit
     * mode is left, so editGoods runs at most once per edit session.
     */
    private boolean isCangedPostWay = false; //当修改了加急，夜送 是否再次发请求修改
    /**
     * Stays 0 until loadStates succeeds, and while it is 0 the flag checkbox is hidden in every
     * goods row. loadStates maps type "2" to 2 and any other type to 1.
     */
    private int statesType = 0;//1：加急 ;2:夜送;

    /**
     * Puts an "编辑" button in the action bar that routes to onClick, inflates the layout through
     * data binding, and passes this activity to the binding so that clicks on the layout's views
     * also arrive in onClick.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        setActionBarFunction("编辑", this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_shoping_car);
        mBinding.setOnClickListener(this);

        initRecycler();

        setActionBarRightVisiable(View.VISIBLE);
    }

    /**
     * Without a stored token the user is sent to login and nothing is loaded. Otherwise the first
     * page, the delivery mode and the adapters are all set up again on every resume, so the cart
     * is refetched each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            MyApplication.getInstance().gotoLoginActivity();
            launch(LoginActivity.class);
            return;
        }

        // Resetting paging to 0 makes loadData clear beanList and reset the no-more-data state
        // before it requests the first page.
        paging = 0;
        loadData();
        loadStates();
        initRecycler();
    }

    /**
     * In edit mode, rows show quantity controls, goods whose is_aging is not "0" become
     * selectable, and the submit button deletes instead of checking out.
     */
    private boolean mIsEdit = false; // 默认不是编辑状态
    /**
     * Mirrors the select-all icon. The select-all views toggle it, and jisuanMoney recomputes it
     * from the store flags.
     */
    private boolean isAllChecked = false;
    /**
     * The outer adapter is built on this same list instance, so loadData and deleteGoods change it
     * in place and then notify the adapters instead of replacing it.
     */
    private List<F1ShopCarListBean.InfoBean> beanList = new ArrayList<>();

    /**
     * Builds a two-level list in which each store row hosts its own RecyclerView of goods. It also
     * wires the pull-to-refresh and load-more handlers to loadData.
     */
    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter<F1ShopCarListBean.InfoBean>(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_shoping_car;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int storePosition) {
                holder.setTextView(R.id.tv_compty_name, beanList.get(storePosition).getCompanyname());
                final List<F1ShopCarListBean.InfoBean.GoodsListBean> goods_list = beanList.get(storePosition).getGoods_list();
                // The store checkbox is an image whose icon follows the store's storeChecked flag,
                // not a real CheckBox.
                holder.setImageResource(R.id.checkBox_store, beanList.get(storePosition).isStoreChecked() ? R.drawable.ic_morenxuanz42x : R.drawable.ic_weixuanz22x);
                holder.getView(R.id.checkBox_store).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling a store flips its flag and copies the new value to its goods.
                        // Outside edit mode, goods whose is_aging is not "0" are skipped, so aged
                        // goods cannot be selected for checkout but can be selected for deletion.
                        beanList.get(storePosition).setStoreChecked(!beanList.get(storePosition).isStoreChecked());
                        for (int i = 0; i < goods_list.size(); i++) {
                            if ("0".equals(goods_list.get(i).getIs_aging()) || mIsEdit) {
                                goods_list.get(i).setChecked(beanList.get(storePosition).isStoreChecked());
                            }
                        }
                        // Recomputes the total and the select-all state, then redraws both levels
                        // so the goods icons follow the new store state.
                        jisuanMoney();
                        itemAdapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                    }
                });

                // Each store bind creates a new layout manager and a new adapter over that store's
                // goods_list. Because itemAdapter only points at the latest of these, callers also
                // notify the outer adapter, which rebinds every visible store row.
                RecyclerView recycler = holder.getView(R.id.recycler_goods);
                recycler.setLayoutManager(new LinearLayoutManager(ShopingCarActivity.this, LinearLayoutManager.VERTICAL, false));
                recycler.setAdapter(itemAdapter = new BaseRVAdapter<F1ShopCarListBean.InfoBean.GoodsListBean>(ShopingCarActivity.this, goods_list) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_shoping_car_goods;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, final int goodsPosition) {
                        Glide.with(ShopingCarActivity.this).load(goods_list.get(goodsPosition).getGoods_img()).into(holder.getImageView(R.id.img_goods_logo));
                        holder.setTextView(R.id.tv_good_name, goods_list.get(goodsPosition).getGoods_name());
                        holder.setTextView(R.id.tv_states, goods_list.get(goodsPosition).getString());
                        holder.setTextView(R.id.tv_shixiao, goods_list.get(goodsPosition).getAging_string());
                        // The flag checkbox appears only once loadStates has set statesType to 1
                        // or 2. The label on the next line is never visible while statesType is
                        // still 0.
                        holder.getView(R.id.checkBox_edit).setVisibility(statesType == 1 || statesType == 2 ? View.VISIBLE : View.GONE);
                        String name = statesType == 1 ? "  加急" : "  夜送";
                        holder.setTextView(R.id.checkBox_edit, name);
                        CheckBox checkBox = holder.getView(R.id.checkBox_edit);
                        holder.setTextView(R.id.tv_shixiao2, goods_list.get(goodsPosition).getAging_string());
                        // The checkbox reflects is_fast in express mode and is_night in night
                        // mode. It is checked only when that field is exactly "1".
                        String aging = statesType == 1 ? goods_list.get(goodsPosition).getIs_fast() : goods_list.get(goodsPosition).getIs_night();
                        checkBox.setChecked("1".equals(aging));
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Any change marks the flags as edited for editGoods. Each change
                                // also sets the field for the current mode and writes "0" to the
                                // other field, so the two flags are not both set from this screen.
                                isCangedPostWay = true;
                                if (statesType == 1) {
                                    goods_list.get(goodsPosition).setIs_fast(isChecked ? "1" : "0");
                                    goods_list.get(goodsPosition).setIs_night("0");
                                } else {
                                    goods_list.get(goodsPosition).setIs_night(isChecked ? "1" : "0");
                                    goods_list.get(goodsPosition).setIs_fast("0");
                                }
                            }
                        });
                        // Unit price, specification and total are shown twice because the normal
                        // layout and the edit layout each have their own text views.
                        holder.setTextView(R.id.tv_oneprice, "单价：" + goods_list.get(goodsPosition).getPrice() + "元");
                        holder.setTextView(R.id.tv_sku, "规格：" + goods_list.get(goodsPosition).getSpecification_name());
                        holder.setTextView(R.id.tv_sku_edit, "规格：" + goods_list.get(goodsPosition).getSpecification_name());
                        // The total comes from the server or from editNum's recalculation. An
                        // empty value shows "0.00", and any other value is parsed as a double
                        // before MyUtils.pase2Double formats it.
                        String total = goods_list.get(goodsPosition).getTotal();
                        if (!TextUtils.isEmpty(total)) {
                            total = MyUtils.pase2Double(Double.parseDouble(total));
                        } else {
                            total = "0.00";
                        }
                        holder.setTextView(R.id.tv_total_price, "总价：" + total + "元");
                        holder.setTextView(R.id.tv_total_price_edit, "¥" + total);
                        holder.setTextView(R.id.tv_num, goods_list.get(goodsPosition).getNumber());
                        // Edit mode hides the normal block (rl_nomel) and shows the edit block
                        // (rl_edit), which holds the minus and plus controls.
                        if (mIsEdit) { // 编辑
                            holder.getView(R.id.rl_nomel).setVisibility(View.GONE);
                            holder.getView(R.id.rl_edit).setVisibility(View.VISIBLE);
                        } else { // 普通
                            holder.getView(R.id.rl_nomel).setVisibility(View.VISIBLE);
                            holder.getView(R.id.rl_edit).setVisibility(View.GONE);
                        }
                        holder.setImageResource(R.id.checkBox_goods, goods_list.get(goodsPosition).isChecked() ? R.drawable.ic_morenxuanz42x : R.drawable.ic_weixuanz22x);
                        holder.getView(R.id.checkBox_goods).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Outside edit mode, an item whose is_aging is "1" refuses
                                // selection and instead shows a toast with its aging text.
                                if ("1".equals(goods_list.get(goodsPosition).getIs_aging()) && !mIsEdit) {
                                    MyToast("该商品" + goods_list.get(goodsPosition).getAging_string());
                                    return;
                                }
                                // After the item is toggled, every store's flag is rebuilt: true
                                // only if all of its goods are checked, and true for a store with
                                // no goods. For example, a store with three goods of which two are
                                // checked gets false, and checking the third turns it true.
                                goods_list.get(goodsPosition).setChecked(!goods_list.get(goodsPosition).isChecked());
                                // 全选
                                for (int i = 0; i < beanList.size(); i++) {
                                    // This local list shadows the captured goods_list of the row
                                    // being bound, so the loop reads each store's own goods.
                                    List<F1ShopCarListBean.InfoBean.GoodsListBean> goods_list = beanList.get(i).getGoods_list();
                                    boolean aBoolean = true;
                                    for (int j = 0; j < goods_list.size(); j++) {
                                        if (!goods_list.get(j).isChecked()) {
                                            aBoolean = false;
                                        }
                                    }
                                    beanList.get(i).setStoreChecked(aBoolean);
                                }
                                jisuanMoney();
                                itemAdapter.notifyDataSetChanged();
                                adapter.notifyDataSetChanged();

                            }
                        });

                        // Minus passes editType 0 and plus passes 1. The item's current number
                        // string is passed along, and editNum works out the new value.
                        holder.getView(R.id.tv_jian).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editNum(storePosition, goodsPosition, goods_list.get(goodsPosition).getCart_id(), goods_list.get(goodsPosition).getNumber(), 0);
                            }
                        });

                        holder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editNum(storePosition, goodsPosition, goods_list.get(goodsPosition).getCart_id(), goods_list.get(goodsPosition).getNumber(), 1);
                            }
                        });
                    }
                });
            }
        };
        // The classic header and footer provide the pull-to-refresh and load-more indicators that
        // loadData closes when a response arrives.
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Both handlers wait 1500 ms before loading. Load-more uses paging as already advanced by
        // the last successful page, while refresh resets it to 0 so that loadData clears the list
        // first.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        paging = 0;
                        loadData();
                    }
                }, 1500);
            }
        });

    }

    /**
     * editType 0:减 1:加
     */
    private void editNum(int storePosition, int goodsPosition, final String cart_id, String number, int editType) {
        // An empty number counts as 0, then the step is applied and anything below 1 is refused
        // without a request. For example, "1" with minus gives 0 and only shows the toast, while
        // "3" with plus posts 4.
        int num = TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number);
        if (editType == 0) {
            num--;
        } else {
            num++;
        }
        if (num < 1) {
            MyToast("最后一件了！");
            return;
        }
        // The server gets the cart id and the absolute new quantity, not the step.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("cart_id", cart_id);
        params.put("number", num);
        showLoading();
        // The new quantity is copied into a final local so that the callback can write it back
        // after success.
        final int finalNum = num;
        XUtil.Post("https://api.shop.example/Api/api/Cart_edit_num_cart", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                LogUtil.e("----购物车 编辑数量----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) { // 成功
                        // The local number and total are updated only when re is "1". The total is
                        // recomputed as finalNum times the parsed unit price, for example 4 ×
                        // "2.5" gives "10.0", and the totals are then recalculated and both
                        // adapters redrawn.
                        beanList.get(storePosition).getGoods_list().get(goodsPosition).setNumber(String.valueOf(finalNum));
                        beanList.get(storePosition).getGoods_list().get(goodsPosition).setTotal(String.valueOf((finalNum * Double.parseDouble(beanList.get(storePosition).getGoods_list().get(goodsPosition).getPrice()))));
                        itemAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        jisuanMoney();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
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

            // The loading indicator is hidden in both onError and onFinished.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });

    }

    /**
     * Asks the server which delivery option currently applies. The result only takes effect in
     * goods rows when they next bind, because this callback does not notify the adapters.
     */
    private void loadStates() {
        showLoading();
        XUtil.Post("https://api.shop.example/Api/api/PurchaserOrder_judge_time", new MyCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                LogUtil.e("----判断当前加急或夜送----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) { // 成功

                        // The "info" field is read as an object here. Its "type" of "2" selects
                        // night delivery, and any other value, including a missing one, selects
                        // express.
                        JSONObject info1 = jsonObject.optJSONObject("info");
                        String type = info1.optString("type");
                        if ("2".equals(type)) {// 2表示夜送
                            statesType = 2;
                        } else {
                            statesType = 1;
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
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
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });

    }

    /**
     * Recomputes select-all and the total price from the current selection. isAllChecked becomes
     * true only when there is at least one store and every store is flagged.
     */
    private void jisuanMoney() {
        // A null list leaves both the icon and the price as they are.
        if (beanList == null) {
            return;
        }
        if (beanList.size() != 0) {
            isAllChecked = true;
        } else {
            isAllChecked = false;
        }
        double translas = 0;
        // Only checked goods with a non-empty total are summed. For example, checked totals "10.0"
        // and "5.5" give 15.5, which is passed to MyUtils.pase2Double and shown with "元".
        for (int i = 0; i < beanList.size(); i++) {
            if (!beanList.get(i).isStoreChecked()) {
                isAllChecked = false;
            }
            List<F1ShopCarListBean.InfoBean.GoodsListBean> goods_list = beanList.get(i).getGoods_list();
            for (int j = 0; j < goods_list.size(); j++) {
                if (goods_list.get(j).isChecked()) {
                    String total = goods_list.get(j).getTotal();
                    if (!TextUtils.isEmpty(total)) {
                        translas = translas + Double.parseDouble(total);
                    }
                }
            }
        }
        mBinding.imgAllCheck.setImageResource(isAllChecked ? R.drawable.ic_morenxuanz42x : R.drawable.ic_weixuanz22x);
        mBinding.tvTotalPrice.setText(MyUtils.pase2Double(translas) + "元");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Select-all flips isAllChecked and applies it to every item. Outside edit mode, items
            // whose is_aging is not "0" are forced unchecked, but every store flag is still set to
            // the new value, and jisuanMoney then recomputes the icon.
            case R.id.img_allCheck:
            case R.id.tv_allCheck:
                isAllChecked = !isAllChecked;
                for (int i = 0; i < beanList.size(); i++) {
                    List<F1ShopCarListBean.InfoBean.GoodsListBean> goods_list = beanList.get(i).getGoods_list();
                    for (int j = 0; j < goods_list.size(); j++) {
                        if ("0".equals(goods_list.get(j).getIs_aging()) || mIsEdit) {
                            goods_list.get(j).setChecked(isAllChecked);
                        } else {
                            goods_list.get(j).setChecked(false);
                        }
                    }
                    beanList.get(i).setStoreChecked(isAllChecked);
                }
                jisuanMoney();
                // The null check covers the case where no store row has bound yet, so no nested
                // adapter exists.
                if (itemAdapter != null) {
                    itemAdapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
                break;

            // Toggling edit mode swaps the button label, the submit text and colour, and the
            // visibility of the total. It also clears every selection, so nothing chosen in one
            // mode carries over into the other.
            case R.id.tv_function:
                mIsEdit = !mIsEdit;
                setActionBarFunction(mIsEdit ? "完成" : "编辑", this);

                mBinding.tvComit.setText(mIsEdit ? "删除" : "结算");
                mBinding.tvComit.setBackgroundColor(mIsEdit ? getResources().getColor(R.color.red202) : getResources().getColor(R.color.colorPrimary));
                mBinding.tvHeji.setVisibility(mIsEdit ? View.GONE : View.VISIBLE);
                mBinding.tvTotalPrice.setVisibility(mIsEdit ? View.GONE : View.VISIBLE);
                isAllChecked = false;
                for (int i = 0; i < beanList.size(); i++) {
                    List<F1ShopCarListBean.InfoBean.GoodsListBean> goods_list = beanList.get(i).getGoods_list();
                    for (int j = 0; j < goods_list.size(); j++) {
                        goods_list.get(j).setChecked(false);
                    }
                    beanList.get(i).setStoreChecked(false);
                }

                jisuanMoney();
                if (itemAdapter != null) {
                    itemAdapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();

                // The flag changes are posted only when leaving edit mode and only if a flag was
                // changed. The dirty marker is then cleared.
                if (!mIsEdit && isCangedPostWay) {
                    editGoods();
                    isCangedPostWay = false;
                }

                break;
            case R.id.tv_comit:
                // Checked cart ids are joined with a trailing comma, for example "7,9,". The
                // substring calls below drop the last comma, giving "7,9", and an empty string
                // means nothing is selected.
                String botTot = "";
                for (int i = 0; i < beanList.size(); i++) {
                    List<F1ShopCarListBean.InfoBean.GoodsListBean> goods_list = beanList.get(i).getGoods_list();
                    for (int j = 0; j < goods_list.size(); j++) {
                        if (goods_list.get(j).isChecked()) {
                            botTot = botTot + goods_list.get(j).getCart_id() + ",";
                        }
                    }
                }
                if (TextUtils.isEmpty(botTot)) {
                    MyToast("请选择商品");
                } else {
                    if (mIsEdit) { // 删除
                        deleteGoods(botTot.substring(0, botTot.length() - 1));
                    } else { // 结算
                        // Runs the availability check for every selected goods item. Checkout
                        // continues in checkedGoods once all checks have returned.
                        isCanBuy = true;
                        // Each checked item is counted in pendingChecks before its request is
                        // sent. With three items the counter reaches 3, and the third onFinished
                        // brings it to 0 and makes the decision.
                        checkoutIds = botTot.substring(0, botTot.length() - 1);
                        for (int i = 0; i < beanList.size(); i++) {
                            List<F1ShopCarListBean.InfoBean.GoodsListBean> goods_list = beanList.get(i).getGoods_list();
                            for (int j = 0; j < goods_list.size(); j++) {
                                if (goods_list.get(j).isChecked()) {
                                    pendingChecks++;
                                    checkedGoods(goods_list.get(j).getGoods_id(), goods_list.get(j).getSpecification_id(), i);
                                }
                            }
                        }


                    }
                }
                break;
        }

    }

    /**
     * Posts one goods and sku pair to the availability endpoint. The shared fields isCanBuy, info
     * and pendingChecks carry the outcome across all the parallel calls.
     */
    private void checkedGoods(String goods_id, String sku_id, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        params.put("sku_id", sku_id);
        XUtil.Post("https://api.shop.example/Api/api/Ucenter_is_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                LogUtil.e("----判断商品是否失效----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String re = jsonObject.getString("re");
                    info = jsonObject.getString("info");
                    // Any re other than "1" marks the whole checkout as blocked. A later success
                    // does not undo this, because only this line changes isCanBuy during a round.
                    if (!"1".equals(re)) { // 失效
                        isCanBuy = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            // onFinished runs after both success and error, so every request is counted down and
            // the last one to finish either opens ConfirmCarOrderActivity with checkoutIds or
            // shows the saved info text.
            @Override
            public void onFinished() {
                super.onFinished();
                if (--pendingChecks == 0) {
                    if (isCanBuy) {
                        startActivity(ConfirmCarOrderActivity.createIntent(ShopingCarActivity.this, 1, checkoutIds));
                    } else {
                        MyToast(info);
                    }
                }
            }
        });
    }

    /**
     * 删除多个
     */
    private void deleteGoods(String cart_ids) {
        // The server receives all selected cart ids in one comma-joined string, so a single
        // request deletes the whole selection.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("cart_ids", cart_ids);
        showLoading();
        XUtil.Post("https://api.shop.example/Api/api/Cart_del_mult_cart", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                LogUtil.e("----购物车 删除多个----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // The server's info text is shown whatever the result code is.
                    ToastUtils.showToast(ShopingCarActivity.this, info);
                    if ("1".equals(re)) { // 成功

                        BroadCastReceiverUtil.sendBroadcast(ShopingCarActivity.this, "com.leiapp.constants.update_shoping_car");
                        // Stores and goods are walked from the end so that removing an entry does
                        // not shift the indices still to be visited. Checked goods are removed,
                        // and a store is removed once its goods list is empty.
                        for (int a = beanList.size() - 1; a >= 0; a--) { // 循环店铺
                            List<F1ShopCarListBean.InfoBean.GoodsListBean> goods_list = beanList.get(a).getGoods_list();
                            for (int j = goods_list.size() - 1; j >= 0; j--) {  // 循环商品总个数
                                LogUtil.e("=删除后消息的个数hhh数量==" + j);
                                if (goods_list.get(j).isChecked()) {
                                    goods_list.remove(j);
                                }
                                LogUtil.e("=删除后消息的个数hhh==" + goods_list.size());
                                if (goods_list.size() == 0) {
                                    beanList.remove(a);
                                }
                            }
                        }
                        LogUtil.e("=删除后消息的个数==" + beanList.size());
                        // An emptied cart hides the bottom bar and the list, shows the empty
                        // message and hides the edit button.
                        if (beanList != null && beanList.size() == 0) {
                            mBinding.llBottom.setVisibility(View.GONE);
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("您还没添加任何产品");
                            setActionBarRightVisiable(View.GONE);
                        } else {
                            itemAdapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                        }
                        // 修改首页的购物车数量 ,发送广播

                        NewsBean.InfoBean infoBean = new NewsBean.InfoBean();
                        infoBean.setCart_num(beanList.size() + "");
                        infoBean.setSystemMessageNum("0");
                        infoBean.setOrder_count1("0");
                        infoBean.setOrder_count2("0");
                        infoBean.setOrder_count3("0");
                        infoBean.setOrder_count4("0");
                        infoBean.setOrder_count5("0");
                        infoBean.setType("0");
                        MyApplication.getInstance().setNewsBean(infoBean);
                        // The delay lets the toast show before the news-count and cart broadcasts
                        // are sent. The activity closes once the cart is empty.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(ShopingCarActivity.this, "com.leiapp.constants.update_news_num");
                                BroadCastReceiverUtil.sendBroadcast(ShopingCarActivity.this, "com.leiapp.constants.update_shoping_car");
                                if (beanList != null && beanList.size() == 0) {
                                    finish();
                                }
                            }
                        }, 1000);
                        // Recomputes the total from the remaining selection, and the select-all
                        // icon with it.
                        jisuanMoney();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }

    /**
     * Sends the delivery flag and quantity of every cart item, whether checked or not, keyed by
     * cart id. For example, in express mode it sends {"12":{"number":"2","is_fast":"1"}}. When
     * statesType is 0 only number is included, and a repeated cart id keeps the last entry.
     */
    private void editGoods() {
        HashMap<String, HashMap> map = new HashMap<>();
        for (int i = 0; i < beanList.size(); i++) {
            List<F1ShopCarListBean.InfoBean.GoodsListBean> goods_list = beanList.get(i).getGoods_list();
            for (int j = 0; j < goods_list.size(); j++) {
                HashMap<String, String> infoMap = new HashMap<>();
                infoMap.put("number", goods_list.get(j).getNumber());
                if (statesType == 1) { // 加急
                    infoMap.put("is_fast", goods_list.get(j).getIs_fast());
                } else if (statesType == 2) { // 夜送
                    infoMap.put("is_night", goods_list.get(j).getIs_night());
                }
                map.put(goods_list.get(j).getCart_id(), infoMap);
            }
        }
        // An empty cart sends nothing.
        if (map.size() == 0) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // Gson turns the nested map into a single JSON string sent as the cart_array form field.
        params.put("cart_array", new Gson().toJson(map));
        showLoading();
        XUtil.Post("https://api.shop.example/Api/api/Cart_edit_cart", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                LogUtil.e("----购物车 集体编辑----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    ToastUtils.showToast(ShopingCarActivity.this, info);
                    if ("1".equals(re)) { // 成功

                        BroadCastReceiverUtil.sendBroadcast(ShopingCarActivity.this, "com.leiapp.constants.update_shoping_car");
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }

    private int paging = 0;

    /**
     * Loads the page given by paging. Page 0 clears the list first, and a success appends the
     * page's stores and advances paging.
     */
    private void loadData() {
        // Without a network connection a dialog is shown and paging and the list are left
        // unchanged.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("page", paging);
        Set<String> keySet = params.keySet();
        // Logs each request parameter with the token value masked.
        for (String key : keySet) {
            // 不在日志中输出 token
            LogUtil.e("----购车物列表--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        // The first page clears the old stores before the request goes out, so a refresh does not
        // duplicate them.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();

        }

        XUtil.Post("https://api.shop.example/Api/api/Cart_cart_list", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                LogUtil.e("----购车物列表----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String re = jsonObject.getString("re");
                    jsonObject.getString("info");
                    if ("1".equals(re)) { // 成功
                        // paging is advanced only on success, so a failed load-more asks for the
                        // same page again.
                        paging++;
                        F1ShopCarListBean f1ShopCarListBean = new Gson().fromJson(json, F1ShopCarListBean.class);
                        beanList.addAll(f1ShopCarListBean.getInfo());// 最外的 list
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.llBottom.setVisibility(View.VISIBLE);
                        setActionBarRightVisiable(View.VISIBLE);
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                        if (paging == 0) {
                            mBinding.llBottom.setVisibility(View.GONE);
                            setActionBarRightVisiable(View.GONE);
                        } else {
                            mBinding.llBottom.setVisibility(View.VISIBLE);
                            setActionBarRightVisiable(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
            }

            // Runs after success and error alike. It chooses between the list and the empty layout
            // from what beanList now holds, redraws, and recomputes the total.
            @Override
            public void onFinished() {
                super.onFinished();
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    if (itemAdapter != null) {
                        itemAdapter.notifyDataSetChanged();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("您还没添加任何产品");
                }
                jisuanMoney();
                hideLoading();
            }
        });
    }

    /**
     * Supplies the action-bar title.
     */
    @Override
    protected String getTitleText() {
        return "购物车";
    }
}
