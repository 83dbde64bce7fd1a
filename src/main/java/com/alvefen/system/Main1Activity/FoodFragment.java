/*
 * Shows one day's unpaid meal orders with their total price, calorie share and weight-change
 * share, and records the order once payment succeeds. A String event carries the day key:
 * onEventMainThread opens the prefs file named by that key plus the username and loads each meal
 * whose status is "未支付" into foodsList and the adapter. Receiver events save one delivery address
 * per meal as a one-element JSON list in the user's prefs. A successful WXPay event calls
 * handlePayment, which marks those meals paid, starts two background tasks, and stores a Shouhuo
 * record in two prefs files. handlePayment reads the dateKey, orderPrefs and foodsList set by the
 * last day event, so a day event must arrive before it.
 */
package com.alvefen.system.Main1Activity;

import android.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FoodListAdapter;
import app.decoration.SpacingItemDecoration;
import app.dialog.BaseDialog;
import app.diet.ui.AddAddressClickListener;
import app.diet.ui.OpenDinnerTimeDialogListener;
import app.diet.ui.AlipayPaymentTask;
import app.diet.ui.FoodFragmentReceiversList;
import app.diet.ui.FoodFragmentFoodsList;
import app.diet.ui.FoodFragmentReceiversList3;
import app.diet.ui.DinnerAddressListener;
import app.diet.ui.FoodListTypeH;
import app.diet.ui.FoodListTypeI;
import app.diet.ui.FoodFragmentReceiversList2;
import app.diet.ui.LunchAddressListener;
import app.diet.ui.FoodListTypeG;
import app.diet.ui.OpenTimePickerListenerB;
import app.diet.ui.OpenTimePickerListener;
import app.diet.ui.OrderSubmitClickListener;
import app.diet.ui.OrderSubmitTask;
import app.diet.ui.FoodFragmentReceiversList4;
import app.diet.ui.OtherAddressListener;
import app.diet.ui.OpenOtherMealTimeDialogListener;
import app.diet.ui.FoodFragmentReceiversList5;
import app.diet.ui.FoodFragmentReceiversList7;
import app.diet.ui.FoodFragmentReceiversList6;
import app.diet.ui.FoodFragmentReceiversList8;
import app.diet.ui.PayOrderRunnable;
import app.diet.ui.PayResultHandler;
import app.diet.ui.PurchaseNotifyTask;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.Dao.Shouhuo;
import com.alvefen.system.Dao.WXPay;
import com.alvefen.system.MeActivity.ShouhuoActivity;
import com.alvefen.system.R;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FoodFragment extends Fragment {

    /**
     * Inflated in onCreateView; bindViews finds every view in it, so it must be set before
     * bindViews runs.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public TextView priceText;
    public Button payButton;
    public TextView calorieText;
    public TextView weightChangeText;
    /**
     * Overwritten in handlePayment with the receiver of the first saved breakfast address.
     */
    public String receiverName = "default";
    /**
     * Set by each day event; handlePayment combines it with the username to name the order-history
     * prefs file.
     */
    public String dateKey;
    /**
     * accountPrefs is the file "username", whose key "username" names both userPrefs and, as a
     * suffix, every per-day prefs file; orderHistoryPrefs is reopened on each payment.
     */
    public SharedPreferences accountPrefs,orderHistoryPrefs ;
    public SharedPreferences userPrefs;
    /**
     * Reopened on each day event under the name dateKey + username; it holds meal JSON under
     * 早餐/午餐/晚餐/extra, a status under each of those keys plus "支付状态", and "zongsheru".
     */
    public SharedPreferences orderPrefs;//正在点餐的orderPrefs
    public RadioButton wechatRadio, alipayRadio;
    /**
     * Replaced by a new list on each day event and handed to the adapter; handlePayment stamps
     * tradeNo and positions onto its items and stores them inside the Shouhuo record.
     */
    public List<Foods> foodsList;
    public String orderId;
    public FoodListAdapter foodAdapter;
    public SpacingItemDecoration itemDecoration;
    public TextView breakfastTag,lunchTag,dinnerTag,otherTag;
    public TextView breakfastTimeText,lunchTimeText,dinnerTimeText,otherTimeText;
    /**
     * Always two decimals, e.g. 12.5 becomes "12.50".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * These start empty, so applyDefaultTags sees size 0 instead of null when no address was ever
     * saved for a meal.
     */
    public List<Receiver> otherAddresses=new ArrayList<>();
    public List<Receiver> lunchAddresses=new ArrayList<>();
    public List<Receiver> breakfastAddresses=new ArrayList<>();
    public List<Receiver> dinnerAddresses=new ArrayList<>();
    public OkHttpClient dataHelper=new OkHttpClient();
    /**
     * Formats the payment day handed to OrderSubmitTask.
     */
    public SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    public BaseDialog loadingDialog;
    // 用来保存总价
    public String totalPrice;
    /**
     * Collects the record built in handlePayment; it is reset after each payment, so the JSON
     * written holds only what was added since the last reset.
     */
    public List<Shouhuo> shouhuoList=new ArrayList<>();
    /**
     * Used as a string prefix, so item positions are concatenations: with "3", items 0 and 1 get
     * "30" and "31"; with the default "", they get "0" and "1".
     */
    public String orderIndex="";
    /**
     * Copied onto every food item when payment completes.
     */
    public String tradeNo="";
    public int index=0;
    /**
     * Reset on each day event and raised once per unpaid meal loaded, so it ranges from 0 to 4.
     */
    public int times=0;
    @Override
    public void onDestroy() {
        // Dismiss the loading dialog if it's showing
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
        // Pairs with the register call in onCreateView, so the bus stops delivering day, address
        // and payment events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("HandlerLeak")
    public final Handler handler = new PayResultHandler(this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout root's XML layout params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_food, null);

        // Registered before the view is complete; subscribers run on the main thread and use views
        // that bindViews assigns next.
        EventBus.getDefault().register(this);

        // Must run before the address reads below, because it assigns userPrefs.
        bindViews();

        foodsList = new ArrayList<>();
        // Skipped when nothing is saved, which leaves the initial empty list in place rather than
        // a Gson result for empty input.
        if(!userPrefs.getString("当前早餐address","").equals("")) {
            breakfastAddresses= new Gson().fromJson(userPrefs.getString("当前早餐address", ""), new FoodFragmentReceiversList(this).getType());
        }
        if(!userPrefs.getString("当前午餐address","").equals("")) {
            lunchAddresses = new Gson().fromJson(userPrefs.getString("当前午餐address", ""), new FoodFragmentReceiversList2(this).getType());
        }
        if(!userPrefs.getString("当前晚餐address","").equals("")) {
            dinnerAddresses = new Gson().fromJson(userPrefs.getString("当前晚餐address", ""), new FoodFragmentReceiversList3(this).getType());
        }
        if(!userPrefs.getString("当前其他address","").equals("")) {
            otherAddresses = new Gson().fromJson(userPrefs.getString("当前其他address", ""), new FoodFragmentReceiversList4(this).getType());
        }
        // Runs after all four lists are loaded, because it reads their first entries.
        applyDefaultTags();
        bindClickListeners();

        AlipayPaymentTask alipayRunnable = new AlipayPaymentTask(this);
        PayOrderRunnable payOrderRunnable = new PayOrderRunnable(this);
        payButton.setOnClickListener(new OrderSubmitClickListener(this,alipayRunnable,payOrderRunnable));
        return rootView;
    }

    /**
     * payWay is stored as given in the Shouhuo record; the WXPay event passes "WXpay".
     */
    public final void handlePayment(String payWay) {
        Toast toast = Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        // Removes the paid items from the screen right away.
        recyclerView.setAdapter(null);
        // Only meals that actually have stored JSON are marked paid; the next day event then skips
        // them, because it loads only meals still marked "未支付".
        if(!orderPrefs.getString("早餐","").equals("")) {
            SharedPreferences.Editor e = orderPrefs.edit();
            e.putString("早餐支付状态", "已支付");
            e.apply();
        }
        if(!orderPrefs.getString("午餐","").equals("")) {
            SharedPreferences.Editor e1 = orderPrefs.edit();
            e1.putString("午餐支付状态","已支付");
            e1.apply();
        }
        if(!orderPrefs.getString("晚餐","").equals("")) {
            SharedPreferences.Editor e2 = orderPrefs.edit();
            e2.putString("晚餐支付状态","已支付");
            e2.apply();
        }
        if(!orderPrefs.getString("extra","").equals("")) {
            SharedPreferences.Editor e2 = orderPrefs.edit();
            e2.putString("extra支付状态","已支付");
            e2.apply();
        }

            // Stays dark green and unclickable until a later day event finds unpaid food and
            // re-enables it.
            payButton.setBackgroundColor(getResources().getColor(R.color.darkgreen));
            payButton.setClickable(false);
            //暂存收货数据,以便在完结订单后进行调用
            Shouhuo shouhuo = new Shouhuo();
            Gson gson = new Gson();
            // Each list is indexed at 0 below, so all four meal addresses are expected to have
            // been saved before payment completes.
            List<Receiver> shouhuoBreakfast = gson.fromJson(userPrefs.getString("当前早餐address", ""), new FoodFragmentReceiversList5(this).getType());
            List<Receiver> shouhuoLunch = gson.fromJson(userPrefs.getString("当前午餐address", ""), new FoodFragmentReceiversList6(this).getType());
            List<Receiver> shouhuoDinner = gson.fromJson(userPrefs.getString("当前晚餐address", ""), new FoodFragmentReceiversList7(this).getType());
            List<Receiver> shouhuoOther = gson.fromJson(userPrefs.getString("当前其他address", ""), new FoodFragmentReceiversList8(this).getType());

            String phoneNUmber = "";
            // Phone number and receiver name both come from the breakfast address.
            phoneNUmber = shouhuoBreakfast.get(0).getPhonenumner();
            String date, address;
            // One line per meal, joined by \n, using whatever text each time view currently shows.
            date = "早餐配送时间:" + breakfastTimeText.getText().toString() + "\n"
                    + "午餐配送时间:" + lunchTimeText.getText().toString() + "\n"
                    + "晚餐配送时间:" + dinnerTimeText.getText().toString() + "\n"
                    + "其他配送时间:" + otherTimeText.getText().toString();
            address = "早餐配送地址:" + shouhuoBreakfast.get(0).getXiangxidizhi() + "\n"
                    + "午餐配送地址:" + shouhuoLunch.get(0).getXiangxidizhi() + "\n"
                    + "晚餐配送地址:" + shouhuoDinner.get(0).getXiangxidizhi() + "\n"
                    + "其他配送地址:" + shouhuoOther.get(0).getXiangxidizhi();
            String price = priceText.getText().toString();
            receiverName = shouhuoBreakfast.get(0).getShouhuoren();
            // Each item adds "choice : name,getZongkeshu;", e.g. a breakfast item gives "早餐 :
            // X,200;".
            String foodsNames = "";
            for (int i = 0; i < foodsList.size(); i++) {
                foodsNames += foodsList.get(i).getChoice() + " : " +
                        foodsList.get(i).getFoodname() + "," +
                        foodsList.get(i).getZongkeshu() + ";";
            }
            String pay = "";
            Calendar calendar = Calendar.getInstance();
            // Today's date as yyyy-MM-dd.
            pay = dateFormat.format(calendar.getTime());

            // The price passed here still carries the "￥" prefix from priceText. The task runs on
            // its own thread, so the main thread is not blocked.
            Runnable runnable = new OrderSubmitTask(this, price, foodsNames, address, date, phoneNUmber,pay);
            Thread thread = new Thread(runnable);//4、创建Thread类的实例
            thread.start();//5、调用start方法，开始线程

            // Runs concurrently with the first thread; nothing orders the two against each other
            // or against the code below.
            Runnable runnable1 = new PurchaseNotifyTask(this);
            Thread thread1 = new Thread(runnable1);//4、创建Thread类的实例
            thread1.start();//5、调用start方法，开始线程
            shouhuo.setAddress(address);
            shouhuo.setDate(date);
            for(int i=0;i<foodsList.size();i++){
                foodsList.get(i).setTradeNo(tradeNo);
            }
            for(int i=0;i<foodsList.size();i++){
                // Positions are orderIndex followed by the item's index in foodsList.
                foodsList.get(i).setPosition(orderIndex+i);
            }
            // totalPrice has no "￥" prefix, unlike the price passed to OrderSubmitTask.
            shouhuo.setPrice(totalPrice);
            shouhuo.setFoodsList(foodsList);
            shouhuo.setUsername(receiverName);
            shouhuo.setPhoneNumber(phoneNUmber);
            shouhuo.setPayWay(payWay);
            shouhuoList.add(shouhuo);
            String jsonText = gson.toJson(shouhuoList);
            SharedPreferences.Editor e4 = userPrefs.edit();
            // The key "收货" is overwritten on every payment.
            e4.putString("收货", jsonText);
            e4.apply();

            //清除无用数据
            priceText.setText("￥0.00");

            //将此时点的餐存储到另一个地方
            orderHistoryPrefs = getActivity().getSharedPreferences(dateKey + accountPrefs.getString("username", "") + "order", Context.MODE_PRIVATE);
            // The file name is dateKey + username + "order", and the key is "order" + orderIndex;
            // with the default empty orderIndex the key is just "order".
            SharedPreferences.Editor e5 = orderHistoryPrefs.edit();
            e5.putString("order" + orderIndex, jsonText);
            e5.apply();

            // Reset after both writes so the next payment starts a fresh list.
            shouhuoList = new ArrayList<>();



            startActivity(new Intent(getActivity(), ShouhuoActivity.class));

    }

    /**
     * Each meal has its own listener for its address tag and its time text; all eight receive this
     * fragment.
     */
    public final void bindClickListeners() {
        breakfastTag.setOnClickListener(new AddAddressClickListener(this));
        lunchTag.setOnClickListener(new LunchAddressListener(this));
        dinnerTag.setOnClickListener(new DinnerAddressListener(this));
        otherTag.setOnClickListener(new OtherAddressListener(this));

        breakfastTimeText.setOnClickListener(new OpenTimePickerListener(this));
        lunchTimeText.setOnClickListener(new OpenTimePickerListenerB(this));
        dinnerTimeText.setOnClickListener(new OpenDinnerTimeDialogListener(this));
        otherTimeText.setOnClickListener(new OpenOtherMealTimeDialogListener(this));
    }

    /**
     * accountPrefs must be read first, because its username (empty if unset) names userPrefs.
     */
    public final void bindViews() {
        accountPrefs = getActivity().getSharedPreferences("username", Context.MODE_PRIVATE);
        userPrefs = getActivity().getSharedPreferences(accountPrefs.getString("username", ""), Context.MODE_PRIVATE);
        recyclerView =  rootView.findViewById(R.id.recyclerView);
        priceText =  rootView.findViewById(R.id.price_text);
        payButton =  rootView.findViewById(R.id.pay_button);
        calorieText =  rootView.findViewById(R.id.calorie_text);
        weightChangeText =  rootView.findViewById(R.id.weight_change_text);
        wechatRadio =  rootView.findViewById(R.id.wechat_radio);
        alipayRadio =  rootView.findViewById(R.id.alipay_radio);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        itemDecoration = new SpacingItemDecoration(50);
        recyclerView.addItemDecoration(itemDecoration);
        breakfastTag =  rootView.findViewById(R.id.breakfast_tag);
        lunchTag =  rootView.findViewById(R.id.lunch_tag);
        dinnerTag =  rootView.findViewById(R.id.dinner_tag);
        otherTag =  rootView.findViewById(R.id.other_tag);
        breakfastTimeText =  rootView.findViewById(R.id.breakfast_time_text);
        lunchTimeText =  rootView.findViewById(R.id.lunch_time_text);
        dinnerTimeText =  rootView.findViewById(R.id.dinner_time_text);
        otherTimeText =  rootView.findViewById(R.id.other_time_text);

    }

    /**
     * Only the first saved entry is checked; the label changes only when getMorendizhi is true,
     * otherwise the layout's text stays.
     */
    public final void applyDefaultTags() {
        if(breakfastAddresses.size()!=0) {
            if (breakfastAddresses.get(0).getMorendizhi() == true) {
                breakfastTag.setText(breakfastAddresses.get(0).getBiaoqian());
            }
        }
        if(lunchAddresses.size()!=0) {
            if (lunchAddresses.get(0).getMorendizhi() == true) {
                lunchTag.setText(lunchAddresses.get(0).getBiaoqian());
            }
        }
        if(dinnerAddresses.size()!=0) {
            if (dinnerAddresses.get(0).getMorendizhi() == true) {
                dinnerTag.setText(dinnerAddresses.get(0).getBiaoqian());
            }
        }
        if(otherAddresses.size()!=0) {
            if (otherAddresses.get(0).getMorendizhi() == true) {
                otherTag.setText(otherAddresses.get(0).getBiaoqian());
            }
        }
    }

    //将代码在主线程中执行，用于对订单完成情况的检测
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String dateKey) {
        // Count, list and prefs file are reset, so each day event rebuilds the order view from
        // storage instead of adding to the previous one.
        times=0;
        this.dateKey=dateKey;
        foodsList = new ArrayList<>();
        orderPrefs = getActivity().getSharedPreferences(dateKey+ accountPrefs.getString("username", ""), Context.MODE_PRIVATE);

        // Falls back to 0 when "zongsheru" is unset; any non-integer text makes parseInt throw.
        int shiwu=0;
        if(!orderPrefs.getString("zongsheru","").equals(""))
        shiwu = Integer.parseInt(orderPrefs.getString("zongsheru", ""));
        // 获取用户数据
        String mubiaoweight = userPrefs.getString("target_weight", "");
        String interval = userPrefs.getString("target_date", "");
        String mWeight = userPrefs.getString("weight", "");
        // target_date is read as weeks, e.g. 4 gives 28 days; this line and the two parses below
        // throw if these user values are empty or not numeric.
        int targetDays = Integer.parseInt(interval) * 7;

        // 取两者的差值并加以绝对值处理
        double totalNeed = Math.abs(Double.parseDouble(mubiaoweight) - Double.parseDouble(mWeight)) * 1000.0;
        int dailyChange = (int) (totalNeed / targetDays);
        // Meal shares are 25/30/35/10 percent, each truncated separately: 178 gives 44, 53, 62 and
        // 17, which sum to 176.
        int breakfastNeed, lunchNeed, dinnerNeed,otherNeed;
        int breakfastCalories, lunchCalories, dinnerCalories,otherCalories;
        breakfastNeed =lunchNeed=dinnerNeed=otherNeed=0;
        breakfastCalories=lunchCalories=dinnerCalories=otherCalories=0;
        int calorieCount = 0;
        int weightNeedSum=0;
        List<Foods> foodsTemplateList;
        // 从共享偏好中获取早餐、午餐和晚餐的数据
        if (!orderPrefs.getString("早餐", "").equals("")&&orderPrefs.getString("早餐支付状态","").equals("未支付")) {
            foodsTemplateList= new Gson().fromJson(orderPrefs.getString("早餐", ""), new FoodFragmentFoodsList(this).getType());
            for(int i=0;i<foodsTemplateList.size();i++){
                // The choice label is the meal prefix in handlePayment's item summary; the extra
                // meal is labelled "extra".
                foodsTemplateList.get(i).setChoice("早餐");
            }
            foodsList.addAll(foodsTemplateList);
            breakfastCalories= (int) (shiwu*0.25);
            calorieCount+=breakfastCalories;
            breakfastNeed= (int) (dailyChange * 0.25);
            weightNeedSum+=breakfastNeed;
            times++;
        }
        if (!orderPrefs.getString("午餐", "").equals("")&&orderPrefs.getString("午餐支付状态","").equals("未支付")) {
            foodsTemplateList = new Gson().fromJson(orderPrefs.getString("午餐", ""), new FoodListTypeG(this).getType());
            for(int i=0;i<foodsTemplateList.size();i++){
                foodsTemplateList.get(i).setChoice("午餐");
            }
            foodsList.addAll(foodsTemplateList);
            lunchCalories= (int) (shiwu*0.3);
            calorieCount+=lunchCalories;
            lunchNeed= (int) (dailyChange * 0.30);
            weightNeedSum+=lunchNeed;
            times++;
        }
        if (!orderPrefs.getString("晚餐", "").equals("")&&orderPrefs.getString("晚餐支付状态","").equals("未支付")) {
            foodsTemplateList = new Gson().fromJson(orderPrefs.getString("晚餐", ""), new FoodListTypeH(this).getType());
            for(int i=0;i<foodsTemplateList.size();i++){
                foodsTemplateList.get(i).setChoice("晚餐");
            }
            foodsList.addAll(foodsTemplateList);
            dinnerCalories= (int) (shiwu*0.35);
            calorieCount+=dinnerCalories;
            dinnerNeed= (int) (dailyChange * 0.35);
            weightNeedSum+=dinnerNeed;
            times++;
        }
        if (!orderPrefs.getString("extra", "").equals("")&&orderPrefs.getString("extra支付状态","").equals("未支付")) {
            foodsTemplateList= new Gson().fromJson(orderPrefs.getString("extra", ""), new FoodListTypeI(this).getType());
            for(int i=0;i<foodsTemplateList.size();i++){
                foodsTemplateList.get(i).setChoice("extra");
            }
            foodsList.addAll(foodsTemplateList);
            otherCalories= (int) (shiwu*0.1);
            calorieCount+=otherCalories;
            otherNeed= (int) (dailyChange * 0.10);
            weightNeedSum+=otherNeed;
            times++;
        }

        // 创建适配器并设置数据源
        foodAdapter = new FoodListAdapter(getContext(), foodsList);
        recyclerView.setAdapter(foodAdapter);

        double price = 0;
        // Each item's price string must parse as a double; the sum is formatted below.
        for (int i=0;i<foodsList.size();i++){
            price+=Double.parseDouble(foodsList.get(i).getPrice());
        }
        // With nothing unpaid, the button is grey and unclickable; otherwise it is green and
        // active.
        if(foodsList.size()==0) {
            payButton.setClickable(false);
            payButton.setBackgroundColor(Color.GRAY);
        }
        else{
            payButton.setClickable(true);
            payButton.setBackgroundColor(getResources().getColor(R.color.green));
        }
        String formattedPrice = decimalFormat.format(price);
        // Saved without the "￥" prefix for the Shouhuo record.
        totalPrice=formattedPrice;
        priceText.setText("￥" + formattedPrice);
        String weightChange;
        // "jianfei" and "zengji" show the summed meal shares; any other value, including unset,
        // shows 0.
        if (userPrefs.getString("intervention","").equals("jianfei"))
            weightChange="减重:"+weightNeedSum+"克";
        else if (userPrefs.getString("intervention","").equals("zengji"))
            weightChange="增重:"+weightNeedSum+"克";
        else weightChange="平衡:"+"0"+"克";
            weightChangeText.setText(weightChange);
            // Sum of the per-meal calorie shares of the unpaid meals only.
            calorieText.setText("总热量:" + calorieCount + "卡");

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(Receiver receiver) {
        //用于设置自己的地址
        if ("早餐".equals(receiver.getType())) {
            breakfastTag.setText(receiver.getBiaoqian());
            List<Receiver> receivers = new ArrayList<>();
            receivers.add(receiver);
            Gson gson = new Gson();
            String jsonText = gson.toJson(receivers);
            SharedPreferences.Editor e3 = userPrefs.edit();
            // Saved as a one-element list so it has the same format onCreateView and handlePayment
            // read back.
            e3.putString("当前早餐address", jsonText);
            e3.apply();
        }
        if ("晚餐".equals(receiver.getType())) {
            dinnerTag.setText(receiver.getBiaoqian());
            List<Receiver> receivers = new ArrayList<>();
            receivers.add(receiver);
            Gson gson = new Gson();
            String jsonText = gson.toJson(receivers);
            SharedPreferences.Editor e4 = userPrefs.edit();
            e4.putString("当前晚餐address", jsonText);
            e4.apply();
        }
        if ("午餐".equals(receiver.getType())) {
            lunchTag.setText(receiver.getBiaoqian());
            List<Receiver> receivers = new ArrayList<>();
            receivers.add(receiver);
            Gson gson = new Gson();
            String jsonText = gson.toJson(receivers);
            SharedPreferences.Editor e = userPrefs.edit();
            e.putString("当前午餐address", jsonText);
            e.apply();
        }
        // The other meal is keyed "其他" here but "extra" in the order prefs.
        if ("其他".equals(receiver.getType())) {
            otherTag.setText(receiver.getBiaoqian());
            List<Receiver> receivers = new ArrayList<>();
            receivers.add(receiver);
            Gson gson = new Gson();
            String jsonText = gson.toJson(receivers);
            SharedPreferences.Editor e1 = userPrefs.edit();
            e1.putString("当前其他address", jsonText);
            e1.apply();
        }
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(WXPay wxPay) {
        //用于显示支付结果
        if (wxPay.getTag().equals("success")) {
            handlePayment("WXpay");
        }
    }
}
