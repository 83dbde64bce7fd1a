/*
 * Handles a tap on one food row of the after-sale list by opening TuiqianActivity. It passes that
 * food's nutrition, price, name and trade number, plus the delivery details of the order it
 * belongs to. Index i and the map lookup rely on QueryOrdersClickListener having filled foodsList
 * and foodOrders from the same load that built the adapter.
 */
package app.aftersale.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.DeletableFoodAdapter;
import com.alvefen.system.Dao.Shouhuo;
import com.alvefen.system.MeActivity.ShouhouActivity;
import com.alvefen.system.MeActivity.TuiqianActivity;

public class OrderListItemClickListener implements DeletableFoodAdapter.DeleteItemClickListener {

    public final QueryOrdersClickListener owner;

    public OrderListItemClickListener(QueryOrdersClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(View view, int i) {
        // Side effect: the tapped food's position is stored in the activity's userAccount field,
        // then reused as the "position" extra.
        owner.activity.userAccount = owner.activity.foodsList.get(i).getPosition();
        Intent intents = new Intent(owner.activity.getBaseContext(), TuiqianActivity.class);
        intents.putExtra("danbaizhi",owner.activity.foodsList.get(i).getDanbaizhi());
        intents.putExtra("tanshui",owner.activity.foodsList.get(i).getTanshui());
        intents.putExtra("zongkeshu",owner.activity.foodsList.get(i).getZongkeshu());
        intents.putExtra("zhifang",owner.activity.foodsList.get(i).getZhifang());
        intents.putExtra("price",owner.activity.foodsList.get(i).getPrice());
        intents.putExtra("foodname",owner.activity.foodsList.get(i).getFoodname());
        intents.putExtra("TradeNo",owner.activity.foodsList.get(i).getTradeNo());
        intents.putExtra("position",owner.activity.userAccount);
        // The Foods instance from the list is the key that QueryOrdersClickListener put into
        // foodOrders when it filled the list.
        Shouhuo order = owner.activity.foodOrders.get(owner.activity.foodsList.get(i)); // the order this food belongs to
        intents.putExtra("username",order.getUsername());
        intents.putExtra("address",order.getAddress());
        intents.putExtra("phonenumber",order.getPhoneNumber());
        intents.putExtra("createtime",order.getDate());
        // The row index is sent as a string, e.g. tapping the third row sends "2".
        intents.putExtra("foodposition",String.valueOf(i));
        intents.putExtra("Payway",order.getPayWay());
        intents.putExtra("TotalFee",order.getPrice());
        owner.activity.startActivity(intents);
    }

}
