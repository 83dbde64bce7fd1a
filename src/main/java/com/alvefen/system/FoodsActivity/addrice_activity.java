/*
 * Shows the main-dish foods that belong to the meal named in the launching Intent's "Meal" extra,
 * and starts a nutrition fetch whenever a Message5 event arrives. onCreate sets up a vertical list
 * and the back button, then runs RiceFoodsFetchTask on a new thread with a RiceResultHandler.
 * loadFoods, also reached through the static loadFoodsFor, turns fetched JSON into Foods objects,
 * appends them to the foods list and installs a ClickableFoodAdapter with its two click listeners.
 * The public fields and static accessors let those helper classes use the very list and client
 * objects this activity holds.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ui.FinishClickListener;
import app.food.ui.RiceFoodsFetchTask;
import app.food.ui.RiceItemClickListener;
import app.food.ui.RiceItemDetailClickListener;
import app.food.ui.RiceNutritionHandler;
import app.food.ui.RiceResultHandler;
import app.food.ui.RiceNutritionFetchTask;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.R;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class addrice_activity extends AppCompatActivity {

    /**
     * Assigned in onCreate; loadFoods calls setAdapter on it, so loadFoods must not run before
     * onCreate has set it.
     */
    public RecyclerView recyclerView;
    public RelativeLayout backLayout;
    /**
     * Created in onCreate before the fetch thread is started, so it is already set when that task
     * begins.
     */
    public OkHttpClient helper;
    /**
     * The list the adapter displays; loadFoods only appends to it and never clears it, so a second
     * load shows each matching food twice.
     */
    public List<Foods> foods = new ArrayList<>();
    public List<MicroElement> microElements = new ArrayList<>();

    // 供监听器和回调访问的静态方法
    public static List<MicroElement> getMicroElements(addrice_activity activity)
    {
        return activity.microElements;
    }
    public static List<Foods> getFoods(addrice_activity activity)
    {
        // Hands back the field itself, not a copy, so changes made by callers show up in the
        // adapter's data.
        return activity.foods;
    }

    public static OkHttpClient getHelper(addrice_activity activity)
    {
        return activity.helper;
    }

    public static void loadFoodsFor(addrice_activity activity, String jsonData)
    {
        // loadFoods sets the adapter and may show a Toast, so callers have to be on the main
        // thread.
        activity.loadFoods(jsonData);
    }


    /**
     * Keeps an element only when its Type is "main" and its Meal string contains the extra as one
     * of its characters. Example: Meal "13" with extra "3" matches at j=1, show_meal becomes true,
     * and a "main" element is added.
     */
    public final void loadFoods(String jsonData) {


        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            // An empty array skips parsing and goes straight to building the adapter over the
            // current list.
            if (jsonArray.length() > 0) {
                //所有数据元素的信息都依存于这个for里面
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject food = (JSONObject) jsonArray.get(i);
                    String meal = food.getString("Meal");
                    boolean show_meal = false;
                    // Each character is compared on its own, so an extra longer than one character
                    // never matches; the loop does not stop at a match, which changes nothing.
                    for(int j = 0; j< meal.length();j++ )
                    {
                        if(getIntent().getStringExtra("Meal").equals(String.valueOf(meal.charAt(j))))
                        {
                            show_meal = true;
                        }
                    }


                    // Type is read before show_meal is tested, so an element without Type throws
                    // JSONException even when its meal does not match.
                    if ((food.getString("Type").equals("main") && show_meal)) {
                        String name = food.getString("Name");
                        String hanliang = food.getString("Description");
                        String type = food.getString("Type");
                        String chushiprice = food.getString("Price");
                        // Kal arrives as a string; a non-numeric value throws
                        // NumberFormatException, which the catch below handles.
                        double kal = Double.parseDouble(food.getString("Kal"));
                        String danbaizhi = food.getString("Danbai");
                        String tanshui = food.getString("Tanshui");
                        String zhifang = food.getString("Zhifang");
                        String make = food.getString("Make");
                        String yuancailiao = food.getString("Yuancailiao");
                        String fruit = food.getString("Fruit");
                        String veg = food.getString("Veg");
                        String pro = food.getString("Pro");
                        String main = food.getString("Main");
                        Foods food1 = new Foods();
                        food1.setType(type);
                        food1.setFoodname(name);
                        food1.setHanliang(hanliang);
                        // Price, Danbai, Tanshui and Zhifang are each written to both the plain
                        // setter and the Chushi setter, with the same string at load time.
                        food1.setPrice(chushiprice);
                        food1.setChushiPrice(chushiprice);
                        food1.setKal(kal);
                        food1.setDanbaizhi(danbaizhi);
                        food1.setChushidanbaizhi(danbaizhi);
                        food1.setTanshui(tanshui);
                        food1.setChushitanshui(tanshui);
                        food1.setZhifang(zhifang);
                        food1.setChushizhifang(zhifang);
                        food1.setMake(make);
                        food1.setYuancailiao(yuancailiao);
                        // Four values in fixed order Fruit, Veg, Pro, Main; if any is non-numeric
                        // the element is dropped before foods.add runs.
                        double[] bile = {Double.parseDouble(fruit), Double.parseDouble(veg), Double.parseDouble(pro), Double.parseDouble(main)};
                        food1.setBile(bile);
                        foods.add(food1);
                    }
                }
            }

        } catch (JSONException | NumberFormatException e) {
            // Foods added before the failing element remain, and execution falls through to build
            // the adapter anyway.
            e.printStackTrace();
            Toast.makeText(this, "食物列表加载失败", Toast.LENGTH_SHORT).show();
        }


        // 初始化RecyclerView
        ClickableFoodAdapter adapter = new ClickableFoodAdapter(this, foods);
        // A new adapter is created on each call and replaces the earlier one.
        recyclerView.setAdapter(adapter);
        adapter.setButtonListener(new RiceItemClickListener(this, adapter));
        adapter.setOnItemClickListener(new RiceItemDetailClickListener(this));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so Message5 events can reach onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this); // 注册EventBus
        helper = new OkHttpClient();
        setContentView(R.layout.activity_addfood);

        // 获取RecyclerView
        recyclerView = findViewById(R.id.RW_foods);
        // 使用LinearLayoutManager并设置为垂直方向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //获取退出按钮并监听
        backLayout = findViewById(R.id.RL_food_back);
        backLayout.setOnClickListener(new FinishClickListener(this));

        // 启动数据加载
        RiceResultHandler handler = new RiceResultHandler(this);
        // The fetch runs on a plain new Thread, which is not tied to the activity's lifecycle.
        new Thread(new RiceFoodsFetchTask(this, handler)).start();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no further Message5 is delivered to the finishing
        // activity.
        EventBus.getDefault().unregister(this); // 取消注册EventBus
        super.onDestroy();
    }
    /**
     * MAIN_ORDERED queues delivery on the main thread even when posting from it. Each event starts
     * its own thread, so events that arrive close together are fetched in parallel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Message5 messageEvent) {
        RiceNutritionHandler handler = new RiceNutritionHandler(this, messageEvent);
        new Thread(new RiceNutritionFetchTask(this, messageEvent, handler)).start();
    }


}
