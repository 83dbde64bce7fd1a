package app.aftersale.ui;

import android.view.View;

import app.adapter.DeletableFoodAdapter;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Dao.Foods;
import com.alvefen.system.MeActivity.ShouhouActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class QueryOrdersClickListener implements View.OnClickListener {

    public final ShouhouActivity activity;

    public QueryOrdersClickListener(ShouhouActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        ShouhouActivity.decrementCount(activity);
        ShouhouActivity.setFoodsList(activity, new ArrayList<Foods>());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, ShouhouActivity.getCount(activity));
        ShouhouActivity.setToday(activity, activity.dateFormat.format(calendar.getTime()));
        ShouhouActivity.getDateText(activity).setText(ShouhouActivity.getToday(activity));
        ShouhouActivity.setOrderPrefs(activity, activity.getSharedPreferences(ShouhouActivity.getToday(activity)+ShouhouActivity.getUserPrefs(activity).getString("username","")+"order",0));
        for (Map.Entry<String, ?> entry : ShouhouActivity.getOrderPrefs(activity).getAll().entrySet()) {
            String key = entry.getKey();
            String value = (String) entry.getValue();
            Gson gson = new Gson();
            ShouhouActivity.setShouhuoList(activity, gson.fromJson(value, new OrdersTypeToken(this).getType()));
            if (ShouhouActivity.getShouhuoList(activity).size() > 0) {
                ShouhouActivity.getFoodsList2(activity).addAll(ShouhouActivity.getShouhuoList(activity).get(0).getFoodsList());
                ShouhouActivity.setUsername(activity, ShouhouActivity.getShouhuoList(activity).get(0).getUsername());
                ShouhouActivity.setAddress(activity, ShouhouActivity.getShouhuoList(activity).get(0).getAddress());
                ShouhouActivity.setDate(activity, ShouhouActivity.getShouhuoList(activity).get(0).getDate());
                ShouhouActivity.setPhoneNumber(activity, ShouhouActivity.getShouhuoList(activity).get(0).getPhoneNumber());
                ShouhouActivity.setPayWay(activity, ShouhouActivity.getShouhuoList(activity).get(0).getPayWay());
                ShouhouActivity.setPrice(activity, ShouhouActivity.getShouhuoList(activity).get(0).getPrice());
            }
        }

        // 显示更新的餐品列表
        ShouhouActivity.setOrderAdapter(activity, new DeletableFoodAdapter(activity.getBaseContext(), ShouhouActivity.getFoodsList2(activity)));
        ShouhouActivity.getRecyclerView(activity).setAdapter(ShouhouActivity.getOrderAdapter(activity));

        ShouhouActivity.getOrderAdapter(activity).setOnItemClickListener(new OrderListItemClickListener(this));
    }
}
