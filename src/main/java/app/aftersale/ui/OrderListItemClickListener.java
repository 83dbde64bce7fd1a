package app.aftersale.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.DeletableFoodAdapter;
import com.alvefen.system.MeActivity.ShouhouActivity;
import com.alvefen.system.MeActivity.TuiqianActivity;

public class OrderListItemClickListener implements DeletableFoodAdapter.DeleteItemClickListener {

    public final QueryOrdersClickListener owner;

    public OrderListItemClickListener(QueryOrdersClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(View view, int i) {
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
        intents.putExtra("username",owner.activity.foodOrders.get(owner.activity.foodsList.get(i)).getUsername());
        intents.putExtra("address",owner.activity.foodOrders.get(owner.activity.foodsList.get(i)).getAddress());
        intents.putExtra("phonenumber",owner.activity.foodOrders.get(owner.activity.foodsList.get(i)).getPhoneNumber());
        intents.putExtra("createtime",owner.activity.foodOrders.get(owner.activity.foodsList.get(i)).getDate());
        intents.putExtra("foodposition",String.valueOf(i));
        intents.putExtra("Payway",owner.activity.foodOrders.get(owner.activity.foodsList.get(i)).getPayWay());
        intents.putExtra("TotalFee",owner.activity.foodOrders.get(owner.activity.foodsList.get(i)).getPrice());
        owner.activity.startActivity(intents);
    }

}
