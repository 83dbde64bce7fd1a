/*
 * After-sale screen that lists today's ordered foods for the signed-in user and removes one when a
 * refund is confirmed. onCreate builds a preferences file name from today's date, the stored user
 * name and "order". It decodes every entry in that file and merges the foods of each entry's first
 * order into one list shown by a DeletableFoodAdapter. A Refund posted on EventBus removes the
 * food at its list index from the adapter and deletes the matching food from its stored entry, so
 * the view and storage change in one step. The arrows and buttons hand control to listeners that
 * receive this activity.
 */
package com.alvefen.system.MeActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeletableFoodAdapter;
import app.aftersale.ui.FinishShouhouClickListener;
import app.aftersale.ui.OpenAdviceClickListener;
import app.aftersale.ui.QueryOrdersClickListener;
import app.aftersale.ui.ShouhouTodayItemClickListener;
import app.aftersale.ui.ShouhouListToken;
import app.aftersale.ui.ShouhouQueryClickListener;
import app.aftersale.ui.ShouhuoTypeToken;
import app.decoration.SpacingItemDecoration;

import com.google.gson.Gson;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.Refund;
import com.alvefen.system.Dao.Shouhuo;
import com.alvefen.system.R;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 售后界面
 */
public class ShouhouActivity extends AppCompatActivity {
    /**
     * Starts as an empty adapter so the field is never null; onCreate replaces it with one bound
     * to foodsList.
     */
    public DeletableFoodAdapter orderAdapter= new DeletableFoodAdapter();
    public SharedPreferences userPrefs,orderPrefs;
    public List<Shouhuo> shouhuoList= new ArrayList<>();
    public List<Foods> foodsList= new ArrayList<>();
    // The order each listed food belongs to (its contact, payment and total), for the refund of that food.
    public Map<Foods, Shouhuo> foodOrders= new HashMap<>();
    public RecyclerView recyclerView;
    public SpacingItemDecoration spaceDecoration;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public String today;
    public int count=0;

    public Button confirmButton;
    public TextView dateText;
    public ImageView leftArrow,rightArrow;

    public RelativeLayout backLayout;

    /**
     * These fields stay "default" when the day's file has no entry containing an order.
     */
    public String username = "default";
    public String address = "default";
    public String date = "default";
    public String phoneNumber = "default";
    public String payWay = "default";
    public String price = "default";
    public String userAccount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouhou);
        EventBus.getDefault().register(this);
        Calendar yesterDay = Calendar.getInstance();
        yesterDay.add(Calendar.DATE,2);



        userPrefs = getSharedPreferences("username", Context.MODE_PRIVATE);
        recyclerView= findViewById(R.id.shouhou_rv);

        dateText= findViewById(R.id.shouhou_status);
        leftArrow=findViewById(R.id.left_arrow);
        rightArrow=findViewById(R.id.right_arrow);

        //为recyclerView设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //实例化对象
        spaceDecoration = new SpacingItemDecoration(20);
        recyclerView.addItemDecoration(spaceDecoration);

        backLayout=(RelativeLayout)findViewById(R.id.address_fanhui);
        backLayout.setOnClickListener(new FinishShouhouClickListener(this));

        confirmButton = (Button)findViewById(R.id.contact_way);
        confirmButton.setOnClickListener(new OpenAdviceClickListener(this));

        //每次初始化的时候获取对应的加载foodRecyclerview list


        Calendar calendar = Calendar.getInstance();
        // The same date string titles the screen and starts the order file name, so only orders
        // stored under today's date are listed.
        today = dateFormat.format(calendar.getTime());
        dateText.setText(today);




        // The refund handler rebuilds this name the same way from the saved today field. Both
        // therefore open the same file, even after midnight.
        orderPrefs = getSharedPreferences(today+userPrefs.getString("username", "")+"order",Context.MODE_PRIVATE);

        Map<String, ?> allEntries = orderPrefs.getAll();
        // getAll returns a map with no defined iteration order, so which entry counts as last, and
        // supplies the contact fields, is not fixed.
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            String key = entry.getKey();
            // Each value is cast to String, so every entry in this file must be stored as a
            // string; any other type throws ClassCastException.
            String value = (String) entry.getValue();
            Gson gson = new Gson();

            // shouhuoList is replaced on each pass, so after the loop it holds only the last entry
            // visited.
            shouhuoList = gson.fromJson(value,new ShouhuoTypeToken(this).getType());
            // Foods from every entry are merged; each food keeps its own order in foodOrders (the
            // contact and payment fields hold the last non-empty entry).
            if(shouhuoList.size()>0) {
                // Example: two entries whose first orders hold 2 and 3 foods give a foodsList of
                // 5, in the order the entries were visited.
                foodsList.addAll(shouhuoList.get(0).getFoodsList());
                for (Foods food : shouhuoList.get(0).getFoodsList()) foodOrders.put(food, shouhuoList.get(0));
                username = shouhuoList.get(0).getUsername();
                address = shouhuoList.get(0).getAddress();
                date = shouhuoList.get(0).getDate();
                phoneNumber = shouhuoList.get(0).getPhoneNumber();
                payWay = shouhuoList.get(0).getPayWay();
                price = shouhuoList.get(0).getPrice();
            }

        }

        orderAdapter = new DeletableFoodAdapter(getBaseContext(),foodsList);
        recyclerView.setAdapter(orderAdapter);


        orderAdapter.setOnItemClickListener(new ShouhouTodayItemClickListener(this));



        leftArrow.setOnClickListener(new QueryOrdersClickListener(this));
        rightArrow.setOnClickListener(new ShouhouQueryClickListener(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(Refund refund) {
        // The refund carries two positions. foodposition is the index in the shown list and must
        // parse as an int, or parseInt throws. position is matched against each stored food's own
        // position.
        int foodPosition=Integer.parseInt(refund.getFoodposition());
        orderAdapter.removeItem(foodPosition);

        // Storage is updated after the adapter, by searching every entry for the refunded food.
        orderPrefs = getSharedPreferences(today+userPrefs.getString("username", "")+"order",Context.MODE_PRIVATE);
        Map<String, ?> allEntries = orderPrefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()){
            String key = entry.getKey();
            String value = (String) entry.getValue();
            Gson gson = new Gson();

            shouhuoList= gson.fromJson(value,new ShouhouListToken(this).getType());

            // Only the first order in each entry is searched (an entry without an order is skipped),
            // and only the first matching position is removed before rewriting that key.
            for(int j=0;shouhuoList.size()>0&&j<shouhuoList.get(0).getFoodsList().size();j++){
                // equals is called on each stored food's position, so every searched food needs a
                // non-null position.
                if (shouhuoList.get(0).getFoodsList().get(j).getPosition().equals(refund.getPosition())){
                    shouhuoList.get(0).getFoodsList().remove(j);
                    // The whole list for this key is re-serialised, including any orders after the
                    // first. Example: foods at positions "1", "2" and "3" with refund position "2"
                    // are rewritten as "1" and "3".
                    String json = gson.toJson(shouhuoList);
                    SharedPreferences.Editor editor = orderPrefs.edit();
                    editor.putString(key, json);
                    editor.apply();
                    // break only leaves the inner loop. At most one food per entry is removed, but
                    // the outer loop still visits, and can change, the remaining entries.
                    break;
                }
            }

        }
    }

}
