/*
 * Refund request screen for one food. onCreate fills the nutrition values, name and price from
 * intent extras, loads the food picture by name with Glide, and wires a focus listener and a
 * submit listener. upload and submitOrder each start background threads running task objects that
 * receive this activity. Results come back through handler, a RefundResultHandler built with this
 * activity. userPrefs is a per-user file named by the name stored under "username" in loginPrefs.
 */
package com.alvefen.system.MeActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.aftersale.ui.RefundBackClickListener;
import app.aftersale.ui.RefundInfoSubmitTask;
import app.aftersale.ui.RefundInputFocusClickListener;
import app.aftersale.ui.RefundNotifyTask;
import app.aftersale.ui.RefundRequestTask;
import app.aftersale.ui.RefundResultHandler;
import app.aftersale.ui.RefundSubmitClickListener;

import com.bumptech.glide.Glide;

import com.alvefen.system.R;

import okhttp3.OkHttpClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.alvefen.system.Backend;

/**
 * @desc 退钱订单
 */
public class TuiqianActivity extends AppCompatActivity {
    public CardView submitCard;
    /**
     * The first four texts each show the intent extra of the same name followed by the gram unit
     * 克.
     */
    public TextView danbaizhiText,tanshuiText,zongkeshuText,zhifangText,foodNameText,priceText;
    public RelativeLayout backLayout;
    public ImageView foodImage;
    public EditText numberEdit,prefixEdit;
    public CardView confirmCard;
    public SharedPreferences loginPrefs,userPrefs;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Created when the activity object is constructed, so it exists before onCreate runs and
     * before any task thread starts.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new RefundResultHandler(this);

    public OkHttpClient apiClient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        submitCard = (CardView) findViewById(R.id.refund_submit_info);
        danbaizhiText = (TextView) findViewById(R.id.danbaizhi_info);
        tanshuiText = (TextView) findViewById(R.id.tanshui_info);
        zongkeshuText = (TextView) findViewById(R.id.zongkeshu_info);
        zhifangText = (TextView) findViewById(R.id.zhifang_info);
        foodNameText = (TextView) findViewById(R.id.food_name);
        priceText = (TextView) findViewById(R.id.food_price);
        foodImage = findViewById(R.id.food_image);
        numberEdit = findViewById(R.id.refund_order_info);
        prefixEdit = findViewById(R.id.refund_prefix);
        confirmCard = findViewById(R.id.refund_submit);

        loginPrefs = getSharedPreferences("username",Context.MODE_PRIVATE);
        userPrefs = getSharedPreferences(loginPrefs.getString("username", ""),Context.MODE_PRIVATE);


        backLayout = findViewById(R.id.address_fanhui);
        backLayout.setOnClickListener(new RefundBackClickListener(this));

        // A missing extra is concatenated as the text "null"; for example, no "tanshui" extra
        // shows "null克".
        danbaizhiText.setText(getIntent().getStringExtra("danbaizhi")+"克");
        tanshuiText.setText(getIntent().getStringExtra("tanshui")+"克");
        zongkeshuText.setText(getIntent().getStringExtra("zongkeshu")+"克");
        zhifangText.setText(getIntent().getStringExtra("zhifang")+"克");


        foodNameText.setText(getIntent().getStringExtra("foodname"));
        // Prefixes the price with the fullwidth yen sign U+FFE5, so a price extra of "12" shows
        // "￥12".
        priceText.setText("\uffe5"+getIntent().getStringExtra("price"));

        // The food name extra plus ".jpg" is appended after Backend.url's result. The name must
        // match the stored image name, because it is not URL-encoded here.
        String imageUrl = Backend.url("http://203.0.113.10:8080/image/")+getIntent().getStringExtra("foodname")+".jpg";

        Glide.with(this).load(imageUrl).placeholder(R.drawable.food_loading_img).error(R.drawable.food_loading_img).into(foodImage);

        apiClient = new OkHttpClient();

        submitCard.setOnClickListener(new RefundInputFocusClickListener(this));

        confirmCard.setOnClickListener(new RefundSubmitClickListener(this));

    }

    /**
     * Each call starts its own thread, and nothing here waits for it or ties it to the activity's
     * lifecycle.
     */
    public final void upload(String payway, String expected) {
        new Thread(new RefundRequestTask(this,payway,expected)).start();
    }

    /**
     * All values are gathered on the calling thread, including the EditText contents, and only
     * plain strings are passed to the task.
     */
    public final void submitOrder() {

        Calendar calendar = Calendar.getInstance();
        // The submission date, formatted as year-month-day, which is separate from the
        // "createtime" extra.
        String time = dateFormat.format(calendar.getTime());

        String username = getIntent().getStringExtra("username");
        String foodname = getIntent().getStringExtra("foodname");
        String address = getIntent().getStringExtra("address");
        String prefixStr = prefixEdit.getText().toString();
        String suffixStr = numberEdit.getText().toString();
        // Prefix and number are joined with no separator, so "AB" and "123" give "AB123".
        String orderinfo = prefixStr+suffixStr;
        String phonenumber = getIntent().getStringExtra("phonenumber");
        String createtime = getIntent().getStringExtra("createtime");


        // The two threads start back to back and nothing orders them. The notify task may run
        // before, during or after the info submission.
        new Thread(new RefundInfoSubmitTask(this,username,foodname,address,orderinfo,time,phonenumber,createtime)).start();
        new Thread(new RefundNotifyTask(this)).start();

    }
}
