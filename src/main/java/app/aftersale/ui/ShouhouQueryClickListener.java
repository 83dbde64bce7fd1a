package app.aftersale.ui;

import android.view.View;

import app.adapter.DeletableFoodAdapter;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.ShouhouActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class ShouhouQueryClickListener implements View.OnClickListener {
    public final ShouhouActivity activity;

    public ShouhouQueryClickListener(ShouhouActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ShouhouActivity.incrementCount(activity);
        ShouhouActivity.setFoodsList2(activity, new ArrayList<>());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, ShouhouActivity.getCount(activity));
        ShouhouActivity.setToday(activity, activity.dateFormat.format(calendar.getTime()));
        ShouhouActivity.getDateText(activity).setText(ShouhouActivity.getToday(activity));
        ShouhouActivity.setOrderPrefs(activity, activity.getSharedPreferences(ShouhouActivity.getToday(activity) + ShouhouActivity.getUserPrefs(activity).getString("username", "") + "order", 0));
        Map<String, ?> prefsMap = ShouhouActivity.getOrderPrefs(activity).getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            String key = entry.getKey();
            String value = (String) entry.getValue();
            Gson gson = new Gson();

            ShouhouActivity.setShouhuoList(activity, gson.fromJson(value, new ShouhouQueryListToken(this).getType()));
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
        ShouhouActivity.setOrderAdapter(activity,new DeletableFoodAdapter(activity.getBaseContext(), ShouhouActivity.getFoodsList2(activity)));
        ShouhouActivity.getRecyclerView(activity).setAdapter(ShouhouActivity.getOrderAdapter(activity));
        ShouhouActivity.getOrderAdapter(activity).setOnItemClickListener(new ShouhouItemClickListener(this));
    }
}
