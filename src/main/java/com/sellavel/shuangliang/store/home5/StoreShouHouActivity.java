/*
 * Lists after-sale orders fetched page by page from a server, lets the user approve or refuse
 * refunds and returns on each order, and opens a detail screen when an order or one of its goods
 * is tapped. initWidget binds the layout, builds the list and refresh controls, loads the first
 * page and registers for an update broadcast. loadData appends each page to the shared beanList
 * that the outer adapter reads, and the inner adapters show each order's goods. A successful
 * approve or refuse call sends that broadcast, and onReceive answers it by reloading from page 0.
 */
package com.sellavel.shuangliang.store.home5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityStoreShouHouBinding;
import com.sellavel.shuangliang.model.F5MyOrderShouHouListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Implements the broadcast callback so that an order-list update, including one this screen sends
 * after approving or refusing, triggers a full reload.
 */
public class StoreShouHouActivity extends BaseActivity implements BroadCastReceiverUtil.OnReceiveBroadcast{

    private ActivityStoreShouHouBinding mBinding;

    /**
     * Outer list adapter; it holds a reference to beanList, so the list must be changed in place
     * and never reassigned.
     */
    private BaseRVAdapter adapter;

    /**
     * Backing data for the outer list, grown by each successful page and cleared only when a load
     * starts at page 0.
     */
    private List<F5MyOrderShouHouListBean.InfoBean> beanList = new ArrayList<>();

    /**
     * Next page number to request; 0 means the next load replaces the list instead of appending to
     * it.
     */
    private int paging = 0;

    /**
     * Kept so onDestroy can unregister the same receiver that initWidget registered.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void initWidget(Bundle state) {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_store_shou_hou);
        // initRecycler has to run before loadData, because loadData calls
        // adapter.notifyDataSetChanged when paging is 0 and adapter would still be null otherwise.
        initRecycler();
        loadData();
        // Listens for the same action string that refuseReturn and tongyiReturn broadcast on
        // success.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this,new String[]{"com.leiapp.constants.update_store_order_list"},this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    @Override
    protected String getTitleText() {
        return "售后";
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("page",paging);
        params.put("type",2);
        // Logs every request parameter but masks the token value.
        for (String key : params.keySet()) {
            // the session token is kept out of the log
            LogUtil.e("----我的订单列表（采购商）--参数--"+key+":"+("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();

        // A load from page 0 is a full refresh: the old rows are dropped at once, and the footer's
        // no-more-data state is reset so load-more works again.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }

        // The callback below runs on the server's answer; onFinished decides between showing the
        // list and showing the empty view.
        XUtil.Post("http://api.shop.example/Api/api/PurchaserOrder_afterSale", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----我的订单列表（采购商）----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // re "1" is success: paging advances only here, so a failed page is requested
                    // again on the next load-more. Example: a refresh requests page 0, success
                    // sets paging to 1, and a load-more then requests page 1.
                    if ("1".equals(re)) {
                        paging++;
                        F5MyOrderShouHouListBean bean = new Gson().fromJson(result, F5MyOrderShouHouListBean.class);
                        List<F5MyOrderShouHouListBean.InfoBean> beanList_ = bean.getInfo();
                        // New rows are appended, and the adapter is notified later in onFinished.
                        beanList.addAll(beanList_);
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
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
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // With at least one row the list is shown and refreshed; with none, the empty view
                // is shown with its no-orders text instead.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无订单");
                }
                hideLoading();
            }
        });
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Binds one after-sale order row; views are recycled, so every visibility, text and
        // listener set here is set again on each bind.
        adapter = new BaseRVAdapter(StoreShouHouActivity.this,beanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_time,beanList.get(position).getOrder_time());

                // order_status drives the switch below; a null status would make the switch throw
                // NullPointerException.
                String order_status = beanList.get(position).getOrder_status();
                TextView tv_shouhou = holder.getTextView(R.id.tv_shouhou);
                TextView tv_tuihuo_jujue = holder.getTextView(R.id.tv_tuihuo_jujue);
                tv_shouhou.setVisibility(View.VISIBLE);
                // The refuse button shows only for status "6" or "10", the two states that offer
                // both approve and refuse.
                tv_tuihuo_jujue.setVisibility("6".equals(order_status) || "10".equals(order_status) ? View.VISIBLE : View.GONE);

                switch (order_status) {
                    // Status "6" is a refund request: approving calls tongyiReturn and refusing
                    // calls refuseReturn, each with type 1 and only after confirming in a dialog.
                    case "6":
                        tv_shouhou.setText("同意退款");
                        tv_shouhou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new AlertDialog.Builder(StoreShouHouActivity.this)
                                        .setTitle("确认退款？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                tongyiReturn(beanList.get(position).getO_id(),1);
                                            }
                                        })
                                        .setNegativeButton("取消",null).create().show();
                            }
                        });

                        tv_tuihuo_jujue.setText("拒绝退款");
                        tv_tuihuo_jujue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new AlertDialog.Builder(StoreShouHouActivity.this)
                                        .setTitle("拒绝退款？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                refuseReturn(beanList.get(position).getO_id(),1);
                                            }
                                        })
                                        .setNegativeButton("取消",null).create().show();
                            }
                        });
                        break;
                    case "7":
                        tv_shouhou.setText("已同意退款");
                        // The listener is cleared because a recycled view could still hold the
                        // approve listener from an earlier binding.
                        tv_shouhou.setOnClickListener(null);
                        break;
                    case "8":
                        tv_shouhou.setText("退款完成");
                        tv_shouhou.setOnClickListener(null);
                        break;
                    // Status "10" is a return request and follows the same flow as "6", but passes
                    // type 2 to both calls.
                    case "10":
                        tv_shouhou.setText("同意退货");
                        tv_shouhou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new AlertDialog.Builder(StoreShouHouActivity.this)
                                        .setTitle("同意退货？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                tongyiReturn(beanList.get(position).getO_id(),2);
                                            }
                                        })
                                        .setNegativeButton("取消",null).create().show();
                            }
                        });

                        tv_tuihuo_jujue.setText("拒绝退货");
                        tv_tuihuo_jujue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new AlertDialog.Builder(StoreShouHouActivity.this)
                                        .setTitle("拒绝退货？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                refuseReturn(beanList.get(position).getO_id(),2);
                                            }
                                        })
                                        .setNegativeButton("取消",null).create().show();
                            }
                        });
                        break;
                    case "11":
                        tv_shouhou.setText("已同意退货");
                        tv_shouhou.setOnClickListener(null);
                        break;
                    case "12":
                        tv_shouhou.setText("退货完成");
                        tv_shouhou.setOnClickListener(null);
                        break;

                    // Any status without a case hides the main action button.
                    default:
                        tv_shouhou.setVisibility(View.GONE);
                        break;

                }

                // Each order row gets a fresh inner adapter over that order's goods list, rebuilt
                // on every bind.
                List<F5MyOrderShouHouListBean.InfoBean.GoodsBean> goodsBeanList = beanList.get(position).getGoods();
                RecyclerView recycler_inner = (RecyclerView) holder.getView(R.id.recycler_inner);
                recycler_inner.setLayoutManager(new LinearLayoutManager(StoreShouHouActivity.this,LinearLayoutManager.VERTICAL,false));
                BaseRVAdapter adapter_inner = new BaseRVAdapter(StoreShouHouActivity.this,goodsBeanList) {
                    @Override
                    public void onBind(BaseViewHolder holder, final int position_inner) {
                        // The separator line is hidden under the last item only. Example: with 3
                        // goods, positions 0 and 1 show it and position 2 hides it.
                        if (position_inner == goodsBeanList.size() - 1) {
                            holder.getView(R.id.line).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.line).setVisibility(View.VISIBLE);
                        }
                        Glide.with(StoreShouHouActivity.this).load(goodsBeanList.get(position_inner).getGoods_pic()).into(holder.getImageView(R.id.img_goods_logo));
                        holder.setTextView(R.id.tv_good_name,goodsBeanList.get(position_inner).getGoods_name());
                        holder.setTextView(R.id.tv_num,"采购数：" + goodsBeanList.get(position_inner).getGoods_nums()+ "件");
                        // This flag comes from the outer order rather than the goods item, so
                        // every goods row of one order shows it the same way; INVISIBLE keeps its
                        // space in the layout.
                        holder.getView(R.id.tv_is_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.INVISIBLE);
                        // is_fast "1" wins over is_night "1", so a goods item with both set shows
                        // only the urgent label; with neither set, the label is empty.
                        holder.setTextView(R.id.tv_post_way,"1".equals(goodsBeanList.get(position_inner).getIs_fast()) ? "加急" : "1".equals(goodsBeanList.get(position_inner).getIs_night()) ? "夜送" : "");
                        holder.setTextView(R.id.tv_total_price,"总价：" + goodsBeanList.get(position_inner).getSum_price() + "元");
                        holder.getView(R.id.item_goods).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping a goods item opens the same order detail as tapping the
                                // order row, keyed by the outer order's id.
                                launch(StoreShouHouDetailActivity.class,beanList.get(position).getO_id());
                            }
                        });
                    }

                    @Override
                    public int getLayoutId(int position) {
                        return R.layout.item_f5_order_store_shouhou_goods;
                    }
                };
                recycler_inner.setAdapter(adapter_inner);

                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launch(StoreShouHouDetailActivity.class,beanList.get(position).getO_id());
                    }
                });
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_f5_order_store_shouhou;
            }
        };
        mBinding.recycler.setAdapter(adapter);

        // Pull-down calls onRefresh and resets paging, while pull-up calls onLoadMore and
        // continues from the current paging.
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests page paging without resetting it, so rows are appended to the current
                // list.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                paging = 0;
                loadData();
            }
        });
    }

    /**
     * 拒绝退款 拒绝退货
     */
    private void refuseReturn(String orderId,int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderId", orderId);
        params.put("type", type);
        showLoading();
        XUtil.Post("http://api.shop.example/Api/api/ShopOrder_dereturn", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----拒绝退款 拒绝退货----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // The server's info text is toasted whatever re is, once the JSON parses.
                    MyToast(info);
                    if ("1".equals(re)) {
                        // On success the update broadcast reaches this activity's own receiver,
                        // which reloads the list from page 0.
                        BroadCastReceiverUtil.sendBroadcast(StoreShouHouActivity.this,"com.leiapp.constants.update_store_order_list");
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
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // hideLoading runs here and again in onFinished.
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
     * 同意退款 同意退货
     */
    private void tongyiReturn(String orderId,int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderId", orderId);
        params.put("type", type);
        showLoading();
        XUtil.Post("http://api.shop.example/Api/api/ShopOrder_alreturn", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----确认收货----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    MyToast(info);
                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(StoreShouHouActivity.this,"com.leiapp.constants.update_store_order_list");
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
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any update broadcast discards the loaded pages and reloads from page 0.
        paging = 0;
        loadData();
    }
}
