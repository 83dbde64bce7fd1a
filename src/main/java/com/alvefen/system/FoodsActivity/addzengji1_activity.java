/*
 * Lists foods for the meal named in the launching Intent's "Meal" extra, tags each one with type
 * "zengji1", and starts a nutrient fetch for each Message5 event. onCreate builds a vertical list
 * and the back button, then runs ZengjiFoodsFetchTask on a new thread with a ZengjiHandler.
 * loadFoods, also reached through the static loadFoodsFor, parses JSON into Foods, appends them to
 * foods and installs a ClickableFoodAdapter with ZengjiItemClickListener and
 * ZengjiDescriptionClickListener. Helper classes reach the foods list, nutrient list and client
 * through the public fields and static accessors; setMicroElements can replace the nutrient list,
 * and the event handler resets ClickState.lastClickTime.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ui.ZengjiFinishClickListener;
import app.food.ui.ZengjiHandler;
import app.food.ui.ZengjiFoodsFetchTask;
import app.food.ui.ZengjiItemClickListener;
import app.food.ui.ZengjiDescriptionClickListener;
import app.food.ui.ZengjiMicroMessageHandler;
import app.food.ui.ZengjiMicroFetchRunnable;
import app.state.ClickState;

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

public class addzengji1_activity extends AppCompatActivity {

    /**
     * Assigned in onCreate and used by loadFoods, which therefore must come after onCreate.
     */
    public RecyclerView recyclerView;
    public RelativeLayout backLayout;
    /**
     * Created in onCreate before ZengjiFoodsFetchTask is started, so it is set when that task
     * runs.
     */
    public OkHttpClient helper;
    /**
     * The list the adapter shows; loadFoods appends without clearing, so a second load doubles the
     * entries.
     */
    public List<Foods> foods = new ArrayList<>();
    /**
     * May be swapped for another list by setMicroElements; anyone holding the old reference keeps
     * the old list.
     */
    public List<MicroElement> microElements = new ArrayList<>();

    // 供监听器和回调访问的静态方法
    public static List<MicroElement> getMicroElements(addzengji1_activity activity)
    {
        return activity.microElements;
    }
    public static List<Foods> getFoods(addzengji1_activity activity)
    {
        // Returns the live field, not a copy.
        return activity.foods;
    }
    /**
     * Keeps the passed list itself, with no copy, and returns that same reference.
     */
    public static List<MicroElement> setMicroElements(addzengji1_activity activity, List<MicroElement> microElements)
    {
        activity.microElements = microElements;
        return microElements;
    }

    public static OkHttpClient getHelper(addzengji1_activity activity)
    {
        return activity.helper;
    }

    public static void loadFoodsFor(addzengji1_activity activity, String jsonData)
    {
        // loadFoods touches views and may show a Toast, so this needs the main thread.
        activity.loadFoods(jsonData);
    }


    /**
     * No Type filter: every element whose Meal contains the extra as a character is taken, and its
     * type is always set to "zengji1". Fruit, Veg, Pro and Main are not read, so no bile array is
     * set.
     */
    public final void loadFoods(String jsonData) {

        // 创建食物列表，并用从Json数据得到的数据填充
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            // An empty array skips parsing, and the adapter is still set.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject food = (JSONObject) jsonArray.get(i);
                    String meal = food.getString("Meal");

                    // The add sits inside the character loop, which stops at the first match. For
                    // example, "11" with extra "1" adds it once.
                    for(int j = 0; j< meal.length();j++ )
                    {
                        // Compares with single characters: extra "3" against Meal "123" matches at
                        // j=2. A longer extra never matches.
                        if(getIntent().getStringExtra("Meal").equals(String.valueOf(meal.charAt(j))))
                        {
                            String name = food.getString("Name");
                            String hanliang = food.getString("Description");
                            String chushiprice = food.getString("Price");
                            // Kal is parsed from a string; a non-numeric value throws before the
                            // food is added.
                            double kal = Double.parseDouble(food.getString("Kal"));
                            String danbaizhi = food.getString("Danbai");
                            String tanshui = food.getString("Tanshui");
                            String zhifang = food.getString("Zhifang");
                            String make = food.getString("Make");
                            String yuancailiao = food.getString("Yuancailiao");
                            Foods food1 = new Foods();
                            food1.setType("zengji1");
                            food1.setFoodname(name);
                            food1.setHanliang(hanliang);
                            // Price, Danbai, Tanshui and Zhifang each fill both the plain setter
                            // and the Chushi setter with one value.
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
                            foods.add(food1);
                            break;
                        }
                    }


                }
            }
        } catch (JSONException | NumberFormatException e) {
            // A JSONException or a non-numeric Kal stops parsing at that element. Earlier foods
            // stay and the adapter is still built.
            e.printStackTrace();
            Toast.makeText(this, "食物列表加载失败", Toast.LENGTH_SHORT).show();
        }


        // 初始化RecyclerView
        ClickableFoodAdapter adapter = new ClickableFoodAdapter(this, foods);
        // A new adapter replaces the previous one on each call.
        recyclerView.setAdapter(adapter);
        adapter.setButtonListener(new ZengjiItemClickListener(this, adapter));
        adapter.setOnItemClickListener(new ZengjiDescriptionClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so Message5 events reach onEventMainThread; paired with onDestroy.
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
        backLayout.setOnClickListener(new ZengjiFinishClickListener(this));

        // 启动数据加载
        ZengjiHandler handler = new ZengjiHandler(this);
        // Runs on a raw Thread that is not bound to the activity's lifecycle.
        new Thread(new ZengjiFoodsFetchTask(this, handler)).start();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no Message5 arrives during or after destruction.
        EventBus.getDefault().unregister(this); // 取消注册EventBus
        super.onDestroy();
    }
    /**
     * MAIN_ORDERED queues delivery on the main thread, even for posts made from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Message5 messageEvent) {
        ZengjiMicroMessageHandler handler = new ZengjiMicroMessageHandler(this, messageEvent);
        // Each event starts its own thread, so events close together fetch in parallel.
        new Thread(new ZengjiMicroFetchRunnable(this, messageEvent, handler)).start();
        // Runs as soon as the thread is started, not when it finishes, and changes a static field
        // shared across classes.
        ClickState.lastClickTime = 0;
    }


}
