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
        ShouhouActivity.setUserAccount(activity, ShouhouActivity.getFoodsList2(activity).get(position).getPosition());
        intent.putExtra("danbaizhi", ShouhouActivity.getFoodsList2(activity).get(position).getDanbaizhi());
        intent.putExtra("tanshui", ShouhouActivity.getFoodsList2(activity).get(position).getTanshui());
        intent.putExtra("zongkeshu", ShouhouActivity.getFoodsList2(activity).get(position).getZongkeshu());
        intent.putExtra("zhifang", ShouhouActivity.getFoodsList2(activity).get(position).getZhifang());
        intent.putExtra("price", ShouhouActivity.getFoodsList2(activity).get(position).getPrice());
        intent.putExtra("foodname", ShouhouActivity.getFoodsList2(activity).get(position).getFoodname());
        intent.putExtra("TradeNo", ShouhouActivity.getFoodsList2(activity).get(position).getTradeNo());
        intent.putExtra("position", ShouhouActivity.getUserAccount(activity));
        intent.putExtra("username", ShouhouActivity.getUsername2(activity));
        intent.putExtra("address", ShouhouActivity.getAddress2(activity));
        intent.putExtra("phonenumber", ShouhouActivity.getPhoneNumber2(activity));
        intent.putExtra("createtime", ShouhouActivity.getDate2(activity));
        intent.putExtra("foodposition", String.valueOf(position));
        intent.putExtra("Payway", ShouhouActivity.getPayWay2(activity));
        intent.putExtra("TotalFee", ShouhouActivity.getPrice2(activity));
        activity.startActivity(intent);
    }
}
