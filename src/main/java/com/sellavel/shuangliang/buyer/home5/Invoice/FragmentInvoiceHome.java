/*
 * Shows invoice records month by month in a ViewPager, with one child page per month, in one of
 * three modes chosen by the status argument: invoiceable (CAN), in progress (DOING) or done
 * (DONE). The public methods saveChoose, delChoose, chooseIssue and chooseLogistics fill id lists
 * and running float totals, and these drive the bottom summary and the cancel button. The confirm
 * button posts the chosen ids to the server, either to apply for invoices or to cancel them, then
 * refreshes the host activity and the current page and clears the selection. In done mode the
 * summary comes from a server totals request instead of from local selections. Arrow buttons, a
 * month picker and a type filter picker move between pages or filter them.
 */
package com.sellavel.shuangliang.buyer.home5.Invoice;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.PersonalActivity;
import com.sellavel.shuangliang.databinding.FragmentWriteInvoiceHomeBinding;
import com.sellavel.shuangliang.model.InvoiceTotalPriceBean;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.TimeUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Must be hosted by a BaseActivity; initWidget casts getActivity() to it, and the apply and cancel
 * success paths cast it further to WriteInvoiceActivity.
 */
public class FragmentInvoiceHome extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity, cached in initWidget and used for toasts and pickers; null until initWidget
     * runs.
     */
    private BaseActivity activity;
    private FragmentWriteInvoiceHomeBinding mBinding;

    //fragment数组
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Mode flag compared against CAN, DOING and DONE; if no arguments bundle is set, it stays 0,
     * no switch case matches, and the pager gets an empty page list.
     */
    private int status = 0;
    private static String statusKey = "status";
    //选择开票的列表
    private ArrayList<String> chooseRecharge;//充值
    /**
     * Holds the issuie ids added by saveChoose; confirmInvoice sends them as the comma-joined
     * "issuie" parameter.
     */
    private ArrayList<String> chooseConsume;//代发
    //取消开票的列表
    private ArrayList<String> issue = new ArrayList<>();//代发
    /**
     * Toggled by chooseLogistics and sent by cancelInvoice as "logistics_id".
     */
    private ArrayList<String> logistics = new ArrayList<>();//充值

    /**
     * Month strings, one per pager page at the same index; null in DOING mode, where a single page
     * is used and date handling falls back to TimeUtils.invoiceStartTime.
     */
    List<String> times;
    /**
     * Toggled by chooseInvoice; created lazily on its first call.
     */
    private ArrayList<String> idList;

    /**
     * Type filter codes passed to child pages; the picker maps option index 1 to WULIU ("3") and
     * option index 2 to DAIFA ("2"), so the codes do not follow the option order.
     */
    public static final String ALL = "1";
    public static final String DAIFA = "2";
    public static final String WULIU = "3";
    /**
     * Labels for the filter picker; their indices are the options1 values handled in
     * onOptionsSelect.
     */
    private ArrayList<String> statusList;

    /**
     * Month last shown or picked; it seeds the time picker's initial selection.
     */
    private Calendar chooseCal = Calendar.getInstance();

    /**
     * Running sum of the prices passed to saveChoose minus those passed to delChoose, for issuie
     * items; it is reset to zero by clearChoose.
     */
    private float total_issuie = 0.00f;
    private float total_logistics = 0.00f;

    //设置状态
    public static final int CAN = -1;
    public static final int DOING = 1;
    public static final int DONE = 4;

    private int typeOption = 0;
    private String type = ALL;

    /**
     * Stores status in the arguments bundle so that it survives fragment re-creation; onCreate
     * reads it back.
     */
    public static FragmentInvoiceHome newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(statusKey, status);
        FragmentInvoiceHome fragment = new FragmentInvoiceHome();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without the key yields -1, which equals CAN, so such a fragment opens in
            // invoiceable mode.
            status = getArguments().getInt(statusKey, -1);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = (FragmentWriteInvoiceHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_write_invoice_home, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();

        //初始化列表
        statusList = new ArrayList<>();
        // Order matters: index 0, 1 and 2 here are the options1 cases in the filter picker
        // callback.
        statusList.add("全部");
        statusList.add("物流充值");
        statusList.add("代发消费");

        // Starts the summary at zero counts and prices; done mode overwrites these once
        // loadTotalInfo returns.
        changeInvoiceNum(0, 0);
        changeInvoicePrice(0.00f, 0.00f);
        switch (status) {
            //完成
            case DONE:
                // Done mode has nothing to select, so the confirm/cancel bar is hidden and the
                // server totals fill the summary.
                mBinding.clBottom.setVisibility(View.GONE);//底部隐藏
                initDoneFragments();
                loadTotalInfo();
                break;
            //进行中
            case DOING:
                // In-progress mode uses one list page with no month navigation, and the confirm
                // button becomes a cancel-invoice action.
                mBinding.tvCancel.setVisibility(View.INVISIBLE);
                mBinding.clTop.setVisibility(View.GONE);
                mBinding.llDate.setVisibility(View.GONE);
                mBinding.tvConfirm.setText("取消开票");
                fragments.add(FragmentInvoiceDoingList.newInstance(status, "", ""));
                break;
            //可开票
            case CAN://取消键隐藏
                mBinding.tvCancel.setVisibility(View.INVISIBLE);
                initFragments();
                break;
        }
        // Created after the switch and before the adapter is set, so the selection lists exist
        // before any page is attached.
        chooseRecharge = new ArrayList<>();
        chooseConsume = new ArrayList<>();
        mBinding.vpInvoiceList.setAdapter(new InvoicePagerAdapter(getChildFragmentManager(), fragments));
        if (times != null) {
            // An index one past the end; ViewPager clamps it to the last page, which matches the
            // entry of times used on the next line.
            mBinding.vpInvoiceList.setCurrentItem(times.size());
            chooseCal.setTime(TimeUtils.getMonthDateTime(times.get(times.size() - 1)));
        }
        mBinding.vpInvoiceList.setScanScroll(true);
        //切换时刷新时间
        mBinding.vpInvoiceList.setOffscreenPageLimit(2);
        mBinding.vpInvoiceList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Acts once the swipe or smooth scroll starts settling, when getCurrentItem
                // already reports the target page, so the date label and chooseCal follow the page
                // that is about to show.
                if (i == ViewPager.SCROLL_STATE_SETTLING) {
                    int current = mBinding.vpInvoiceList.getCurrentItem();
                    // Guards both DOING mode (times is null) and an index past the month list by
                    // falling back to the start time.
                    if (times == null || times.size() <= current) {
                        mBinding.tvDate.setText(changeDateString(TimeUtils.invoiceStartTime));
                    } else {
                        mBinding.tvDate.setText(changeDateString(times.get(current)));
                        chooseCal.setTime(TimeUtils.getMonthDateTime(times.get(current)));
                    }
                }
            }
        });

        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivFront.setOnClickListener(this);
        mBinding.ivTime.setOnClickListener(this);
        mBinding.ivStatus.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
    }

    /**
     * Replaces every "-" with 年 and appends 月, so a value of the form Y-M becomes Y年M月.
     */
    private String changeDateString(String time) {
        time = time.replace("-", "年");
        return time + "月";
    }

    /**
     * The month list is built from one month before now, so the current month gets no invoiceable
     * page; the time picker range in onClick is trimmed the same way for CAN.
     */
    private void initFragments() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        times = TimeUtils.getMonthList(calendar);
        // Each page receives the mode, its month and ALL as its initial type filter.
        for (int i = 0; i < times.size(); i++) fragments.add(FragmentInvoiceList.newInstance(status, times.get(i), ALL));
        mBinding.tvDate.setText(changeDateString(times.get(times.size() - 1)));
    }

    private void initDoneFragments() {
        // Unlike initFragments, the month list here is built from now, so done mode includes the
        // current month.
        times = TimeUtils.getMonthList(Calendar.getInstance());
        for (int i = 0; i < times.size(); i++) fragments.add(FragmentInvoiceDoneList.newInstance(status, times.get(i), ALL));
        mBinding.tvDate.setText(changeDateString(times.get(times.size() - 1)));
    }

    @Override
    public void onClick(View v) {
        // Read once per click; every branch, including the picker callbacks, uses this captured
        // index instead of the page current at callback time.
        final int current = mBinding.vpInvoiceList.getCurrentItem();
        switch (v.getId()) {
            //上一页
            case R.id.iv_back:
                // Moves only while an earlier page exists; on page 0 it shows a toast instead.
                if (current > 0) mBinding.vpInvoiceList.setCurrentItem(current - 1, true);
                else activity.MyToast("已经到达最后一月，无法继续");
                break;
            //下一页
            case R.id.iv_front:
                // Bounded by the number of pages, not by times, so it also works in DOING mode.
                if (current < fragments.size() - 1) mBinding.vpInvoiceList.setCurrentItem(current + 1, true);
                else activity.MyToast("已经到达最近一月，无法继续");
                break;
            //筛选
            case R.id.iv_status:
                //选项选择器
                OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        KLog.d("选中条件" + statusList.get(options1));
                        // Remembered so that the next time the picker opens, it preselects the
                        // same option.
                        typeOption = options1;
                        switch (options1) {
                            case 0://全部
                                mBinding.tvChooseStatus.setText(getString(R.string.invoice_type_hint));
                                mBinding.ivStatus.setImageResource(R.drawable.invoice_off);
                                type = ALL;
                                // Only the page showing when the picker opened is re-filtered; the
                                // chosen code is also kept in type, which getType exposes.
                                if (status == CAN) ((FragmentInvoiceList) fragments.get(current)).changeInvoiceType(ALL);
                                else ((FragmentInvoiceDoneList) fragments.get(current)).changeInvoiceType(ALL);
                                break;
                            case 1://物流
                                // The hint string takes the chosen label as its format argument.
                                mBinding.tvChooseStatus.setText(getString(R.string.invoice_type_choose, statusList.get(options1)));
                                mBinding.ivStatus.setImageResource(R.drawable.invoice_on);
                                type = WULIU;
                                if (status == CAN) ((FragmentInvoiceList) fragments.get(current)).changeInvoiceType(WULIU);
                                else ((FragmentInvoiceDoneList) fragments.get(current)).changeInvoiceType(WULIU);
                                break;
                            case 2://代发
                                mBinding.tvChooseStatus.setText(getString(R.string.invoice_type_choose, statusList.get(options1)));
                                mBinding.ivStatus.setImageResource(R.drawable.invoice_on);
                                type = DAIFA;
                                if (status == CAN) ((FragmentInvoiceList) fragments.get(current)).changeInvoiceType(DAIFA);
                                else ((FragmentInvoiceDoneList) fragments.get(current)).changeInvoiceType(DAIFA);
                                break;
                        }
                    }
                }).build();

                optionsPickerView.setPicker(statusList);
                optionsPickerView.setSelectOptions(typeOption);
                optionsPickerView.show();
                break;
            //选择时间
            case R.id.iv_time:
                //时间选择器
                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                startCal.set(2019, 6, 1);
                if (status == CAN) endCal.add(Calendar.MONTH, -1);
                TimePickerView timePickerView = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (times != null) {
                            // The picked date is turned into the same month string format as
                            // times, so indexOf can find its page.
                            String selectTime = TimeUtils.getMonthDateTime(date);
                            int position = times.indexOf(selectTime);
                            // A month with no page is ignored, so chooseCal and the label change
                            // only together with the pager.
                            if (position >= 0) {
                                chooseCal.setTime(date);
                                mBinding.tvDate.setText(changeDateString(times.get(position)));
                                mBinding.vpInvoiceList.setCurrentItem(position, true);
                            }
                        }
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH)
                        .setRangDate(startCal, endCal)
                        .setDate(chooseCal)
                        .build();
                timePickerView.show();
                break;
            //取消
            case R.id.tv_cancel:
                // Drops every selection and resets the summary and the child pages.
                clearChoose();
                break;
            //确认
            case R.id.tv_confirm:
                // In CAN mode the button applies for the chosen issuie/logistics ids after a
                // confirm dialog; in any other mode it cancels the ids in issue/logistics.
                if (status == CAN) {//可开票
                    if (chooseConsume.size() > 0 || chooseRecharge.size() > 0) {
                        new SimpleDialog(activity, "是否确认开票", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                confirmInvoice();
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        }).show();
                    } else activity.MyToast("未选择开票，请选择");
                } else {
                    if (issue.size() > 0 || logistics.size() > 0) {
                        new SimpleDialog(activity, "是否取消开票", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                cancelInvoice();
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        }).show();
                    } else activity.MyToast("未选择取消，请选择");
                }
                break;
        }
    }

    /**
     * Resets both pairs of lists and both totals; only in CAN mode are the child pages, all cast
     * to FragmentInvoiceList, told to clear their own marks.
     */
    public void clearChoose() {
        chooseRecharge.clear();
        chooseConsume.clear();
        issue.clear();
        logistics.clear();
        total_logistics = 0.00f;
        total_issuie = 0.00f;
        if (status == CAN) {
            for (Fragment fragment : fragments) {
                ((FragmentInvoiceList) fragment).clearChoose();
            }
        }
        changeInvoiceNum(0, 0);
        changeInvoicePrice(total_logistics, total_issuie);
        mBinding.tvCancel.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts the session token and shows the returned logistics count and price as the recharge
     * figures and the issuie count and price as the daifa figures.
     */
    private void loadTotalInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        XUtil.Post("http://backstage.example/Api/api/MemberInvoice_invoice_money", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----已开票总金额数值----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // getString throws JSONException when "re" or "info" is missing; the catch
                    // below then only prints the trace, so the summary keeps its zeros.
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    // Server codes: "1" success, "-1" expired login, any other code shows the
                    // server's info text.
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        InvoiceTotalPriceBean totalPriceBean = gson.fromJson(result, InvoiceTotalPriceBean.class);
                        changeInvoiceNum(totalPriceBean.getInfo().getLogistics_count(), totalPriceBean.getInfo().getIssuie_count());
                        changeInvoicePrice(totalPriceBean.getInfo().getLogistics_price(), totalPriceBean.getInfo().getIssuie_price());
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        // Waits 1000 ms so the toast is seen before the switch to the login
                        // screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else if (info == null) {
                        activity.MyToast("网络请求失败！");
                    } else {
                        activity.MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 取消申请
     */
    private void cancelInvoice() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // Only non-empty lists are sent, so a request may carry only one of the two id parameters.
        if (issue != null && issue.size() > 0) map.put("issuie_id", list2String(issue));
        if (logistics != null && logistics.size() > 0) map.put("logistics_id", list2String(logistics));
        XUtil.Post("http://backstage.example/Api/api/MemberInvoice_invoice_cancel", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----取消开票----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    // On success the host activity refreshes with argument 0 and the current page,
                    // cast to FragmentInvoiceDoingList, reloads before the selection is cleared.
                    if ("1".equals(re)) {//成功了
                        ((WriteInvoiceActivity) activity).refresh(0);
                        ((FragmentInvoiceDoingList) fragments.get(mBinding.vpInvoiceList.getCurrentItem())).refreshData();
                        clearChoose();
                        activity.MyToast(info);
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else if (info == null) {
                        activity.MyToast("网络请求失败！");
                    } else {
                        activity.MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 确认开票
     */
    private void confirmInvoice() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // Ids are joined with commas by list2String; an empty list adds no parameter.
        if (chooseConsume.size() > 0) map.put("issuie", list2String(chooseConsume));
        if (chooseRecharge.size() > 0) map.put("logistics", list2String(chooseRecharge));
        XUtil.Post("http://backstage.example/Api/api/MemberInvoice_invoice_apply", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----确认开票----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    // On success the host activity refreshes with argument 1 and the current
                    // invoiceable page reloads, then the selection is cleared.
                    if ("1".equals(re)) {//成功了
                        ((WriteInvoiceActivity) activity).refresh(1);
                        ((FragmentInvoiceList) fragments.get(mBinding.vpInvoiceList.getCurrentItem())).refreshData();
                        clearChoose();
                        activity.MyToast(info);
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else if ("2".equals(re)) {
                        //提示后跳转到个人设置页
                        new SimpleDialog(getActivity(), obj.getString("info"), "取消", "设置", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                // Passes 1 under the extra key "int" when the stored user type is
                                // "1", and 2 for any other value, including null.
                                int type = "1".equals(Prefer.getInstance().getUserType()) ? 1 : 2;
                                startActivity(new Intent(getActivity(), PersonalActivity.class).putExtra("int", type));
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        }).show();
                    } else if (info == null) {
                        activity.MyToast("网络请求失败！");
                    } else {
                        activity.MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the other two requests, a malformed reply here also shows a failure
                    // toast.
                    activity.MyToast("网络请求失败！");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Joins the items with commas and no trailing comma: a, b, c gives "a,b,c"; one item gives the
     * item itself; an empty list gives "".
     */
    public String list2String(ArrayList<String> list) {
        StringBuilder idString = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            idString.append(list.get(i));
            if (i < list.size() - 1) idString.append(",");
        }
        return idString.toString();
    }

    /**
     * Adds the id to the list for its kind and adds its price to that kind's running total, then
     * refreshes the cancel button and the summary.
     */
    public void saveChoose(String id, float price, boolean isLogistics) {
        if (isLogistics) {
            chooseRecharge.add(id);
            total_logistics += price;
        } else {
            chooseConsume.add(id);
            total_issuie += price;
        }
        showCancel();
    }

    /**
     * Removes the id by value (the first equal entry) and subtracts the price from that kind's
     * total; showCancel then refreshes the view.
     */
    public void delChoose(String id, float price, boolean isLogistics) {
        if (isLogistics) {
            chooseRecharge.remove(id);
            total_logistics -= price;
        } else {
            chooseConsume.remove(id);
            total_issuie -= price;
        }
        showCancel();
    }

    /**
     * Toggles membership, so a second call with the same item removes it and the list holds no
     * duplicates from this path.
     */
    public void chooseInvoice(String item) {
        if (idList == null) idList = new ArrayList<>();
        if (idList.contains(item)) idList.remove(item);
        else idList.add(item);
    }


    /**
     * Toggle: an item already in the list is removed, otherwise it is appended.
     */
    public void chooseIssue(String item) {
        if (issue.contains(item)) issue.remove(item);
        else issue.add(item);
    }

    public void chooseLogistics(String item) {
        if (logistics.contains(item)) logistics.remove(item);
        else logistics.add(item);
    }

    /**
     * Tells whether an id is in the selection list for its kind, logistics or issuie.
     */
    public boolean hasChoose(String item, boolean isLogistics) {
        if (isLogistics) return chooseRecharge.contains(item);
        else return chooseConsume.contains(item);
    }

    public void showCancel() {
        // The cancel button is visible only while at least one logistics or issuie id is chosen.
        if (chooseConsume.size() > 0 || chooseRecharge.size() > 0) mBinding.tvCancel.setVisibility(View.VISIBLE);
        else mBinding.tvCancel.setVisibility(View.INVISIBLE);
        changeInvoiceNum(chooseRecharge.size() > 0 ? 1 : 0, chooseConsume.size() > 0 ? 1 : 0);
        changeInvoicePrice(total_logistics, total_issuie);
    }

    /**
     * Arguments are in recharge-then-daifa order, the reverse of the order in which the two lines
     * are set below.
     */
    public void changeInvoiceNum(int raNum, int daiNum) {
        mBinding.tvInvoiceInfoDaifaTitle.setText(getString(R.string.invoice_total_info_daifa_title, daiNum));
        mBinding.tvInvoiceInfoRechargeTitle.setText(getString(R.string.invoice_total_info_recharge_title, raNum));
    }

    /**
     * Same order as changeInvoiceNum: recharge price first, daifa price second; the total line
     * shows their sum.
     */
    public void changeInvoicePrice(float raPrice, float daiPrice) {
        //物流充值
        mBinding.tvInvoiceInfoRecharge.setText(getString(R.string.invoice_total_info_price, raPrice));
        //代发消费
        mBinding.tvInvoiceInfoDaifa.setText(getString(R.string.invoice_total_info_price, daiPrice));
        //开票合计
        String totalHint = getString(R.string.invoice_total_info_total_price, raPrice + daiPrice);
        SpannableString spannableString = new SpannableString(totalHint);
        // Only the part of the total string from offset 5 to the end is coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A51C")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvInvoiceInfoTotal.setText(spannableString);
    }

    public String getType() {
        return type;
    }

    /**
     * Reloads the current page only, and only if it is an in-progress or invoiceable list; a done
     * page is left untouched.
     */
    public void refreshData() {
        Fragment f = fragments.get(mBinding.vpInvoiceList.getCurrentItem());
        if (f instanceof FragmentInvoiceDoingList) ((FragmentInvoiceDoingList) f).refreshData();
        else if (f instanceof FragmentInvoiceList) ((FragmentInvoiceList) f).refreshData();
    }
}
