/*
 * Runs a supplier search screen with two views: an index view that lists the user's past keywords
 * and popular suppliers, and a results view that shows paged search results. A keyword comes from
 * the keyboard's search action or a history tag. The sort tabs and the region strip set the type
 * and industrial_id filters. Each filter change sets paging to 0 and calls searchGetData, which
 * posts every filter and appends each returned page to beanList. History, history deletion and
 * search identify the caller by login token, or by device serial when signed out. The refresh
 * listener picks which loader to run by whether the index view is visible.
 */
package com.sellavel.shuangliang.buyer.home1;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.sellavel.shuangliang.databinding.ActivitySearchBinding;
import com.sellavel.shuangliang.model.F1HomeStoreListBean;
import com.sellavel.shuangliang.model.HistorySearchBean;
import com.sellavel.shuangliang.model.ShopAreaBean;
import com.sellavel.shuangliang.model.TopSearchBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.RxDeviceUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.RatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * The activity is its own click listener for the bound layout and its own editor-action listener
 * for the search box, so onClick and onEditorAction are the entry points that initWidget wires up.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Holds every view of the layout; initWidget assigns it before any listener or request can
     * touch it.
     */
    ActivitySearchBinding mBinding;
    /**
     * getHistoryData replaces this list as a whole; the history adapter reads it, and the
     * clear-history button checks it before asking the server to delete.
     */
    private List<HistorySearchBean.InfoBean> historySearchBeanInfo = new ArrayList<>();
    /**
     * The region label tapped last, kept so its highlight can be reset when another region is
     * picked; it stays null until the first pick.
     */
    private TextView tv_content;
    /**
     * Search results gathered across pages; searchGetData empties it whenever a request starts
     * with paging 0, so a refresh replaces the list instead of appending to it.
     */
    private List<F1HomeStoreListBean.InfoBean.SupplierListBean> beanList = new ArrayList<>();
    /**
     * Region options from getAdd; after a non-empty load its first entry is a synthetic "all" item
     * whose id is empty.
     */
    private List<ShopAreaBean.InfoBean> infoBeanList = new ArrayList<>();
    /**
     * Sort type sent with every search: item1 sets 0, item2 sets 1, item3 sets 2; a signed-out
     * search with type 1 or 2 shows the empty state without a request.
     */
    private int type = 0;
    /**
     * Shared by both supplier lists: it points at whichever adapter initTopSearch or initRecycler
     * built last, and every loader's notifyDataSetChanged goes to that one.
     */
    private BaseRVAdapter adapter;
    /**
     * Both are sent only when non-empty; keyword is set by the keyboard search or a history tap,
     * and cate_id is only cleared, in onEditorAction.
     */
    private String cate_id, keyword;
    /**
     * 行业id （现在是地域）
     */
    private String industrial_id = "";

    /**
     * Page index for the next search request; it starts at 0, is sent as is and goes up by one
     * after each successful reply, so it reads 1 once the first page has arrived. getTopSearch
     * also reads it to decide whether to clear the popular list.
     */
    private int paging = 0;
    /**
     * Popular suppliers shown on the index view; it is cleared when getTopSearch starts with
     * paging 0 and appended to otherwise.
     */
    List<TopSearchBean.InfoBean.SupplierListBean> supplierList = new ArrayList<>();
    //搜索总页数
    private int all_paging_search = 0;

    /**
     * Hides the action bar, binds the layout, wires the refresh, focus and text listeners, then
     * fires three independent requests: history, popular suppliers and region options. The region
     * options are only stored here; they are drawn when search_item4 is first tapped.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        // DataBindingUtil sets the content view and returns the binding, so every later listener
        // call depends on this line running first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        // Passes the activity into the layout's click variable; onClick then routes each tap by
        // view id.
        mBinding.setOnClickListener(this);
        mBinding.searchEtInput.setOnEditorActionListener(this);

        // A header and a footer must be set for the pull-to-refresh and load-more gestures to show
        // their indicators.
        mBinding.searchRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.searchRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mBinding.searchRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the index view, load-more does not page: it reloads history and the popular
                // list from paging 0, then closes both indicators at once without waiting for the
                // replies.
                if (mBinding.searchIndex.getVisibility() == View.VISIBLE) {
                    paging = 0;
                    getHistoryData();
                    getTopSearch();
                    mBinding.searchRefreshLayout.finishRefresh();
                    mBinding.searchRefreshLayout.finishLoadMore();
                } else {
                    LogUtil.e("----加载搜索----paging " + paging + "  all_paging_search  " + all_paging_search);
                    // Keeps paging while the next index is within the server's page count; for
                    // example, with all_paging_search 2 the requests go out with paging 1 and 2,
                    // and at paging 3 only the indicators close.
                    if (paging <= all_paging_search) {
                        searchGetData();
                    } else {
                        // Closing the indicators here stops the footer spinner when there is
                        // nothing more to fetch.
                        mBinding.searchRefreshLayout.finishRefresh();
                        mBinding.searchRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh on the index view reloads history and the popular list; on the results
                // view it restarts at page 0, which makes searchGetData empty beanList before the
                // request.
                if (mBinding.searchIndex.getVisibility() == View.VISIBLE) {
                    paging = 0;
                    getHistoryData();
                    getTopSearch();
                } else {
                    paging = 0;
                    searchGetData();
                }
            }
        });
        // The clear icon shows only while the box has focus and holds non-blank text; it is hidden
        // whenever focus leaves.
        mBinding.searchEtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    // Trimming means text made only of spaces counts as empty and keeps the icon
                    // hidden.
                    if (!TextUtils.isEmpty(mBinding.searchEtInput.getText().toString().trim())) {
                        mBinding.searchEtDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.searchEtDelete.setVisibility(View.GONE);
                }
            }
        });
        // Only afterTextChanged acts; the other two callbacks just log the change ranges.
        mBinding.searchEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("----wcs  beforeText", "start" + start + "  count " + count + "  after " + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("----wcs  onTextChanged ", "" + start + "  before " + before + "  count " + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("----wcs  ", "afterTextChanged");
                // Runs on every edit, including setText from a history tap or the clear button, so
                // the icon follows the text both ways.
                if (TextUtils.isEmpty(mBinding.searchEtInput.getText().toString().trim())) {
                    mBinding.searchEtDelete.setVisibility(View.GONE);
                } else {
                    mBinding.searchEtDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // The three requests do not depend on each other and their replies may arrive in any
        // order.
        getHistoryData();
        getTopSearch();
        getAdd();
    }

    /**
     * Sends the login token if there is one, otherwise the device serial; with neither, it hides
     * the history row and its divider and sends nothing. On reply code "1" it stores the keywords
     * and rebuilds the history list, on "-1" it treats the login as expired, and on any other code
     * it hides the row.
     */
    private void getHistoryData() {
        Map<String, Object> params = new HashMap<>();
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        } else {
            String uniqueSerialNumber = RxDeviceUtils.getUniqueSerialNumber();
            if (TextUtils.isEmpty(uniqueSerialNumber)) {
                mBinding.rlHistory.setVisibility(View.GONE);
                mBinding.lineHistory.setVisibility(View.GONE);
                return;
            } else {
                params.put("IMEI", uniqueSerialNumber);
            }
        }
        // The reply is read as JSON with a "re" status code and an "info" field; "1" means success
        // and "-1" means the login has expired.
        XUtil.Post("http://backstage.example/Api/api/Index_keyword_list", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----历史搜索----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        HistorySearchBean bean = new Gson().fromJson(result, HistorySearchBean.class);
                        // The field gets the new list before the emptiness check; initHistoryData
                        // then builds a fresh adapter over it, so no stale adapter keeps the old
                        // list.
                        historySearchBeanInfo = bean.getInfo();
                        if (bean != null && bean.getInfo() != null && bean.getInfo().size() > 0) {
                            mBinding.rlHistory.setVisibility(View.VISIBLE);
                            mBinding.lineHistory.setVisibility(View.VISIBLE);
                            initHistoryData();
                        } else {
                            mBinding.rlHistory.setVisibility(View.GONE);
                            mBinding.lineHistory.setVisibility(View.GONE);
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // Shows the expiry toast, then after 1000 ms resets the login state
                        // through gotoLoginActivity and opens the login screen; the same pattern
                        // repeats in every request below.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1 * 1000);
                    } else {
                        mBinding.rlHistory.setVisibility(View.GONE);
                        mBinding.lineHistory.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks "re" or "info" lands here; it is only
                    // printed and the views stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Builds a horizontal strip of past keywords, with a new adapter on each call; tapping a tag
     * fills the search box with its keyword and runs a search from page 0.
     */
    private void initHistoryData() {
        mBinding.searchHistoricalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.searchHistoricalRecyclerView.setAdapter(new BaseRVAdapter(this, historySearchBeanInfo) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Text comes from the keyword of the row at this bind position in
                // historySearchBeanInfo.
                holder.setTextView(R.id.tv_content, historySearchBeanInfo.get(position).getKeyword());
                holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag whose keyword is empty does nothing when tapped.
                        if (!TextUtils.isEmpty(historySearchBeanInfo.get(position).getKeyword())) {
                            keyword = historySearchBeanInfo.get(position).getKeyword();
                            // setText also fires the text watcher, so the clear icon appears for
                            // the filled-in keyword.
                            mBinding.searchEtInput.setText(keyword);
                            paging = 0;
                            searchGetData();
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_history_search;
            }
        });
    }

    /**
     * 获取 热点搜索商家
     */
    private void getTopSearch() {
        // Offline only shows the network dialog; the request below is still sent. It loads popular
        // suppliers with the token only, with no device-serial fallback; code "1" appends and
        // draws them, other codes show "no suppliers" and block load-more, and the loader and
        // refresh indicators close when the request finishes.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        }
        Map<String, Object> params = new HashMap<>();
        // The token goes in exactly as the application returns it, with nothing else identifying
        // the caller.
        params.put("token", MyApplication.getInstance().getToken());
        showLoading();
        // A call at paging 0 clears the list and resets the footer's no-more-data state so that
        // load-more works again after a finishLoadMoreWithNoMoreData.
        if (paging == 0) {
            supplierList.clear();
            mBinding.searchRefreshLayout.resetNoMoreData();//恢复上拉状态
        }
        XUtil.Post("http://backstage.example/Api/api/Index_hot_supplier", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----热门搜索---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        TopSearchBean bean = new Gson().fromJson(result, TopSearchBean.class);
                        // Appends this reply's supplier_list to what is already in supplierList.
                        supplierList.addAll(bean.getInfo().getSupplier_list());
                        if (supplierList != null && supplierList.size() > 0) {
                            // Rebuilds the adapter over supplierList and stores it in the shared
                            // adapter field, which now points at the popular list.
                            initTopSearch();
                            mBinding.searchTopShopsRecyclerView.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayout.setVisibility(View.GONE);
                        } else {

                            // Closes the indicators right away on an empty list; lines below and
                            // onFinished close them again, which has no further effect.
                            mBinding.searchRefreshLayout.finishRefresh();
                            mBinding.searchRefreshLayout.finishLoadMore();
                            mBinding.searchTopShopsRecyclerView.setVisibility(View.GONE);
                            mBinding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("暂无商家");
                        }
                        mBinding.searchRefreshLayout.finishRefresh();
                        mBinding.searchRefreshLayout.finishLoadMore();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1 * 1000);
                    } else {
                        // Unlike an empty success, other codes also mark the footer as having no
                        // more data, which stays until the next paging-0 call resets it.
                        mBinding.searchRefreshLayout.finishRefresh();
                        mBinding.searchRefreshLayout.finishLoadMore();
                        // This no-more-data mark blocks load-more gestures until resetNoMoreData
                        // runs at the next paging-0 call.
                        mBinding.searchRefreshLayout.finishLoadMoreWithNoMoreData();
                        mBinding.searchTopShopsRecyclerView.setVisibility(View.GONE);
                        mBinding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
                        mBinding.emptyLayout.emptyLayoutText.setText("暂无商家");
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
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
                // onFinished runs after the request completes, so the loader from showLoading and
                // both refresh indicators are closed whatever the reply was.
                super.onFinished();
                hideLoading();
                mBinding.searchRefreshLayout.finishRefresh();
                mBinding.searchRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Builds the vertical popular-supplier list, and each row draws from supplierList at its bind
     * position: logo, short name, industry, star rating, goods tags with an expand toggle, a
     * collect button and a row tap that opens a chat. The new adapter replaces the shared adapter
     * field.
     */
    private void initTopSearch() {
        mBinding.searchTopShopsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, supplierList) {
            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                // Glide loads the head image URL of this supplier into the logo view.
                Glide.with(SearchActivity.this).load(supplierList.get(position).getHead_img()).into(holder.getImageView(R.id.img_logo));
                holder.setTextView(R.id.tv_name, supplierList.get(position).getAbbname());
                holder.setTextView(R.id.tv_address, supplierList.get(position).getIndustrial_name());//行业
                // The industry icon is hidden whenever the industry name is empty.
                holder.getView(R.id.imageView).setVisibility(TextUtils.isEmpty(supplierList.get(position).getIndustrial_name()) ? View.GONE : View.VISIBLE);
                RatingBar view = (RatingBar) holder.getView(R.id.star2);
                // The rating is set only for a non-empty star string, which is parsed as a float;
                // an empty string leaves the view as it was.
                if (!TextUtils.isEmpty(supplierList.get(position).getStar())) {
                    view.setStar(Float.parseFloat(supplierList.get(position).getStar()));//星星
                }
                final List<TopSearchBean.InfoBean.SupplierListBean.GoodsListBean> goods_list = supplierList.get(position).getGoods_list();
                final TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.id_flowlayout);
                final List<TopSearchBean.InfoBean.SupplierListBean.GoodsListBean> list = new ArrayList<>();
                TextView textView = holder.getTextView(R.id.tv_open);
                if (goods_list != null) {
                    // Goods lists longer than four are cut to the first four and show the toggle:
                    // 6 goods show 4 tags plus the toggle, while 4 goods show all four with the
                    // toggle hidden.
                    if (goods_list.size() > 4) {
                        list.clear();
                        list.add(goods_list.get(0));  list.add(goods_list.get(1));
                        list.add(goods_list.get(2));  list.add(goods_list.get(3));
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        list.clear();
                        list.addAll(goods_list);
                        textView.setVisibility(View.GONE);
                    }
                    //经营范围 TagFlowLayout    展开
                    holder.setTextView(R.id.tv_open, supplierList.get(position).isOpen() ? "收起" : "展开");
                    // The open flag lives on the supplier bean, so the choice between the full
                    // list and the short list survives rebinding and scrolling.
                    flowLayout.setAdapter(new TagAdapter<TopSearchBean.InfoBean.SupplierListBean.GoodsListBean>(supplierList.get(position).isOpen() ? goods_list : list) {
                        @Override
                        public View getView(FlowLayout parent, int position, TopSearchBean.InfoBean.SupplierListBean.GoodsListBean o) {
                            TextView view = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_f1_store_goods, flowLayout, false);
                            view.setText(o.getGoods_name());
                            return view;
                        }
                    });
                    //展开-收起
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the flag and rebinds every row, which rebuilds this row's tag
                            // adapter with the other list and swaps the toggle label.
                            supplierList.get(position).setOpen(!supplierList.get(position).isOpen());
                            notifyDataSetChanged();
                        }
                    });
                }
                //收藏
                holder.setTextView(R.id.tv_collect, "0".equals(supplierList.get(position).getIs_collect()) ? "点击收藏" : "已收藏");
                // An is_collect of "0" gives the grey "collect" label; any other value gives the
                // primary-coloured "collected" label.
                holder.getTextView(R.id.tv_collect).setTextColor("0".equals(supplierList.get(position).getIs_collect()) ? getResources().getColor(R.color.text128) : getResources().getColor(R.color.colorPrimary));
                holder.getTextView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 tells collect to update the bean in supplierList; the button and
                        // icon views of this row are passed in so collect can redraw them.
                        collect(holder.getTextView(R.id.tv_collect), holder.getImageView(R.id.img_collect), supplierList.get(position).getIs_collect(), supplierList.get(position).getSupplier_id(), position, 0);
                    }
                });
                // The icon follows the same rule as the label: "0" gives btn_collect2 and any
                // other value gives btn_collect1.
                holder.setImageResource(R.id.img_collect, "0".equals(supplierList.get(position).getIs_collect()) ? R.drawable.btn_collect2 : R.drawable.btn_collect1);
                holder.getImageView(R.id.img_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collect(holder.getTextView(R.id.tv_collect), holder.getImageView(R.id.img_collect), supplierList.get(position).getIs_collect(), supplierList.get(position).getSupplier_id(), position, 0);
                    }
                });

                // A row tap opens a chat only when four checks pass in this order: the user is
                // logged in, the verification status is "2", the short name is non-empty, and that
                // name is not the user's own nickname.
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a token the login screen opens and nothing else happens.
                        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                            launch(LoginActivity.class);
                        } else {
                            // Any stored verification status other than "2" only shows the
                            // verification reminder.
                            if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                                MyToast("亲，您还没有完成注册信息认证");
                            } else {
                                // A supplier whose short name is the empty string ignores the tap.
                                if (!supplierList.get(position).getAbbname().equals("")) {
                                    final String abbname = supplierList.get(position).getAbbname();
                                    String supplier_id = supplierList.get(position).getSupplier_id();
                                    final String head_img = supplierList.get(position).getHead_img();
                                    final String nickname = supplierList.get(position).getAbbname();
                                    // The short name is compared with the stored nickname to stop
                                    // the user from chatting with their own shop.
                                    if (abbname.equals(Prefer.getInstance().getNickname())) {
                                        Toast.makeText(SearchActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                                    } else {
                                        //添加浏览量
                                        addLiuLanNum(supplierList.get(position).getSupplier_id());
                                        // The short name is passed twice, once as the name and
                                        // once as the nickname, together with the supplier id and
                                        // head image.
                                        addChatFriend(abbname, supplier_id, head_img, nickname);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int position) {
                // Both supplier lists use the same row layout, item_top_search.
                return R.layout.item_top_search;
            }
        };
        mBinding.searchTopShopsRecyclerView.setAdapter(adapter);
    }

    /**
     * 添加浏览量
     *
     * @param member_id
     */
    private void addLiuLanNum(String member_id) {
        // Sends the token and the supplier id, as member_id, to record a shop view; the reply is
        // only logged and parsed, and nothing on screen changes.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("member_id", member_id);
        XUtil.Post("http://backstage.example/Api/api/Goods_browse", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----增加店铺浏览量---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The values are discarded; getString only throws when a key is missing, and
                    // that exception is caught and printed below.
                    jsonObject.getString("re");
                    jsonObject.getString("info");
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

    private void getAdd() {
        Map<String, Object> params = new HashMap<>();
        // The region list is requested for one fixed city with type "2"; neither depends on the
        // user or the screen state.
        params.put("city", "绍兴市");
        params.put("type", "2");
        XUtil.Post("http://backstage.example/Api/api/MemberIndustrial_industrial_list", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----区域接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        ShopAreaBean bean = new Gson().fromJson(result, ShopAreaBean.class);
                        infoBeanList = bean.getInfo();
                        // The "all" item is added at index 0 with an empty id, and an empty id
                        // makes searchGetData leave industrial_id out of the request; an empty or
                        // null list gets no "all" item.
                        if (infoBeanList != null && infoBeanList.size() > 0) {  //手动添加 ”全部“ 那一项
                            ShopAreaBean.InfoBean infoBean = new ShopAreaBean.InfoBean();
                            infoBean.setIndustrial_id("");
                            infoBean.setIndustrial_name("全部");
                            infoBeanList.add(0, infoBean);
                        }
                    } else {
                        // optString returns an empty string for a missing "info" key instead of
                        // throwing, so any other code shows whatever message the server gave.
                        MyToast(jsonObject.optString("info"));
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
                super.onFinished();
            }
        });
    }

    /**
     * 初始化地域选择列表
     */
    private void initAdd() {
        // Draws infoBeanList as a horizontal strip; tapping a region writes its name onto the
        // region tab, moves the highlight to it, stores its id and searches from page 0.
        mBinding.searchAreaRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.searchAreaRecyclerView.setAdapter(new BaseRVAdapter(this, infoBeanList) {
            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_content, infoBeanList.get(position).getIndustrial_name());
                holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items with an empty name do nothing when tapped.
                        if (!TextUtils.isEmpty(infoBeanList.get(position).getIndustrial_name())) {
                            mBinding.searchItem4.setText(infoBeanList.get(position).getIndustrial_name());
                            // The previously tapped label goes back to black before the tapped one
                            // is stored and turned to the primary colour.
                            if (tv_content != null) {
                                tv_content.setTextColor(getResources().getColor(R.color.black));
                            }
                            tv_content = holder.getTextView(R.id.tv_content);
                            holder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.colorPrimary));
                            // Choosing "all" stores an empty id, which removes the region filter
                            // from the next request.
                            industrial_id = infoBeanList.get(position).getIndustrial_id();
                            paging = 0;
                            searchGetData();
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_f1_search;
            }
        });
    }

    /**
     * Handles taps for back, clearing history, clearing the box, the three sort tabs and the
     * region tab. Every tab that searches sets paging to 0 first, so the result list is replaced,
     * not appended to.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            //一键清除历史搜索
            case R.id.search_delete:
                // The server delete is requested only when history was loaded with at least one
                // entry; otherwise a "no history" toast appears.
                if (historySearchBeanInfo != null && historySearchBeanInfo.size() > 0) {
                    deleteSearchHistory();
                } else {
                    MyToast("暂无历史记录");
                }
                break;
            //清除editText
            case R.id.search_et_delete:
                // Emptying the box fires the text watcher, which hides the clear icon.
                mBinding.searchEtInput.setText("");
                break;
            // The default tab sets type 0 and also drops the region filter: it clears
            // industrial_id, hides the region strip and resets the region tab's label and colour.
            case R.id.search_item1:
                mBinding.searchItem1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mBinding.searchItem2.setTextColor(getResources().getColor(R.color.text128));
                mBinding.searchItem3.setTextColor(getResources().getColor(R.color.text128));
                mBinding.searchItem4.setTextColor(getResources().getColor(R.color.text128));
                type = 0;
                paging = 0;
                industrial_id = "";
                mBinding.searchAreaRecyclerView.setVisibility(View.GONE);
                mBinding.searchItem4.setTextColor(getResources().getColor(R.color.text128));
                mBinding.searchItem4.setText("按区域");
                searchGetData();
                break;
            case R.id.search_item2:
                // Tabs 2 and 3 need a login; signed out, the login screen opens and type stays
                // unchanged.
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    launch(LoginActivity.class);
                } else {
                    mBinding.searchItem1.setTextColor(getResources().getColor(R.color.text128));
                    mBinding.searchItem2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mBinding.searchItem3.setTextColor(getResources().getColor(R.color.text128));
                    // Type 1 keeps any region filter that is set, since industrial_id is not
                    // touched here.
                    type = 1;
                    paging = 0;
                    searchGetData();
                }
                break;
            case R.id.search_item3:
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    launch(LoginActivity.class);
                } else {
                    mBinding.searchItem1.setTextColor(getResources().getColor(R.color.text128));
                    mBinding.searchItem2.setTextColor(getResources().getColor(R.color.text128));
                    mBinding.searchItem3.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // Type 2 also keeps the region filter and the current keyword.
                    type = 2;
                    paging = 0;
                    searchGetData();
                }
                break;
            //按区域
            case R.id.search_item4:
                // The region tab toggles the strip: the first tap builds and shows it, and the
                // next tap hides it and searches with whatever region was last picked. The type is
                // not changed.
                mBinding.searchItem1.setTextColor(getResources().getColor(R.color.text128));
                paging = 0;
                if (mBinding.searchAreaRecyclerView.getVisibility() == View.GONE) {
                    // infoBeanList starts as an empty list but becomes null if a region reply held
                    // no info list; in that case the strip stays hidden.
                    if (infoBeanList != null) {
                        initAdd();
                        mBinding.searchAreaRecyclerView.setVisibility(View.VISIBLE);
                        mBinding.searchItem4.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    // Hiding the strip runs a search even when no region was picked, using the
                    // current industrial_id.
                    mBinding.searchAreaRecyclerView.setVisibility(View.GONE);
                    searchGetData();
                }
                break;
        }
    }

    /**
     * 删除历史搜索
     */
    private void deleteSearchHistory() {
        // Unlike the loaders, an offline check here stops the request entirely. It uses the same
        // identity rule as getHistoryData, with the token first and then the device serial, and
        // returns silently when neither exists.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        } else {
            Map<String, Object> params = new HashMap<>();
            String token = MyApplication.getInstance().getToken();
            // The token wins when present; the device serial is used only for signed-out users.
            if (TextUtils.isEmpty(token)) {
                String uniqueSerialNumber = RxDeviceUtils.getUniqueSerialNumber();
                if (TextUtils.isEmpty(uniqueSerialNumber)) {
                    return;
                } else {
                    params.put("IMEI", uniqueSerialNumber);
                }
            } else {
                params.put("token", token);
            }
            XUtil.Post("http://backstage.example/Api/api/Index_keyword_del", params, new MyCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    LogUtil.e("----删除历史搜索----" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        String re = jsonObject.getString("re");
                        String info = jsonObject.getString("info");
                        // Success hides the history row and its divider and shows the server's
                        // message.
                        if ("1".equals(re)) {
                            mBinding.rlHistory.setVisibility(View.GONE);
                            mBinding.lineHistory.setVisibility(View.GONE);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // The success message comes from the server's "info" field, not from
                            // the app.
                            MyToast(info);
                        } else if ("-1".equals(re)) {
                            MyToast("登录过期，请重新登录!");
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    MyApplication.getInstance().gotoLoginActivity();
                                    launch(LoginActivity.class);
                                }
                            }, 1 * 1000);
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
                    super.onFinished();
                }
            });
        }
    }

    /**
     * 获取搜索结果
     */
    private void searchGetData() {
        // Offline only shows the dialog; the request is still built and sent. A signed-out user
        // needs a device serial and type 0, otherwise the results are cleared and the empty state
        // is shown without a request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        }
        Map<String, Object> params = new HashMap<>();
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        } else {
            String uniqueSerialNumber = RxDeviceUtils.getUniqueSerialNumber();
            // 未登录时只能按设备号搜索，且不支持类型 1、2
            if (TextUtils.isEmpty(uniqueSerialNumber) || type == 2 || type == 1) {
                // This early return comes before showLoading, so there is no loader left to hide.
                beanList.clear();
                mBinding.searchResultLl.setVisibility(View.GONE);
                mBinding.searchResultEmptyLayout.emptyLayout.setVisibility(View.VISIBLE);
                mBinding.searchResultEmptyLayout.emptyLayoutText.setText("暂无商家");
                return;
            } else {
                params.put("IMEI", uniqueSerialNumber);
            }
        }
        // The type is sent every time; region, category and keyword are sent only when they hold
        // text.
        params.put("type", type);
        if (!TextUtils.isEmpty(industrial_id)) {
            params.put("industrial_id", industrial_id);
        }
        if (!TextUtils.isEmpty(cate_id)) {
            params.put("cate_id", cate_id);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // The current page index goes out as is; it advances only when a reply succeeds.
        params.put("paging", paging);
        showLoading();
        // Clearing before the request is sent means a refresh shows an empty list while it waits.
        if (paging == 0) {
            beanList.clear();
        }
        XUtil.Post("http://backstage.example/Api/api/Index_search", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----搜索----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        paging++;  //成功之后 进行page++ 加载更多时向服务器多传一个page值
                        F1HomeStoreListBean bean = new Gson().fromJson(result, F1HomeStoreListBean.class);
                        // all_paging is parsed as an int and bounds load-more; for example, a
                        // value of 3 allows pages up to paging 3.
                        all_paging_search = Integer.valueOf(bean.getInfo().getAll_paging());
                        beanList.addAll(bean.getInfo().getSupplier_list());
                        // Any successful reply switches the screen from the index view to the
                        // results view, even one with no suppliers.
                        mBinding.searchIndex.setVisibility(View.GONE);
                        mBinding.searchResult.setVisibility(View.VISIBLE);
                        if (beanList != null && beanList.size() > 0) {
                            mBinding.searchResultLl.setVisibility(View.VISIBLE);
                            mBinding.searchResultEmptyLayout.emptyLayout.setVisibility(View.GONE);
                            // The results adapter is rebuilt after every page, and the shared
                            // adapter field now points at it.
                            initRecycler();
                        } else {
                            mBinding.searchResultLl.setVisibility(View.GONE);
                            mBinding.searchResultEmptyLayout.emptyLayout.setVisibility(View.VISIBLE);
                            mBinding.searchResultEmptyLayout.emptyLayoutText.setText("暂无商家");
                        }
                        mBinding.searchRefreshLayout.finishRefresh();
                        mBinding.searchRefreshLayout.finishLoadMore();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1 * 1000);
                    } else {
                        // Other codes show the empty state but leave paging and all_paging_search
                        // unchanged.
                        mBinding.searchRefreshLayout.finishRefresh();
                        mBinding.searchRefreshLayout.finishLoadMore();
                        mBinding.searchResultLl.setVisibility(View.GONE);
                        mBinding.searchResultEmptyLayout.emptyLayout.setVisibility(View.VISIBLE);
                        mBinding.searchResultEmptyLayout.emptyLayoutText.setText("暂无商家");
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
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
                // The loader and both indicators are closed when the request finishes, whatever
                // the reply was.
                super.onFinished();
                hideLoading();
                mBinding.searchRefreshLayout.finishRefresh();
                mBinding.searchRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Builds the result list over beanList with the same row layout and behaviour as the popular
     * list, except that goods fold after three tags and collect is called with type 1 so the
     * change lands in beanList.
     */
    private void initRecycler() {
        mBinding.searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                Glide.with(SearchActivity.this).load(beanList.get(position).getHead_img()).into(holder.getImageView(R.id.img_logo));
                holder.setTextView(R.id.tv_name, beanList.get(position).getAbbname());
                holder.setTextView(R.id.tv_address, beanList.get(position).getIndustrial_name());//行业
                holder.getView(R.id.imageView).setVisibility(TextUtils.isEmpty(beanList.get(position).getIndustrial_name()) ? View.GONE : View.VISIBLE);
                RatingBar view = (RatingBar) holder.getView(R.id.star2);
                if (!TextUtils.isEmpty(beanList.get(position).getStar())) {
                    view.setStar(Float.parseFloat(beanList.get(position).getStar()));//星星
                }
                // The goods and the open flag are read from the result bean at this row's
                // position.
                final List<F1HomeStoreListBean.InfoBean.SupplierListBean.GoodsListBean> goods_list = beanList.get(position).getGoods_list();
                final TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.id_flowlayout);
                final List<F1HomeStoreListBean.InfoBean.SupplierListBean.GoodsListBean> list = new ArrayList<>();
                TextView textView = holder.getTextView(R.id.tv_open);
                if (goods_list != null) {
                    // Lists longer than three show the first three plus the toggle: 5 goods give 3
                    // tags, while 3 goods give all three with the toggle hidden.
                    if (goods_list.size() > 3) {
                        list.clear();
                        list.add(goods_list.get(0));
                        list.add(goods_list.get(1));
                        list.add(goods_list.get(2));
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        list.clear();
                        list.addAll(goods_list);
                        textView.setVisibility(View.GONE);
                    }
                    //经营范围 TagFlowLayout    展开
                    holder.setTextView(R.id.tv_open, beanList.get(position).isOpen() ? "收起" : "展开");
                    // Like the popular list, the open flag on the bean chooses between the full
                    // goods list and the short one.
                    flowLayout.setAdapter(new TagAdapter<F1HomeStoreListBean.InfoBean.SupplierListBean.GoodsListBean>(beanList.get(position).isOpen() ? goods_list : list) {
                        @Override
                        public View getView(FlowLayout parent, int position, F1HomeStoreListBean.InfoBean.SupplierListBean.GoodsListBean o) {
                            TextView view = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_f1_store_goods, flowLayout, false);
                            view.setText(o.getGoods_name());
                            return view;
                        }
                    });
                    //展开-收起
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flipping the flag and notifying the whole adapter rebinds every
                            // visible row, not just this one.
                            beanList.get(position).setOpen(!beanList.get(position).isOpen());
                            notifyDataSetChanged();
                        }
                    });
                }
                //收藏
                holder.setTextView(R.id.tv_collect, "0".equals(beanList.get(position).getIs_collect()) ? "点击收藏" : "已收藏");
                holder.getTextView(R.id.tv_collect).setTextColor("0".equals(beanList.get(position).getIs_collect()) ? getResources().getColor(R.color.text128) : getResources().getColor(R.color.colorPrimary));
                holder.getTextView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 routes the status update to beanList; the position is the one
                        // captured when the row was bound.
                        collect(holder.getTextView(R.id.tv_collect), holder.getImageView(R.id.img_collect), beanList.get(position).getIs_collect(), beanList.get(position).getSupplier_id(), position, 1);
                    }
                });
                holder.setImageResource(R.id.img_collect, "0".equals(beanList.get(position).getIs_collect()) ? R.drawable.btn_collect2 : R.drawable.btn_collect1);
                holder.getImageView(R.id.img_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collect(holder.getTextView(R.id.tv_collect), holder.getImageView(R.id.img_collect), beanList.get(position).getIs_collect(), beanList.get(position).getSupplier_id(), position, 1);
                    }
                });
                // A row tap uses the same checks as the popular list: login, verification status
                // "2", a non-empty short name, and not the user's own nickname.
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                            launch(LoginActivity.class);
                        } else {
                            if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                                MyToast("亲，您还没有完成注册信息认证");
                            } else {
                                // A short name equal to the empty string ignores the tap.
                                if (!beanList.get(position).getAbbname().equals("")) {
                                    final String abbname = beanList.get(position).getAbbname();
                                    if (abbname.equals(Prefer.getInstance().getNickname())) {
                                        Toast.makeText(SearchActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                                    } else {
                                        //添加浏览量
                                        addLiuLanNum(beanList.get(position).getSupplier_id());
                                        addChatFriend(abbname, beanList.get(position).getSupplier_id(), beanList.get(position).getHead_img(), beanList.get(position).getAbbname());
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_top_search;
            }
        };
        mBinding.searchResultRecyclerView.setAdapter(adapter);
    }

    /**
     * 收藏 / 取消收藏
     *  @param tv_collect
     * @param img_collect
     * @param is_collect
     * @param supplier_id
     * @param position
     * @param type 0-热门搜索列表；其他-搜索结果列表
     */
    private void collect(final TextView tv_collect, final ImageView img_collect, final String is_collect, String supplier_id, final int position, final int type) {
        // Offline only shows the network dialog. Logged in, it posts the opposite of the current
        // status; signed out, it opens the login screen. On success it writes the new status to
        // the bean in the list chosen by type and redraws the passed label and icon directly,
        // without rebinding.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        } else {
            Map<String, Object> params = new HashMap<>();
            String token = MyApplication.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                // Collecting needs a token; no device-serial fallback exists here.
                params.put("token", token);
                params.put("supplier_id", supplier_id);
                // A "1" sends "0" and any other value sends "1"; for example, is_collect "0"
                // requests "1", the collected state.
                params.put("is_collect", "1".equals(is_collect) ? "0" : "1");//状态：0-未收藏;1-已收藏
                showLoading();
                XUtil.Post("http://backstage.example/Api/api/MemberPurchaser_set_collect", params, new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        LogUtil.e("----收藏接口----" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String re = jsonObject.getString("re");
                            String info = jsonObject.getString("info");
                            // The server's message is shown for every status code, before the code
                            // is checked.
                            MyToast(info);
                            // The new look is worked out from the old status: an old "1" gives the
                            // grey collect label and btn_collect2, and anything else gives the
                            // collected label and btn_collect1.
                            if ("1".equals(re)) {
                                if (type == 0) {
                                    // The position was captured at bind time; type 0 means the
                                    // popular list and any other value means the result list.
                                    supplierList.get(position).setIs_collect("1".equals(is_collect) ? "0" : "1");
                                } else {
                                    beanList.get(position).setIs_collect("1".equals(is_collect) ? "0" : "1");
                                }
                                // Redrawing the passed views directly shows the change at once,
                                // since no notifyDataSetChanged runs here.
                                tv_collect.setText("1".equals(is_collect) ? "点击收藏" : "已收藏");
                                tv_collect.setTextColor("1".equals(is_collect) ? getResources().getColor(R.color.text128) : getResources().getColor(R.color.colorPrimary));
                                img_collect.setImageResource("1".equals(is_collect) ? R.drawable.btn_collect2 : R.drawable.btn_collect1);
                            } else if ("-1".equals(re)) {
                                MyToast("登录过期，请重新登录!");
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        MyApplication.getInstance().gotoLoginActivity();
                                        launch(LoginActivity.class);
                                    }
                                }, 1 * 1000);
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
            } else {
                launch(LoginActivity.class);
            }
        }
    }

    /**
     * Only the keyboard's search action is handled, and it returns true to consume it; any other
     * action returns false so the default handling goes on.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyword comes from the trimmed box text; text made only of spaces counts as empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A blank keyword goes back to the index view instead of searching.
            keyword = mBinding.searchEtInput.getText().toString().trim();
            //键盘搜索的其他
            if (!TextUtils.isEmpty(keyword)) {
                keyword = mBinding.searchEtInput.getText().toString().trim();//搜索关键字
                paging = 0;
                // A keyword search clears the category filter, so cate_id is no longer sent.
                cate_id = "";
                searchGetData();
            } else {
                //显示 搜索序号布局
                mBinding.searchIndex.setVisibility(View.VISIBLE);
                mBinding.searchResult.setVisibility(View.GONE);
            }
            //隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) mBinding.searchEtInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden in both branches; HIDE_NOT_ALWAYS leaves it open if the user
            // opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Returning true stops the default editor action from running after the search.
            return true;
        }
        return false;
    }

    /**
     * No title text is supplied; initWidget hides the action bar.
     */
    @Override
    protected String getTitleText() {
        return null;
    }
}
