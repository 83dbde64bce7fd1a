/*
 * Lists snack foods for the meal named in the launching Intent's "Meal" extra and starts a
 * position and nutrient fetch for each Message5 event. onCreate builds a vertical list and the
 * back button, then runs FoodsFetcher on a new thread with a SubmitResultHandler. loadFoods, also
 * reached through the static loadFoodsFor, parses JSON into Foods, appends them to foods and
 * installs a ClickableFoodAdapter with SnackItemClickListener and SnackItemOpener. Helper classes
 * share this activity's state through the public fields and static accessors, and setMicroElements
 * can swap in a new nutrient list.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ui.FoodsFetcher;
import app.food.ui.SnackItemClickListener;
import app.food.ui.SnackItemOpener;
import app.food.ui.SnackSaveHandler;
import app.food.ui.SnackPositionMicroFetcher;
import app.food.ui.CloseClickListener;
import app.food.ui.SubmitResultHandler;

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

public class addsnk_activity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RelativeLayout backLayout;
    /**
     * Created in onCreate before FoodsFetcher is started, so it is set by the time that task runs.
     */
    public OkHttpClient helper;
    /**
     * The list the adapter shows; loadFoods appends to it without clearing, so loading twice
     * duplicates the entries.
     */
    public List<Foods> foods = new ArrayList<>();
    /**
     * setMicroElements can replace this list with another one, so code still holding the old
     * reference keeps the old list.
     */
    public List<MicroElement> microElements = new ArrayList<>();

    // 供监听器和回调访问的静态方法
    public static List<MicroElement> getMicroElements(addsnk_activity activity)
    {
        return activity.microElements;
    }
    public static List<Foods> getFoods(addsnk_activity activity)
    {
        // Returns the live field, so edits by callers change what the adapter displays.
        return activity.foods;
    }
    /**
     * Stores the given list as is, with no copy, and returns that same argument.
     */
    public static List<MicroElement> setMicroElements(addsnk_activity activity, List<MicroElement> microElements)
    {
        activity.microElements = microElements;
        return microElements;
    }

    public static OkHttpClient getHelper(addsnk_activity activity)
    {
        return activity.helper;
    }

    public static void loadFoodsFor(addsnk_activity activity, String jsonData)
    {
        // loadFoods touches the RecyclerView and may show a Toast, so this has to be called on the
        // main thread.
        activity.loadFoods(jsonData);
    }


    /**
     * Takes every element whose Meal contains the extra as a character, with no Type check, and
     * always sets type "snack". No Fruit, Veg, Pro or Main values are read, so no bile array is
     * set.
     */
    public final void loadFoods(String jsonData) {

        // 创建食物列表，并用从Json数据得到的数据填充
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            // With an empty array nothing is parsed, and the adapter is still set over the
            // existing list.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject food = (JSONObject) jsonArray.get(i);
                    String meal = food.getString("Meal");

                    // The food is added inside the character loop, which stops at the first
                    // matching character. A Meal string holding the code twice, e.g. "33" with
                    // extra "3", adds the food once.
                    for(int j = 0; j< meal.length();j++ )
                    {
                        // The extra is compared with one character at a time: extra "2" against
                        // Meal "12" matches at j=1. An extra of two or more characters cannot
                        // match.
                        if(getIntent().getStringExtra("Meal").equals(String.valueOf(meal.charAt(j))))
                        {
                            String name = food.getString("Name");
                            String hanliang = food.getString("Description");
                            String chushiprice = food.getString("Price");
                            // Kal is parsed from a string; a non-numeric value throws
                            // NumberFormatException before the food is added.
                            double kal = Double.parseDouble(food.getString("Kal"));
                            String danbaizhi = food.getString("Danbai");
                            String tanshui = food.getString("Tanshui");
                            String zhifang = food.getString("Zhifang");
                            String make = food.getString("Make");
                            String yuancailiao = food.getString("Yuancailiao");
                            Foods food1 = new Foods();
                            food1.setType("snack");
                            food1.setFoodname(name);
                            food1.setHanliang(hanliang);
                            // Price, Danbai, Tanshui and Zhifang each go into both the plain
                            // setter and the Chushi setter with the same value.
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
            }
         catch (JSONException | NumberFormatException e) {
            // On a JSONException or a non-numeric Kal, foods added before the failing element
            // stay. The adapter below is still installed.
            e.printStackTrace();
            Toast.makeText(this, "食物列表加载失败", Toast.LENGTH_SHORT).show();
        }


        // 初始化RecyclerView
        ClickableFoodAdapter adapter = new ClickableFoodAdapter(this, foods);
        // A fresh adapter is built on each call and replaces the previous one.
        recyclerView.setAdapter(adapter);
        adapter.setButtonListener(new SnackItemClickListener(this, adapter));
        adapter.setOnItemClickListener(new SnackItemOpener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the content is set so Message5 events reach onEventMainThread;
        // onDestroy reverses this.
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
        backLayout.setOnClickListener(new CloseClickListener(this));

        // 启动数据加载
        SubmitResultHandler handler = new SubmitResultHandler(this);
        // FoodsFetcher runs on a raw Thread that outlives nothing but is not tied to the
        // activity's lifecycle.
        new Thread(new FoodsFetcher(this, handler)).start();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no Message5 reaches an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this); // 取消注册EventBus
        super.onDestroy();
    }
    /**
     * MAIN_ORDERED always queues delivery on the main thread, even if the post came from the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Message5 messageEvent) {
        SnackSaveHandler handler = new SnackSaveHandler(this, messageEvent);
        // Each event starts a separate thread, so several events can be fetching at once.
        new Thread(new SnackPositionMicroFetcher(this, messageEvent, handler)).start();
    }


}
