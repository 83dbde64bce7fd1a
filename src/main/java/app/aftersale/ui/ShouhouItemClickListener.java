/*
 * Opens the refund screen for a tapped food in the after-sale list. It copies the food's nutrition
 * fields, price, name and trade number into intent extras. It also copies the buyer details, pay
 * way and total of the order that contains the food, and TuiqianActivity and its refund tasks read
 * these extras.
 */
package app.aftersale.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.DeletableFoodAdapter;

import com.alvefen.system.Dao.Shouhuo;
import com.alvefen.system.MeActivity.ShouhouActivity;
import com.alvefen.system.MeActivity.TuiqianActivity;

public class ShouhouItemClickListener implements DeletableFoodAdapter.DeleteItemClickListener {
    public final ShouhouQueryClickListener host;

    public ShouhouItemClickListener(ShouhouQueryClickListener host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The food's position value is saved on the activity and also sent as the "position"
        // extra, which RefundRequestTask uses as the refund request number.
        host.activity.userAccount = host.activity.foodsList.get(position).getPosition();
        Intent intentDelete = new Intent(host.activity.getBaseContext(), TuiqianActivity.class);
        intentDelete.putExtra("danbaizhi", host.activity.foodsList.get(position).getDanbaizhi());
        intentDelete.putExtra("tanshui", host.activity.foodsList.get(position).getTanshui());
        intentDelete.putExtra("zongkeshu", host.activity.foodsList.get(position).getZongkeshu());
        intentDelete.putExtra("zhifang", host.activity.foodsList.get(position).getZhifang());
        intentDelete.putExtra("price", host.activity.foodsList.get(position).getPrice());
        intentDelete.putExtra("foodname", host.activity.foodsList.get(position).getFoodname());
        intentDelete.putExtra("TradeNo", host.activity.foodsList.get(position).getTradeNo());
        intentDelete.putExtra("position", host.activity.userAccount);
        // ShouhouQueryClickListener maps every food it lists to its order, so this lookup finds an
        // order for any row it shows.
        Shouhuo order = host.activity.foodOrders.get(host.activity.foodsList.get(position)); // the order this food belongs to
        intentDelete.putExtra("username", order.getUsername());
        intentDelete.putExtra("address", order.getAddress());
        intentDelete.putExtra("phonenumber", order.getPhoneNumber());
        intentDelete.putExtra("createtime", order.getDate());
        // foodposition is the row index as a string and comes back in the Refund event. TotalFee
        // is the whole order's price, while price is this food's price.
        intentDelete.putExtra("foodposition", String.valueOf(position));
        intentDelete.putExtra("Payway", order.getPayWay());
        intentDelete.putExtra("TotalFee", order.getPrice());

        host.activity.startActivity(intentDelete);
    }
}
