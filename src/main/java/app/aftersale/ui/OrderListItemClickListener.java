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
        ShouhouActivity.setUserAccount(owner.activity, ShouhouActivity.getFoodsList2(owner.activity).get(i).getPosition());
        Intent intents = new Intent(owner.activity.getBaseContext(), TuiqianActivity.class);
        intents.putExtra("danbaizhi",ShouhouActivity.getFoodsList2(owner.activity).get(i).getDanbaizhi());
        intents.putExtra("tanshui",ShouhouActivity.getFoodsList2(owner.activity).get(i).getTanshui());
        intents.putExtra("zongkeshu",ShouhouActivity.getFoodsList2(owner.activity).get(i).getZongkeshu());
        intents.putExtra("zhifang",ShouhouActivity.getFoodsList2(owner.activity).get(i).getZhifang());
        intents.putExtra("price",ShouhouActivity.getFoodsList2(owner.activity).get(i).getPrice());
        intents.putExtra("foodname",ShouhouActivity.getFoodsList2(owner.activity).get(i).getFoodname());
        intents.putExtra("TradeNo",ShouhouActivity.getFoodsList2(owner.activity).get(i).getTradeNo());
        intents.putExtra("position",ShouhouActivity.getUserAccount(owner.activity));
        intents.putExtra("username",ShouhouActivity.getUsername2(owner.activity));
        intents.putExtra("address",ShouhouActivity.getAddress2(owner.activity));
        intents.putExtra("phonenumber",ShouhouActivity.getPhoneNumber2(owner.activity));
        intents.putExtra("createtime",ShouhouActivity.getDate2(owner.activity));
        intents.putExtra("foodposition",String.valueOf(i));
        intents.putExtra("Payway",ShouhouActivity.getPayWay2(owner.activity));
        intents.putExtra("TotalFee",ShouhouActivity.getPrice2(owner.activity));
        owner.activity.startActivity(intents);
    }

}
