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
        ShouhouActivity.setUserAccount(host.activity, ShouhouActivity.getFoodsList2(host.activity).get(position).getPosition());
        Intent intentDelete = new Intent(host.activity.getBaseContext(), TuiqianActivity.class);
        intentDelete.putExtra("danbaizhi", ShouhouActivity.getFoodsList2(host.activity).get(position).getDanbaizhi());
        intentDelete.putExtra("tanshui", ShouhouActivity.getFoodsList2(host.activity).get(position).getTanshui());
        intentDelete.putExtra("zongkeshu", ShouhouActivity.getFoodsList2(host.activity).get(position).getZongkeshu());
        intentDelete.putExtra("zhifang", ShouhouActivity.getFoodsList2(host.activity).get(position).getZhifang());
        intentDelete.putExtra("price", ShouhouActivity.getFoodsList2(host.activity).get(position).getPrice());
        intentDelete.putExtra("foodname", ShouhouActivity.getFoodsList2(host.activity).get(position).getFoodname());
        intentDelete.putExtra("TradeNo", ShouhouActivity.getFoodsList2(host.activity).get(position).getTradeNo());
        intentDelete.putExtra("position", ShouhouActivity.getUserAccount(host.activity));
        intentDelete.putExtra("username", ShouhouActivity.getUsername2(host.activity));
        intentDelete.putExtra("address", ShouhouActivity.getAddress2(host.activity));
        intentDelete.putExtra("phonenumber", ShouhouActivity.getPhoneNumber2(host.activity));
        intentDelete.putExtra("createtime", ShouhouActivity.getDate2(host.activity));
        intentDelete.putExtra("foodposition", String.valueOf(position));
        intentDelete.putExtra("Payway", ShouhouActivity.getPayWay2(host.activity));
        intentDelete.putExtra("TotalFee", ShouhouActivity.getPrice2(host.activity));

        host.activity.startActivity(intentDelete);
    }
}
