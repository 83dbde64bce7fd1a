/*
 * Lists every food whose Meal string holds the launching intent's "Meal" extra, tags each one as
 * "post", and handles picks from the list. onCreate sets up the RecyclerView and close button,
 * then starts a thread that runs PostFoodsFetcher with a PostTextHandler. parseFoods builds the
 * Foods and installs a ClickableFoodAdapter with the item listeners. Each Message5 from EventBus
 * starts an Addpost1MicroElementFetchTask thread with an Addpost1ResultHandler. The public fields
 * and static accessors let those helpers reach this activity's state.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ui.Addpost1FoodClickListener;
import app.food.ui.Addpost1MicroElementFetchTask;
import app.food.ui.Addpost1ResultHandler;
import app.food.ui.PostCloseClickListener;
import app.food.ui.PostFoodsFetcher;
import app.food.ui.PostItemClickListener;
import app.food.ui.PostTextHandler;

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

public class addpost1_activity extends AppCompatActivity {
    public RelativeLayout finish;
    public RecyclerView recycler_list;
    public List<MicroElement> microElements = new ArrayList<MicroElement>();//营养成分
    public OkHttpClient helper;

    /**
     * Appended to by parseFoods and never cleared, so a second parse adds its matches after the
     * first.
     */
    public List<Foods> foods = new ArrayList<Foods>();// 要显示的food

    // 供监听器和后台任务访问
    public static OkHttpClient getHelper(addpost1_activity activity) {
        return activity.helper;
    }

    /**
     * Replaces the list reference instead of filling the old list, then returns the new list. A
     * caller that kept the old list from getMicroElements still holds the old one.
     */
    public static List<MicroElement> setMicroElements(addpost1_activity activity, List<MicroElement> microElements) {
        activity.microElements = microElements;
        return microElements;
    }

    /**
     * parseFoods touches views and shows a Toast, so this must be called on the main thread.
     */
    public static void parseFoodsOf(addpost1_activity activity, String response) {
        activity.parseFoods(response);
    }

    public static List<MicroElement> getMicroElements(addpost1_activity activity) {
        return activity.microElements;
    }

    public static List<Foods> getFoods(addpost1_activity activity) {
        return activity.foods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by the unregister in onDestroy. The @Subscribe method below is what lets
        // EventBus accept this object.
        EventBus.getDefault().register(this);

        // Set before the fetch thread starts, so getHelper does not return null after onCreate.
        helper = new OkHttpClient();

        setContentView(R.layout.activity_addfruit);
        // Needed before the fetch begins, since parseFoods calls setAdapter on it.
        recycler_list = findViewById(R.id.recycler_list);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_list.setLayoutManager(mLayoutManager);

        finish=findViewById(R.id.finish);

        finish.setOnClickListener(new PostCloseClickListener(this));

        PostTextHandler handler = new PostTextHandler(this);

        Runnable runnable = new PostFoodsFetcher(this, handler);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void onDestroy() {
        // Stops Message5 delivery before the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Subscribe 是用来标记所订阅的方法
    // ThreadMode 是指定订阅方法的线程模型
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)//在UI线程中执行
    public void onEventMainThread(Message5 message) {
        Addpost1ResultHandler handler = new Addpost1ResultHandler(this, message);
        // The handler runs on the main thread through MAIN_ORDERED, but the fetch goes to a new
        // Thread for each event, so several fetches can run at once.
        Runnable runnable = new Addpost1MicroElementFetchTask(this, message, handler);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * The Type field is never read here, so any object whose Meal holds the extra is kept. For
     * example, extra "1" with Meal "312" matches at j = 1.
     */
    public final void parseFoods(String response){
        try {
            JSONArray jsonArray = new JSONArray(response);
            if(jsonArray.length()>0){
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject myjsonObject = (JSONObject)jsonArray.get(i);//获取子对象

                    String meals= myjsonObject.getString("Meal");
                    // The loop stops at the first match, so a Meal string holding the code twice,
                    // like "22", adds the food once.
                    for(int j=0;j<meals.length();j++){//寻找符合条件的foodslist
                        String meal=String.valueOf(meals.charAt(j));
                        if(getIntent().getStringExtra("Meal").equals(meal)){
                            String foodname=myjsonObject.getString("Name");
                            String hanliang=myjsonObject.getString("Description");
                            String price=myjsonObject.getString("Price");

                            //设置空对象
                            Foods food=new Foods();
                            // The type is fixed to "post" instead of being taken from the JSON.
                            food.setType("post");
                            food.setFoodname(foodname);
                            food.setHanliang(hanliang);

                            food.setPrice(price);
                            // Both prices start equal; Danbai, Tanshui and Zhifang below are
                            // paired the same way.
                            food.setChushiPrice(price);

                            // A non-numeric Kal throws NumberFormatException, which the catch
                            // handles as well.
                            food.setKal(Double.parseDouble(myjsonObject.getString("Kal")));
                            // These three are stored as strings and not parsed, so a non-numeric
                            // value here raises no error.
                            food.setDanbaizhi(myjsonObject.getString("Danbai"));
                            food.setChushidanbaizhi(myjsonObject.getString("Danbai"));
                            food.setTanshui(myjsonObject.getString("Tanshui"));
                            food.setChushitanshui(myjsonObject.getString("Tanshui"));
                            food.setZhifang(myjsonObject.getString("Zhifang"));
                            food.setChushizhifang(myjsonObject.getString("Zhifang"));
                            food.setMake(myjsonObject.getString("Make"));
                            food.setYuancailiao(myjsonObject.getString("Yuancailiao"));
                            // No bile array is set on these foods.
                            foods.add(food);
                            break;
                        }}
                }
            }
        } catch (JSONException | NumberFormatException e) {
            // Foods added before the failure stay in the list, and the adapter below still shows
            // them.
            e.printStackTrace();
            Toast.makeText(this, "食物列表加载失败", Toast.LENGTH_SHORT).show();
        }

        // The adapter wraps the same foods list, so an empty list gives an empty screen.
        ClickableFoodAdapter mAdapter=new ClickableFoodAdapter(this,foods);
        recycler_list.setAdapter(mAdapter);

        //单击监听
        mAdapter.setButtonListener(new PostItemClickListener(this, mAdapter));
        mAdapter.setOnItemClickListener(new Addpost1FoodClickListener(this));
    }

}
