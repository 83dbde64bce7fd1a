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
        intents.putExtra("username",owner.activity.username);
        intents.putExtra("address",owner.activity.address);
        intents.putExtra("phonenumber",owner.activity.phoneNumber);
        intents.putExtra("createtime",owner.activity.date);
        intents.putExtra("foodposition",String.valueOf(i));
        intents.putExtra("Payway",owner.activity.payWay);
        intents.putExtra("TotalFee",owner.activity.price);
        owner.activity.startActivity(intents);
    }

}
