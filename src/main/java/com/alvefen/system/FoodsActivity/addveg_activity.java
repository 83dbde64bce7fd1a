/*
 * Shows the vegetable foods that belong to the meal named in the launching Intent's "Meal" extra,
 * and starts a nutrient post-and-fetch for each Message5 event. onCreate sets up a vertical list
 * and the back button, then runs FoodsFetchTask on a new thread with a VegTextHandler. loadFoods,
 * also reached through the static loadFoodsFor, turns the JSON into Foods, appends them to foods
 * and installs a ClickableFoodAdapter with AddvegItemClickListener and AddvegFoodClickListener.
 * The event handler also resets the shared ClickState.lastClickTime. Helper classes use this
 * activity's list and client through the public fields and static accessors.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ui.VegCloseClickListener;
import app.food.ui.VegTextHandler;
import app.food.ui.FoodsFetchTask;
import app.food.ui.AddvegItemClickListener;
import app.food.ui.AddvegFoodClickListener;
import app.food.ui.AddvegResultHandler;
import app.food.ui.AddvegPostMicroElementFetchTask;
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

public class addveg_activity extends AppCompatActivity {

    /**
     * Assigned in onCreate; loadFoods calls setAdapter on it, so loadFoods must not run earlier.
     */
    public RecyclerView recyclerView;
    public RelativeLayout backLayout;
    /**
     * Created in onCreate before FoodsFetchTask is started, so it is set when that task runs.
     */
    public OkHttpClient helper;
    /**
     * Backs the adapter; loadFoods only appends, so a repeated load lists matching foods twice.
     */
    public List<Foods> foods = new ArrayList<>();
    public List<MicroElement> microElements = new ArrayList<>();

    // 供监听器和回调访问的静态方法
    public static List<MicroElement> getMicroElements(addveg_activity activity)
    {
        return activity.microElements;
    }
    public static List<Foods> getFoods(addveg_activity activity)
    {
        // Returns the field, not a copy, so callers' changes reach the adapter's data.
        return activity.foods;
    }

    public static OkHttpClient getHelper(addveg_activity activity)
    {
        return activity.helper;
    }

    public static void loadFoodsFor(addveg_activity activity, String jsonData)
    {
        // loadFoods sets the adapter and can show a Toast, so this has to be called on the main
        // thread.
        activity.loadFoods(jsonData);
    }


    /**
     * Keeps elements whose Type is "veg" and whose Meal contains the extra as a single character.
     * Example: Meal "23" with extra "2" matches at j=0, and a "veg" element is added.
     */
    public final void loadFoods(String jsonData) {


        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            // An empty array skips parsing; the adapter is still built over the current list.
            if (jsonArray.length() > 0) {
                //所有数据元素的信息都依存于这个for里面
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject food = (JSONObject) jsonArray.get(i);
                    String meal = food.getString("Meal");
                    boolean show_meal = false;
                    // Compares one character at a time, so an extra with more than one character
                    // never matches; there is no break, and later matches only set the flag again.
                    for(int j = 0; j< meal.length();j++ )
                    {
                        if(getIntent().getStringExtra("Meal").equals(String.valueOf(meal.charAt(j))))
                        {
                            show_meal = true;
                        }
                    }


                    // Type is read before show_meal is checked, so a missing Type throws
                    // JSONException even for an element whose meal does not match.
                    if ((food.getString("Type").equals("veg") && show_meal)) {
                        String name = food.getString("Name");
                        String hanliang = food.getString("Description");
                        String type = food.getString("Type");
                        String chushiprice = food.getString("Price");
                        // A non-numeric Kal throws NumberFormatException, which the catch below
                        // handles.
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
                        // Price, Danbai, Tanshui and Zhifang are each copied into both the plain
                        // setter and the Chushi setter.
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
                        // Order is Fruit, Veg, Pro, Main; any non-numeric one drops this element
                        // before it is added.
                        double[] bile = {Double.parseDouble(fruit),Double.parseDouble(veg),Double.parseDouble(pro),Double.parseDouble(main)};
                        food1.setBile(bile);
                        foods.add(food1);
                    }
                }
            }

        } catch (JSONException | NumberFormatException e) {
            // Elements added before the failure stay in foods, and the adapter below is still
            // installed.
            e.printStackTrace();
            Toast.makeText(this, "食物列表加载失败", Toast.LENGTH_SHORT).show();
        }


        // 初始化RecyclerView
        ClickableFoodAdapter adapter = new ClickableFoodAdapter(this, foods);
        // Each call builds and installs a new adapter over the same foods list.
        recyclerView.setAdapter(adapter);
        adapter.setButtonListener(new AddvegItemClickListener(this, adapter));
        adapter.setOnItemClickListener(new AddvegFoodClickListener(this));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so Message5 events can arrive; onDestroy unregisters.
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
        backLayout.setOnClickListener(new VegCloseClickListener(this));

        // 启动数据加载
        VegTextHandler handler = new VegTextHandler(this);
        // Runs on a plain Thread that is not tied to the activity's lifecycle.
        new Thread(new FoodsFetchTask(this, handler)).start();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no further Message5 reaches the finishing
        // activity.
        EventBus.getDefault().unregister(this); // 取消注册EventBus
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when posted from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Message5 messageEvent) {
        AddvegResultHandler handler = new AddvegResultHandler(this, messageEvent);
        // Each event gets its own thread, so overlapping events fetch in parallel.
        new Thread(new AddvegPostMicroElementFetchTask(this, messageEvent, handler)).start();
        // Runs right after the thread is started, not after its fetch finishes, and changes a
        // static field that all users of ClickState share.
        ClickState.lastClickTime = 0;
    }



}
