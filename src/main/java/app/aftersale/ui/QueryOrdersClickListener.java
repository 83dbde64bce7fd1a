/*
 * Steps the after-sale screen back one day per click and rebuilds its food list from that day's
 * stored orders. The date comes from a day counter on the activity and, with the stored user name,
 * picks a SharedPreferences file. Each entry there is a JSON array of Shouhuo orders, and the
 * first order of each entry adds its foods, a food-to-order mapping and its delivery fields. A new
 * adapter is then attached with OrderListItemClickListener so row taps can reach those details.
 */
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
        // count is the day offset from today; decrementing first means the first click shows
        // yesterday (0 becomes -1).
        activity.count--;
        activity.foodsList = new ArrayList<Foods>();
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year borders, e.g. -1 on the 1st gives the last day
        // of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, activity.count);
        activity.today = activity.dateFormat.format(calendar.getTime());
        activity.dateText.setText(activity.today);
        // The file name joins the formatted date, the user name ("" if none is stored) and
        // "order"; mode 0 is MODE_PRIVATE.
        activity.orderPrefs = activity.getSharedPreferences(activity.today+activity.userPrefs.getString("username","")+"order",0);
        for (Map.Entry<String, ?> entry : activity.orderPrefs.getAll().entrySet()) {
            String value = (String) entry.getValue();
            Gson gson = new Gson();
            activity.shouhuoList = gson.fromJson(value, new OrdersTypeToken(this).getType());
            // Only element 0 of each stored array is used, and entries that parse to an empty list
            // add nothing.
            if (activity.shouhuoList.size() > 0) {
                activity.foodsList.addAll(activity.shouhuoList.get(0).getFoodsList());
                for (Foods food : activity.shouhuoList.get(0).getFoodsList()) activity.foodOrders.put(food, activity.shouhuoList.get(0));
                // These fields are overwritten on each pass, so they end up with whichever
                // non-empty entry the map yields last.
                activity.username = activity.shouhuoList.get(0).getUsername();
                activity.address = activity.shouhuoList.get(0).getAddress();
                activity.date = activity.shouhuoList.get(0).getDate();
                activity.phoneNumber = activity.shouhuoList.get(0).getPhoneNumber();
                activity.payWay = activity.shouhuoList.get(0).getPayWay();
                activity.price = activity.shouhuoList.get(0).getPrice();
            }
        }

        // 显示更新的餐品列表
        activity.orderAdapter = new DeletableFoodAdapter(activity.getBaseContext(), activity.foodsList);
        // The new adapter replaces the old one, so the item listener has to be set again on it.
        activity.recyclerView.setAdapter(activity.orderAdapter);

        activity.orderAdapter.setOnItemClickListener(new OrderListItemClickListener(this));
    }
}
