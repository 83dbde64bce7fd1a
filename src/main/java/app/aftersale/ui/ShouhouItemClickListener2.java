package app.aftersale.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.DeletableFoodAdapter;
import com.alvefen.system.MeActivity.ShouhouActivity;
import com.alvefen.system.MeActivity.TuiqianActivity;

public class ShouhouItemClickListener2 implements DeletableFoodAdapter.DeleteItemClickListener {

    public final ShouhouActivity activity;

    public ShouhouItemClickListener2(ShouhouActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.getBaseContext(), TuiqianActivity.class);
        activity.userAccount = activity.foodsList.get(position).getPosition();
        intent.putExtra("danbaizhi", activity.foodsList.get(position).getDanbaizhi());
        intent.putExtra("tanshui", activity.foodsList.get(position).getTanshui());
        intent.putExtra("zongkeshu", activity.foodsList.get(position).getZongkeshu());
        intent.putExtra("zhifang", activity.foodsList.get(position).getZhifang());
        intent.putExtra("price", activity.foodsList.get(position).getPrice());
        intent.putExtra("foodname", activity.foodsList.get(position).getFoodname());
        intent.putExtra("TradeNo", activity.foodsList.get(position).getTradeNo());
        intent.putExtra("position", activity.userAccount);
        intent.putExtra("username", activity.foodOrders.get(activity.foodsList.get(position)).getUsername());
        intent.putExtra("address", activity.foodOrders.get(activity.foodsList.get(position)).getAddress());
        intent.putExtra("phonenumber", activity.foodOrders.get(activity.foodsList.get(position)).getPhoneNumber());
        intent.putExtra("createtime", activity.foodOrders.get(activity.foodsList.get(position)).getDate());
        intent.putExtra("foodposition", String.valueOf(position));
        intent.putExtra("Payway", activity.foodOrders.get(activity.foodsList.get(position)).getPayWay());
        intent.putExtra("TotalFee", activity.foodOrders.get(activity.foodsList.get(position)).getPrice());
        activity.startActivity(intent);
    }
}
