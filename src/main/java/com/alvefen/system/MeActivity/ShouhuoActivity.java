/*
 * Delivery screen that shows the first delivery record saved for the signed-in user: its date
 * followed by a delivered label, its address, and its foods in a list. The records are read from
 * the "收货" key of the per-user preferences file, whose name is the stored user name. When that key
 * is missing or empty, the list stays empty and the texts and adapter are left unset.
 */
package com.alvefen.system.MeActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FoodListAdapter;
import app.aftersale.ui.ShouhuoBackClickListener;
import app.aftersale.ui.ShouhuoListToken;
import app.decoration.SpacingItemDecoration;

import com.google.gson.Gson;

import com.alvefen.system.Dao.Shouhuo;
import com.alvefen.system.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 收货活动
 */
public class ShouhuoActivity extends AppCompatActivity {
    public FoodListAdapter foodsAdapter;
    public RelativeLayout backLayout;
    public SpacingItemDecoration spaceDecoration;
    public TextView statusText;
    public TextView addressText;
    public RecyclerView foodsRecycler;
    /**
     * Starts empty so the size check below works when nothing is stored.
     */
    public List<Shouhuo> shouhuoList= new ArrayList<>();
    public SharedPreferences userPrefs,shouhuoPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouhuo);
        statusText = findViewById(R.id.shouhou_status);
        addressText = findViewById(R.id.address_address);
        foodsRecycler = findViewById(R.id.foods_rv);
        userPrefs = getSharedPreferences("username",Context.MODE_PRIVATE);
        shouhuoPrefs = getSharedPreferences(userPrefs.getString("username", ""),Context.MODE_PRIVATE);
        backLayout=(RelativeLayout)findViewById(R.id.address_fanhui);
        backLayout.setOnClickListener(new ShouhuoBackClickListener(this));
        // Only a non-empty stored string is parsed; otherwise the empty list from the field stays
        // in place.
        if(!shouhuoPrefs.getString("收货","").equals("")) {
            shouhuoList = new Gson().fromJson(shouhuoPrefs.getString("收货", ""), new ShouhuoListToken(this).getType());
        }
        // Only the first record is shown; any later records in the stored list are ignored.
        if(shouhuoList.size()!=0) {
            Shouhuo shouhuo = shouhuoList.get(0);
            statusText.setText(shouhuo.getDate() + "送达");
            addressText.setText("您的地址为：" + shouhuo.getAddress());

            foodsAdapter = new FoodListAdapter(ShouhuoActivity.this, shouhuo.getFoodsList());
            foodsRecycler.setAdapter(foodsAdapter);
        }

        // The layout manager and spacing are attached whether or not an adapter was set above.
        // Items lay out once both are present.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        foodsRecycler.setLayoutManager(linearLayoutManager);
        spaceDecoration = new SpacingItemDecoration(20);
        foodsRecycler.addItemDecoration(spaceDecoration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
