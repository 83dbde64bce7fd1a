/*
 * Shows the foods of type "pro" that fit the meal code in the launching intent, and handles picks
 * from that list. onCreate sets up the RecyclerView and close button, then starts a thread that
 * runs FoodsListFetcher with a ProteinResultHandler. parseFoods filters the JSON array, builds
 * Foods with a four-part bile array, and installs a ClickableFoodAdapter with the button and item
 * listeners. Each Message5 from EventBus starts a MicroElementFetchTask thread with a
 * MicroElementHandler. The public fields and static accessors are the state those helpers share
 * with this activity.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ui.AddProItemClickListener;
import app.food.ui.FinishProteinClickListener;
import app.food.ui.FoodDetailClickListener;
import app.food.ui.FoodsListFetcher;
import app.food.ui.MicroElementFetchTask;
import app.food.ui.MicroElementHandler;
import app.food.ui.ProteinResultHandler;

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

public class addpro_activity extends AppCompatActivity {

    public RecyclerView recycler_list;
    /**
     * Starts empty and is never assigned in this class; other classes reach it only through
     * getMicroElements.
     */
    public List<MicroElement> microElements = new ArrayList<MicroElement>();//营养成分
    public OkHttpClient helper;

    /**
     * Grows with each parseFoods call and is never cleared.
     */
    public List<Foods> foods = new ArrayList<Foods>();// 要显示的food

    public RelativeLayout finish;

    // 供监听器和后台任务访问
    public static OkHttpClient getHelper(addpro_activity activity) {
        return activity.helper;
    }

    /**
     * parseFoods updates views and may show a Toast, so the caller must be on the main thread.
     */
    public static void parseFoodsOf(addpro_activity activity, String response) {
        activity.parseFoods(response);
    }

    public static List<MicroElement> getMicroElements(addpro_activity activity) {
        return activity.microElements;
    }

    public static List<Foods> getFoods(addpro_activity activity) {
        return activity.foods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by unregister in onDestroy; onEventMainThread supplies the @Subscribe method
        // that EventBus needs.
        EventBus.getDefault().register(this);

        // Assigned before the fetch thread starts, so getHelper has a client to return.
        helper = new OkHttpClient();

        setContentView(R.layout.activity_addfruit);
        // Has to be set before parseFoods calls setAdapter.
        recycler_list = findViewById(R.id.recycler_list);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_list.setLayoutManager(mLayoutManager);

        finish=findViewById(R.id.finish);

        finish.setOnClickListener(new FinishProteinClickListener(this));

        ProteinResultHandler handler = new ProteinResultHandler(this);
        Runnable runnable = new FoodsListFetcher(this, handler);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void onDestroy() {
        // Unregistering before teardown stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Subscribe 是用来标记所订阅的方法
    // ThreadMode 是指定订阅方法的线程模型
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)//在UI线程中执行
    public void onEventMainThread(Message5 message) {

        MicroElementHandler handler = new MicroElementHandler(this, message);

        // The call runs on the main thread via MAIN_ORDERED, but each event starts its own Thread,
        // so fetches can overlap.
        Runnable runnable = new MicroElementFetchTask(this, message, handler);
        Thread thread = new Thread(runnable);
        thread.start();

    }

    public final void parseFoods(String response){
        try {
            JSONArray jsonArray = new JSONArray(response);
            if(jsonArray.length()>0){
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject myjsonObject = (JSONObject)jsonArray.get(i);//获取子对象

                    String meals= myjsonObject.getString("Meal");
                    Boolean isMained=false;
                    // The loop scans all characters without breaking, so a repeated code just sets
                    // the flag again. For example, extra "2" with Meal "22" gives true.
                    for(int j=0;j<meals.length();j++){
                        String meal=String.valueOf(meals.charAt(j));
                        if(getIntent().getStringExtra("Meal").equals(meal)){
                            isMained=true;
                        }
                    }
                    String type=myjsonObject.getString("Type");
                    // Both conditions must hold, and "pro" is compared exactly and
                    // case-sensitively. Meal "12" with extra "2" but Type "fruit" is skipped.
                    if(type.equals("pro")&&isMained){
                        String foodname=myjsonObject.getString("Name");
                        String hanliang=myjsonObject.getString("Description");
                        String price=myjsonObject.getString("Price");

                        //设置空对象
                        Foods food=new Foods();
                        food.setType(type);
                        food.setFoodname(foodname);
                        food.setHanliang(hanliang);

                        food.setPrice(price);
                        // Price and ChushiPrice begin equal, as do the Danbai, Tanshui and Zhifang
                        // pairs below.
                        food.setChushiPrice(price);

                        // A non-numeric Kal throws NumberFormatException, caught below as well.
                        food.setKal(Double.parseDouble(myjsonObject.getString("Kal")));
                        // Stored unparsed, so only Kal and the four bile values can throw
                        // NumberFormatException.
                        food.setDanbaizhi(myjsonObject.getString("Danbai"));
                        food.setChushidanbaizhi(myjsonObject.getString("Danbai"));
                        food.setTanshui(myjsonObject.getString("Tanshui"));
                        food.setChushitanshui(myjsonObject.getString("Tanshui"));
                        food.setZhifang(myjsonObject.getString("Zhifang"));
                        food.setChushizhifang(myjsonObject.getString("Zhifang"));
                        food.setMake(myjsonObject.getString("Make"));
                        food.setYuancailiao(myjsonObject.getString("Yuancailiao"));
                        // Values "0", "0", "1", "0.5" give {0.0, 0.0, 1.0, 0.5}. One bad value
                        // throws before add, so that food is left out.
                        double[] bile={Double.parseDouble(myjsonObject.getString("Fruit")),Double.parseDouble(myjsonObject.getString("Veg")),
                                Double.parseDouble(myjsonObject.getString("Pro")),Double.parseDouble(myjsonObject.getString("Main"))};//0果1菜2肉3米
                        food.setBile(bile);
                        foods.add(food);
                    }
                }

            }
        } catch (JSONException | NumberFormatException e) {
            // Foods added before the error stay in the list and are still shown by the adapter
            // below.
            e.printStackTrace();
            Toast.makeText(this, "食物列表加载失败", Toast.LENGTH_SHORT).show();
        }

        // Wraps the same foods list, so no matches means an empty view.
        ClickableFoodAdapter mAdapter = new ClickableFoodAdapter(this,foods);
        recycler_list.setAdapter(mAdapter);

        //单击监听
        mAdapter.setButtonListener(new AddProItemClickListener(this, mAdapter));
        mAdapter.setOnItemClickListener(new FoodDetailClickListener(this));

    }

}
