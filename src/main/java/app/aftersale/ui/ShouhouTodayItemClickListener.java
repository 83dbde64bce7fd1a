/*
 * Opens TuiqianActivity for a tapped row of the activity's foodsList. The food's fields go into
 * string-keyed extras, and the fields of its order, found in foodOrders by that food object, are
 * added after them. Before any extras are read, the tap also writes the food's position value into
 * the activity's shared userAccount field.
 */
package app.aftersale.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.DeletableFoodAdapter;
import com.alvefen.system.Dao.Shouhuo;
import com.alvefen.system.MeActivity.ShouhouActivity;
import com.alvefen.system.MeActivity.TuiqianActivity;

public class ShouhouTodayItemClickListener implements DeletableFoodAdapter.DeleteItemClickListener {

    public final ShouhouActivity activity;

    public ShouhouTodayItemClickListener(ShouhouActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.getBaseContext(), TuiqianActivity.class);
        // userAccount is overwritten on every tap, so the activity keeps only the last tapped
        // row's position value.
        activity.userAccount = activity.foodsList.get(position).getPosition();
        intent.putExtra("danbaizhi", activity.foodsList.get(position).getDanbaizhi());
        intent.putExtra("tanshui", activity.foodsList.get(position).getTanshui());
        intent.putExtra("zongkeshu", activity.foodsList.get(position).getZongkeshu());
        intent.putExtra("zhifang", activity.foodsList.get(position).getZhifang());
        intent.putExtra("price", activity.foodsList.get(position).getPrice());
        intent.putExtra("foodname", activity.foodsList.get(position).getFoodname());
        intent.putExtra("TradeNo", activity.foodsList.get(position).getTradeNo());
        intent.putExtra("position", activity.userAccount);
        Shouhuo order = activity.foodOrders.get(activity.foodsList.get(position)); // the order this food belongs to
        intent.putExtra("username", order.getUsername());
        intent.putExtra("address", order.getAddress());
        intent.putExtra("phonenumber", order.getPhoneNumber());
        intent.putExtra("createtime", order.getDate());
        // foodposition is the list index as a string, while "position" carries the food's own
        // stored position value; the receiver must not mix them up.
        intent.putExtra("foodposition", String.valueOf(position));
        intent.putExtra("Payway", order.getPayWay());
        // TotalFee is the whole order's price, unlike "price" above, which is this food's price.
        intent.putExtra("TotalFee", order.getPrice());
        activity.startActivity(intent);
    }
}
