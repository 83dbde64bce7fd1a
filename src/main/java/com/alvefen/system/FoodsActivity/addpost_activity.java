/*
 * Lists the foods whose Meal string holds the launching intent's "Meal" extra, marks each as
 * "post", and reacts to picks from that list. onCreate wires the RecyclerView and close button,
 * then runs AddpostFoodsFetchTask with an AddpostFoodsHandler on a new thread. parseFoods builds
 * Foods from a JSON array and sets a ClickableFoodAdapter with the button and item listeners. Each
 * Message5 from EventBus starts a PostMicroFetchTask thread with a PostMicroHandler, then resets
 * ClickState.lastClickTime. The public fields and static accessors expose this state to those
 * helpers.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ui.AddpostFinishClickListener;
import app.food.ui.AddpostFoodClickListener;
import app.food.ui.AddpostFoodsFetchTask;
import app.food.ui.AddpostFoodsHandler;
import app.food.ui.AddpostItemClickListener;
import app.food.ui.PostMicroFetchTask;
import app.food.ui.PostMicroHandler;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.R;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.state.ClickState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class addpost_activity extends AppCompatActivity {
    public RelativeLayout finish;
    public RecyclerView recycler_list;
    public List<MicroElement> microElements = new ArrayList<MicroElement>();//营养成分
    public OkHttpClient helper;

    /**
     * Only appended to, never cleared, so parsing twice would list matches twice.
     */
    public List<Foods> foods = new ArrayList<Foods>();// 要显示的food

    // 供监听器和后台任务访问
    public static OkHttpClient getHelper(addpost_activity activity) {
        return activity.helper;
    }

    /**
     * Swaps in the given list object and returns it. References obtained earlier from
     * getMicroElements keep pointing at the replaced list.
     */
    public static List<MicroElement> setMicroElements(addpost_activity activity, List<MicroElement> microElements) {
        activity.microElements = microElements;
        return microElements;
    }

    /**
     * Needs a main-thread caller, because parseFoods sets the adapter and may show a Toast.
     */
    public static void parseFoodsOf(addpost_activity activity, String response) {
        activity.parseFoods(response);
    }

    public static List<MicroElement> getMicroElements(addpost_activity activity) {
        return activity.microElements;
    }

    public static List<Foods> getFoods(addpost_activity activity) {
        return activity.foods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by unregister in onDestroy. onEventMainThread's @Subscribe is what EventBus
        // looks for here.
        EventBus.getDefault().register(this);

        // Created before the thread starts, so the task and listeners can get a non-null client
        // from getHelper.
        helper = new OkHttpClient();

        setContentView(R.layout.activity_addfruit);
        // Found before the fetch, because parseFoods sets its adapter.
        recycler_list = findViewById(R.id.recycler_list);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_list.setLayoutManager(mLayoutManager);

        finish=findViewById(R.id.finish);

        finish.setOnClickListener(new AddpostFinishClickListener(this));

        AddpostFoodsHandler handler = new AddpostFoodsHandler(this);

        Runnable runnable = new AddpostFoodsFetchTask(this, handler);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy ends event delivery to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Subscribe 是用来标记所订阅的方法
    // ThreadMode 是指定订阅方法的线程模型
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)//在UI线程中执行
    public void onEventMainThread(Message5 message) {

        PostMicroHandler handler = new PostMicroHandler(this, message);

        // MAIN_ORDERED puts this call on the main thread, but each event gets its own Thread, so
        // overlapping fetches are possible.
        Runnable runnable = new PostMicroFetchTask(this, message, handler);
        Thread thread = new Thread(runnable);
        thread.start();

        // Resetting ClickState.lastClickTime right after starting the fetch lets the next click through at once
        // rather than waiting out the click interval.
        ClickState.lastClickTime = 0;
    }

    /**
     * Reads no Type field, so every object whose Meal holds the extra is kept. For example, extra
     * "3" with Meal "23" matches at j = 1, while Meal "12" is skipped.
     */
    public final void parseFoods(String response){
        try {
            JSONArray jsonArray = new JSONArray(response);
            if(jsonArray.length()>0){
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject myjsonObject = (JSONObject)jsonArray.get(i);//获取子对象

                    String meals= myjsonObject.getString("Meal");
                    // Each character is a meal code; a food matching more than once, as with Meal
                    // "11", is added once (the loop stops at the first match).
                    for(int j=0;j<meals.length();j++){//寻找符合条件的foodslist
                        String meal=String.valueOf(meals.charAt(j));
                        // Only a one-character extra can ever equal a single character of Meal.
                        if(getIntent().getStringExtra("Meal").equals(meal)){
                            String foodname=myjsonObject.getString("Name");
                            String hanliang=myjsonObject.getString("Description");
                            String price=myjsonObject.getString("Price");

                            //设置空对象
                            Foods food=new Foods();
                            // The type is the constant "post", not a JSON value.
                            food.setType("post");
                            food.setFoodname(foodname);
                            food.setHanliang(hanliang);

                            food.setPrice(price);
                            // Price and ChushiPrice begin equal, and so do the Danbai, Tanshui and
                            // Zhifang pairs below.
                            food.setChushiPrice(price);

                            // A non-numeric Kal throws NumberFormatException, caught below as well.
                            food.setKal(Double.parseDouble(myjsonObject.getString("Kal")));
                            // Stored as raw strings, so only Kal can fail to parse in this block.
                            food.setDanbaizhi(myjsonObject.getString("Danbai"));
                            food.setChushidanbaizhi(myjsonObject.getString("Danbai"));
                            food.setTanshui(myjsonObject.getString("Tanshui"));
                            food.setChushitanshui(myjsonObject.getString("Tanshui"));
                            food.setZhifang(myjsonObject.getString("Zhifang"));
                            food.setChushizhifang(myjsonObject.getString("Zhifang"));
                            food.setMake(myjsonObject.getString("Make"));
                            food.setYuancailiao(myjsonObject.getString("Yuancailiao"));
                            // These foods get no bile array.
                            foods.add(food);
                            break;
                        }}
                }
            }
        } catch (JSONException | NumberFormatException e) {
            // Foods parsed before the error are kept and still reach the adapter below.
            e.printStackTrace();
            Toast.makeText(this, "食物列表加载失败", Toast.LENGTH_SHORT).show();
        }

        // Wraps the same foods list; when nothing matched, the list shows empty.
        ClickableFoodAdapter mAdapter=new ClickableFoodAdapter(this,foods);
        recycler_list.setAdapter(mAdapter);

        //单击监听
        mAdapter.setButtonListener(new AddpostItemClickListener(this, mAdapter));
        mAdapter.setOnItemClickListener(new AddpostFoodClickListener(this));
    }

}
