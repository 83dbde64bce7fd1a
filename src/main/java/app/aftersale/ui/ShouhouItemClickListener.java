package app.aftersale.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.DeletableFoodAdapter;

import com.alvefen.system.MeActivity.ShouhouActivity;
import com.alvefen.system.MeActivity.TuiqianActivity;

public class ShouhouItemClickListener implements DeletableFoodAdapter.DeleteItemClickListener {
    public final ShouhouQueryClickListener host;

    public ShouhouItemClickListener(ShouhouQueryClickListener host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View itemView, int position) {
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
        intentDelete.putExtra("username", host.activity.foodOrders.get(host.activity.foodsList.get(position)).getUsername());
        intentDelete.putExtra("address", host.activity.foodOrders.get(host.activity.foodsList.get(position)).getAddress());
        intentDelete.putExtra("phonenumber", host.activity.foodOrders.get(host.activity.foodsList.get(position)).getPhoneNumber());
        intentDelete.putExtra("createtime", host.activity.foodOrders.get(host.activity.foodsList.get(position)).getDate());
        intentDelete.putExtra("foodposition", String.valueOf(position));
        intentDelete.putExtra("Payway", host.activity.foodOrders.get(host.activity.foodsList.get(position)).getPayWay());
        intentDelete.putExtra("TotalFee", host.activity.foodOrders.get(host.activity.foodsList.get(position)).getPrice());

        host.activity.startActivity(intentDelete);
    }
}
