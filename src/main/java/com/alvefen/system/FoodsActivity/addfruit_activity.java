/*
 * Shows the fruit foods that fit the meal code passed in the launching intent, and handles picks
 * from that list. onCreate sets up the RecyclerView and close button, then starts a background
 * thread that runs FruitFoodsFetchTask with a FruitMessageHandler. parseFoods turns a JSON array
 * into Foods, keeps the matching fruit, and installs a ClickableFoodAdapter with the item
 * listeners. Each Message5 posted on EventBus starts another thread that runs
 * FruitPositionMicroFetcher with FruitMicroResultHandler. The public fields and static accessors
 * are the state those helper classes share with this activity.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ui.AddFruitFinishClickListener;
import app.food.ui.FruitFoodsFetchTask;
import app.food.ui.FruitItemClickListener;
import app.food.ui.FruitItemOpener;
import app.food.ui.FruitMessageHandler;
import app.food.ui.FruitMicroResultHandler;
import app.food.ui.FruitPositionMicroFetcher;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.R;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Subscribe 是用来标记所订阅的方法
// ThreadMode 是指定订阅方法的线程模型

public class addfruit_activity extends AppCompatActivity {

    public RelativeLayout finish;
    public RecyclerView recycler_list;
    /**
     * Starts empty, and nothing in this class fills it; it is reached only through
     * getMicroElements.
     */
    public List<MicroElement> microElements = new ArrayList<>();//营养成分
    public OkHttpClient helper;

    /**
     * parseFoods only appends here and never clears it, so each call adds its matches after what
     * is already in the list.
     */
    public List<Foods> foods = new ArrayList<>();// 要显示的food

    // 供监听器和后台任务访问
    public static OkHttpClient getHelper(addfruit_activity activity) {
        return activity.helper;
    }

    /**
     * parseFoods sets an adapter and shows a Toast, so whoever calls this must be on the main
     * thread.
     */
    public static void parseFoodsOf(addfruit_activity activity, String response) {
        activity.parseFoods(response);
    }

    /**
     * Returns the activity's own list object, so a caller that changes it changes what this
     * activity holds.
     */
    public static List<MicroElement> getMicroElements(addfruit_activity activity) {
        return activity.microElements;
    }

    public static List<Foods> getFoods(addfruit_activity activity) {
        return activity.foods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. EventBus accepts the registration because
        // onEventMainThread carries @Subscribe.
        EventBus.getDefault().register(this);

        // Assigned before the fetch thread starts below, so getHelper returns a client from then
        // on.
        helper = new OkHttpClient();

        setContentView(R.layout.activity_addfruit);
        // Must be found before the fetch starts, because parseFoods later calls setAdapter on it.
        recycler_list = findViewById(R.id.recycler_list);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_list.setLayoutManager(mLayoutManager);

        finish=findViewById(R.id.finish);

        finish.setOnClickListener(new AddFruitFinishClickListener(this));

        FruitMessageHandler handler = new FruitMessageHandler(this);
        Runnable runnable = new FruitFoodsFetchTask(this, handler);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops Message5 delivery to an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Subscribe 是用来标记所订阅的方法
    // ThreadMode 是指定订阅方法的线程模型
    // 在UI线程中执行
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Message5 message5) {
        // MAIN_ORDERED queues the call on the main thread even when the event is posted from it.
        // The fetch then runs on a new Thread per event, so two quick events fetch at the same
        // time.
        FruitMicroResultHandler handler = new FruitMicroResultHandler(this, message5);

        Runnable runnable = new FruitPositionMicroFetcher(this, message5, handler);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public final void parseFoods(String response) {
        try {
            // A response that is not a JSON array, or lacks a field, lands in the catch, which
            // says so in a toast; foods keeps whatever was added before the failure and the
            // adapter is still set.
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject myjsonObject = (JSONObject) jsonArray.get(i);//获取子对象

                    String meals = myjsonObject.getString("Meal");
                    Boolean isMained = false;
                    // Every character is compared and the loop never breaks, so a repeat such as
                    // "22" only sets the flag again. An extra longer than one character never
                    // equals a single character.
                    for (int j = 0; j < meals.length(); j++) {
                        String meal = String.valueOf(meals.charAt(j));
                        if (getIntent().getStringExtra("Meal").equals(meal)) {
                            isMained = true;
                        }
                    }
                    String type = myjsonObject.getString("Type");
                    // Needs an exact, case-sensitive "fruit". For example, extra "2" with Meal
                    // "123" matches at j = 1, while Meal "13" is skipped.
                    if (type.equals("fruit") && isMained) {
                        String foodname = myjsonObject.getString("Name");
                        String hanliang = myjsonObject.getString("Description");
                        String price = myjsonObject.getString("Price");

                        //设置空对象
                        Foods food = new Foods();
                        food.setType(type);
                        food.setFoodname(foodname);
                        food.setHanliang(hanliang);

                        food.setPrice(price);
                        // Price and ChushiPrice start from the same string; Danbai, Tanshui and
                        // Zhifang are paired the same way below.
                        food.setChushiPrice(price);

                        // A Kal value that is not numeric throws NumberFormatException, which the
                        // catch below stops as well.
                        food.setKal(Double.parseDouble(myjsonObject.getString("Kal")));
                        food.setDanbaizhi(myjsonObject.getString("Danbai"));
                        food.setChushidanbaizhi(myjsonObject.getString("Danbai"));
                        food.setTanshui(myjsonObject.getString("Tanshui"));
                        food.setChushitanshui(myjsonObject.getString("Tanshui"));
                        food.setZhifang(myjsonObject.getString("Zhifang"));
                        food.setChushizhifang(myjsonObject.getString("Zhifang"));
                        food.setMake(myjsonObject.getString("Make"));
                        food.setYuancailiao(myjsonObject.getString("Yuancailiao"));
                        // The order is Fruit, Veg, Pro, Main. Values "1", "0", "0.5", "0" give
                        // {1.0, 0.0, 0.5, 0.0}, and a non-numeric value throws before the food is
                        // added.
                        double[] bile = {Double.parseDouble(myjsonObject.getString("Fruit")), Double.parseDouble(myjsonObject.getString("Veg")), Double.parseDouble(myjsonObject.getString("Pro")), Double.parseDouble(myjsonObject.getString("Main"))};
                        food.setBile(bile);

                        foods.add(food);//将该食物填入到数组中
                    }
                }

            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "食物列表加载失败", Toast.LENGTH_SHORT).show();
        }

        // The adapter wraps the same foods list. When nothing matched, it shows an empty list.
        ClickableFoodAdapter mAdapter = new ClickableFoodAdapter(this, foods);
        recycler_list.setAdapter(mAdapter);

        //单击监听
        mAdapter.setButtonListener(new FruitItemClickListener(this, mAdapter));
        mAdapter.setOnItemClickListener(new FruitItemOpener(this));
    }

}
