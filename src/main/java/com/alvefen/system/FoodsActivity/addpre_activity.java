/*
 * Lists the foods whose Meal string holds the launching intent's "Meal" extra, tags them "pre",
 * and handles picks from the list. onCreate prepares the RecyclerView and close button, then runs
 * PreFoodsFetchTask with a PreFoodsHandler on a new thread. parseFoods turns the JSON array into
 * Foods and installs a ClickableFoodAdapter with the button and item listeners. Each Message5 from
 * EventBus starts a MicroElementPreFetcher thread with a PreMealResultHandler, then clears
 * ClickState.lastClickTime. The public fields and static accessors are how those helpers share
 * this activity's state.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ui.AddPreItemClickListener;
import app.food.ui.CloseActivityClickListener;
import app.food.ui.FoodDescriptionItemClickListener;
import app.food.ui.MicroElementPreFetcher;
import app.food.ui.PreFoodsFetchTask;
import app.food.ui.PreFoodsHandler;
import app.food.ui.PreMealResultHandler;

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

public class addpre_activity extends AppCompatActivity {

    public RelativeLayout finish;
    public RecyclerView recycler_list;
    public List<MicroElement> microElements = new ArrayList<MicroElement>();//营养成分
    public OkHttpClient helper;

    /**
     * parseFoods adds to this list without clearing it first.
     */
    public List<Foods> foods = new ArrayList<Foods>();// 要显示的food

    // 供监听器和后台任务访问
    public static OkHttpClient getHelper(addpre_activity activity) {
        return activity.helper;
    }

    /**
     * Replaces the reference rather than copying into the old list, and returns the list it was
     * given. Lists fetched earlier through getMicroElements are no longer the activity's list.
     */
    public static List<MicroElement> setMicroElements(addpre_activity activity, List<MicroElement> microElements) {
        activity.microElements = microElements;
        return microElements;
    }

    /**
     * Must be called on the main thread, since parseFoods touches the RecyclerView and Toast.
     */
    public static void parseFoodsOf(addpre_activity activity, String response) {
        activity.parseFoods(response);
    }

    public static List<MicroElement> getMicroElements(addpre_activity activity) {
        return activity.microElements;
    }

    public static List<Foods> getFoods(addpre_activity activity) {
        return activity.foods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. The @Subscribe method below makes the registration
        // valid.
        EventBus.getDefault().register(this);

        // Ready before the fetch thread starts, so getHelper yields a client.
        helper = new OkHttpClient();

        setContentView(R.layout.activity_addfruit);
        // Must exist before parseFoods can call setAdapter on it.
        recycler_list = findViewById(R.id.recycler_list);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_list.setLayoutManager(mLayoutManager);

        finish=findViewById(R.id.finish);

        finish.setOnClickListener(new CloseActivityClickListener(this));

        PreFoodsHandler handler = new PreFoodsHandler(this);

        Runnable runnable = new PreFoodsFetchTask(this, handler);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void onDestroy() {
        // Ends Message5 delivery before the activity goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Subscribe 是用来标记所订阅的方法
    // ThreadMode 是指定订阅方法的线程模型
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)//在UI线程中执行
    public void onEventMainThread(Message5 message) {

        PreMealResultHandler handler = new PreMealResultHandler(this, message);

        // The call arrives on the main thread via MAIN_ORDERED, but the fetch runs on a new Thread
        // for each event, so fetches may overlap.
        Runnable runnable = new MicroElementPreFetcher(this, message, handler);
        Thread thread = new Thread(runnable);
        thread.start();

        // Resetting ClickState.lastClickTime lets the next click through without waiting, once a result has
        // arrived.
        ClickState.lastClickTime = 0;
    }

    /**
     * The Type field is ignored, so any object whose Meal contains the extra is kept. For example,
     * extra "1" with Meal "01" matches at j = 1.
     */
    public final void parseFoods(String response){
        try {
            JSONArray jsonArray = new JSONArray(response);
            if(jsonArray.length()>0){
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject myjsonObject = (JSONObject)jsonArray.get(i);//获取子对象

                    String meals= myjsonObject.getString("Meal");
                    // The loop breaks at the first match, so a duplicated code such as "33" adds
                    // the food once.
                    for(int j=0;j<meals.length();j++){//寻找符合条件的foodslist
                        String meal=String.valueOf(meals.charAt(j));
                        // A multi-character extra never equals one character, so it matches
                        // nothing.
                        if(getIntent().getStringExtra("Meal").equals(meal)){
                            String foodname=myjsonObject.getString("Name");
                            String hanliang=myjsonObject.getString("Description");
                            String price=myjsonObject.getString("Price");

                            //设置空对象
                            Foods food=new Foods();
                            // The type is hard-set to "pre" rather than read from JSON.
                            food.setType("pre");
                            food.setFoodname(foodname);
                            food.setHanliang(hanliang);

                            food.setPrice(price);
                            // Both prices start from the same string, as do the three nutrient
                            // pairs below.
                            food.setChushiPrice(price);

                            // A NumberFormatException from Kal is caught below as well.
                            food.setKal(Double.parseDouble(myjsonObject.getString("Kal")));
                            // These are kept as strings, so only Kal is parsed and can throw here.
                            food.setDanbaizhi(myjsonObject.getString("Danbai"));
                            food.setChushidanbaizhi(myjsonObject.getString("Danbai"));
                            food.setTanshui(myjsonObject.getString("Tanshui"));
                            food.setChushitanshui(myjsonObject.getString("Tanshui"));
                            food.setZhifang(myjsonObject.getString("Zhifang"));
                            food.setChushizhifang(myjsonObject.getString("Zhifang"));
                            food.setMake(myjsonObject.getString("Make"));
                            food.setYuancailiao(myjsonObject.getString("Yuancailiao"));
                            // No bile array is set for these foods.
                            foods.add(food);
                            break;
                        }}
                }
            }
        } catch (JSONException | NumberFormatException e) {
            // Matches found before the error remain in foods, and the adapter below still shows
            // them.
            e.printStackTrace();
            Toast.makeText(this, "食物列表加载失败", Toast.LENGTH_SHORT).show();
        }

        // Shares the foods list with the activity; an empty list gives an empty view.
        ClickableFoodAdapter mAdapter=new ClickableFoodAdapter(this,foods);
        recycler_list.setAdapter(mAdapter);

        //单击监听
        mAdapter.setButtonListener(new AddPreItemClickListener(this, mAdapter));
        mAdapter.setOnItemClickListener(new FoodDescriptionItemClickListener(this));
    }

}
