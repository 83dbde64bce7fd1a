/*
 * Lets the user fill up to three meal slots, typed "pre", "post" and "zengji1", and keeps the
 * chosen Foods together with their micro-element lists. initViews restores both lists from JSON in
 * a preferences file named by the "time" extra plus the stored username, and onCreate reads
 * intervention and sex from the user's own file after that. Each selection arrives as a Message2
 * through EventBus, which hides that slot's check, loads its picture and rescales amounts to the
 * slot's calorie share. Leaving with every check hidden posts a Message4 with both lists;
 * otherwise a confirmation dialog appears.
 */
package com.alvefen.system.FoodsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.food.ui.AddPostClickListener;
import app.food.ui.AddSnackClickListener;
import app.food.ui.DialogDismissClickListener2;
import app.food.ui.DialogDismissFinishClickListener;
import app.food.ui.ExtraActionClickListener;
import app.food.ui.ExtraRefreshClickListener;
import app.food.ui.FoodsListType;
import app.food.ui.MicroElementListType;
import app.food.ui.OpenPreMealListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.Dao.Message2;
import com.alvefen.system.Dao.Message4;
import com.alvefen.system.R;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import com.alvefen.system.Backend;

public class FoodsExtraActivity extends AppCompatActivity
{

    public RelativeLayout preLayout;
    public RelativeLayout postLayout;
    public RelativeLayout zengji1Layout;
    public TextView preTitle;
    public TextView postTitle;
    public TextView zengji1Title;
    public ImageView preImage;
    public ImageView postImage;
    public ImageView zengji1Image;
    public RelativeLayout extraLayout;
    public TextView refreshText;
    public TextView cardText;
    /**
     * A visible check marks a slot that is still unfilled; exitOrConfirm decides only from the
     * visibility of these three.
     */
    public ImageView preCheck,postCheck,zengji1Check;
    public CardView cardView;
    /**
     * Assigned in initViews, so they are null until it has run.
     */
    public SharedPreferences loginPrefs,timePrefs,userPrefs;
    public String time,sex,intervention;
    /**
     * Gives every scaled amount exactly two decimals, so 4.8 is stored as "4.80".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * onEventMainThread removes any entry of the incoming type before it adds the new one, so a
     * new selection replaces the old one.
     */
    public List<Foods> foodsList=new ArrayList<>();
    public List<L_MicroElement> microElementList=new ArrayList<>();

    /**
     * Back goes through exitOrConfirm instead of the default finish, so an incomplete choice asks
     * for confirmation first.
     */
    @Override
    public void onBackPressed()
    {
        // 捕捉返回事件按钮
        exitOrConfirm();
    }

    //==============================================
    //退出前的处理，如果3个都填了，则直接退出，如果没填完，则弹出对话框
    //==============================================
    public final void exitOrConfirm()
    {
        // All three hidden means every slot counts as filled; under "jianfei" onCreate hides
        // zengji1Check at start, so only pre and post have to be chosen.
        if(preCheck.getVisibility()==View.INVISIBLE&&postCheck.getVisibility()==View.INVISIBLE&&zengji1Check.getVisibility()==View.INVISIBLE)
        {
            // Posted before finish so a subscriber gets the current lists while this activity
            // closes.
            Message4 message4=new Message4(foodsList,microElementList);
            EventBus.getDefault().post(message4);
            finish();
        }
        else
            showIncompleteDialog();
    }

    //==============================================
    //初始化view
    //==============================================
    public final void initViews()
    {
        preLayout = (RelativeLayout) findViewById(R.id.preLayout);
        postLayout = (RelativeLayout) findViewById(R.id.postLayout);
        zengji1Layout = (RelativeLayout) findViewById(R.id.zengji1Layout);
        preTitle=(TextView)findViewById(R.id.preTitle);
        postTitle=(TextView)findViewById(R.id.postTitle);
        zengji1Title=(TextView)findViewById(R.id.zengji1Title);
        cardText=(TextView)findViewById(R.id.cardText);
        cardView=(CardView)findViewById(R.id.cardView1);
        preCheck=(ImageView)findViewById(R.id.preCheck);
        postCheck=(ImageView)findViewById(R.id.postCheck);
        zengji1Check=(ImageView)findViewById(R.id.zengji1Check);
        preImage=(ImageView)findViewById(R.id.preImage);
        postImage=(ImageView)findViewById(R.id.postImage);
        zengji1Image=(ImageView)findViewById(R.id.zengji1Image);
        extraLayout=(RelativeLayout)findViewById(R.id.finishLayout);
        refreshText=(TextView)findViewById(R.id.refreshText);
        loginPrefs = getSharedPreferences("username", Context.MODE_PRIVATE);
        time=getIntent().getStringExtra("time");
        // Slot data comes from a file named by joining the time extra and the username, while the
        // user file is named by the username alone.
        timePrefs=getSharedPreferences(time+loginPrefs.getString("username",""), Context.MODE_PRIVATE);
        userPrefs=getSharedPreferences(loginPrefs.getString("username",""), Context.MODE_PRIVATE);
        // An empty stored string means nothing was saved, and the list keeps its empty initial
        // value.
        if(!timePrefs.getString("extramicro","").equals("")) {
            microElementList = new Gson().fromJson(timePrefs.getString("extramicro", ""), new MicroElementListType(FoodsExtraActivity.this).getType());
        }
        if(!timePrefs.getString("extra","").equals("")){
            foodsList = new Gson().fromJson(timePrefs.getString("extra",""),
                    new FoodsListType(FoodsExtraActivity.this).getType());
            // Any saved "extra" list marks all three slots as filled, whatever types it holds.
            preCheck.setVisibility(View.INVISIBLE);
            postCheck.setVisibility(View.INVISIBLE);
            zengji1Check.setVisibility(View.INVISIBLE);
            for(int i=0;i<foodsList.size();i++){
                // The image address is the Backend.url result followed by the food name and
                // ".jpg"; circle5 shows while loading and on failure, and items of any other type
                // get no image.
                String url=Backend.url("http://203.0.113.7:8080/image/")+foodsList.get(i).getFoodname()+".jpg";
                if(foodsList.get(i).getType().equals("pre"))
                    Glide.with(FoodsExtraActivity.this).load(url).placeholder(R.drawable.circle5).error(R.drawable.circle5).into(preImage);
                else if(foodsList.get(i).getType().equals("post"))
                    Glide.with(FoodsExtraActivity.this).load(url).placeholder(R.drawable.circle5).error(R.drawable.circle5).into(postImage);
                else if(foodsList.get(i).getType().equals("zengji1"))
                    Glide.with(FoodsExtraActivity.this).load(url).placeholder(R.drawable.circle5).error(R.drawable.circle5).into(zengji1Image);
            }
        }

    }

    //==========================
    //如果餐食没有选完整，则显示提示对话框
    //==========================
    @SuppressLint("SetTextI18n")
    public final void showIncompleteDialog()
    {
        // 准备要显示的dialog布局文件
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FoodsExtraActivity.this,
                R.style.dialog);
        View view = View.inflate(FoodsExtraActivity.this, R.layout.dialog_default, null);

        TextView text_title = (TextView) view.findViewById(R.id.title);
        // The prompt says that with the meal choice incomplete no calculation can be made, and
        // asks whether to leave anyway.
        text_title.setText("您的健身餐食未选完整将无法为您进行运算，您确定要退出吗？");
        Button commitBtn = (Button) view.findViewById(R.id.commitBtn);
        Button cancleBtn = (Button) view.findViewById(R.id.cancelBtn);

        builder.setView(view);
        builder.create();
        // show returns the displayed dialog, and the two button listeners are given that instance.
        android.app.AlertDialog dialog = builder.show();

        // 点击事件
        commitBtn.setOnClickListener(new DialogDismissFinishClickListener(FoodsExtraActivity.this,dialog));
        cancleBtn.setOnClickListener(new DialogDismissClickListener2(FoodsExtraActivity.this,dialog));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_foods_extra_layout);
        // Registered before initViews so Message2 events can arrive from here on; onDestroy
        // unregisters, so EventBus no longer holds this activity after it is gone.
        EventBus.getDefault().register(FoodsExtraActivity.this);
        // Must run before the userPrefs reads below, because initViews assigns userPrefs.
        initViews();
        intervention=userPrefs.getString("intervention","");
        sex=userPrefs.getString("sex","");
        // For "jianfei" the zengji1 slot is hidden and disabled, and its check is hidden too, so
        // exitOrConfirm treats that slot as filled.
        if(intervention.equals("jianfei")){
            zengji1Image.setVisibility(View.INVISIBLE);
            zengji1Layout.setEnabled(false);

            zengji1Check.setVisibility(View.INVISIBLE);
            cardView.setVisibility(View.INVISIBLE);
            cardText.setVisibility(View.INVISIBLE);
            zengji1Title.setVisibility(View.INVISIBLE);
        }
        // Any other sex value keeps the default images from the layout.
        if(sex.equals("female")){
            preImage.setImageResource(R.drawable.icon_gril2);
            postImage.setImageResource(R.drawable.icon_gril1);
        }
        preLayout.setOnClickListener(new OpenPreMealListener(FoodsExtraActivity.this));
        postLayout.setOnClickListener(new AddPostClickListener(FoodsExtraActivity.this));
        zengji1Layout.setOnClickListener(new AddSnackClickListener(FoodsExtraActivity.this));
        extraLayout.setOnClickListener(new ExtraActionClickListener(FoodsExtraActivity.this));
        refreshText.setOnClickListener(new ExtraRefreshClickListener(FoodsExtraActivity.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(FoodsExtraActivity.this);
    }

    /**
     * MAIN delivers on the UI thread, which the view and Glide calls below need.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message2 message)
    {
        // A type other than the three still goes through the pricing and list updates, only
        // without an image change.
        if(message.getType().equals("pre"))
        {
            preCheck.setVisibility(View.INVISIBLE);
            String url=Backend.url("http://203.0.113.7:8080/image/")+message.getFoods().getFoodname()+".jpg";
            Glide.with(FoodsExtraActivity.this).load(url).placeholder(R.drawable.circle5).error(R.drawable.circle5).into(preImage);
        }
        else if(message.getType().equals("post"))
        {
            postCheck.setVisibility(View.INVISIBLE);
            String url=Backend.url("http://203.0.113.7:8080/image/")+message.getFoods().getFoodname()+".jpg";
            Glide.with(FoodsExtraActivity.this).load(url).placeholder(R.drawable.circle5).error(R.drawable.circle5).into(postImage);
        }
        else if(message.getType().equals("zengji1")){
            zengji1Check.setVisibility(View.INVISIBLE);
            String url=Backend.url("http://203.0.113.7:8080/image/")+message.getFoods().getFoodname()+".jpg";
            Glide.with(FoodsExtraActivity.this).load(url).placeholder(R.drawable.circle5).error(R.drawable.circle5).into(zengji1Image);
        }
        // zongsheru must be stored as a number, because every branch below parses it.
        String sheruString = timePrefs.getString("zongsheru", "");
        double sheru,portion;
        // The slot's share of zongsheru is 0.25 × 0.2 = 5% for pre under "zengji", 0.25 × 0.4 =
        // 10% for the next branch and 0.2 × 0.5 = 10% otherwise; portion is that share divided by
        // the food's kal value.
        if(message.getType().equals("pre")&&intervention.equals("zengji")){
            sheru=Double.parseDouble(sheruString)*0.25*0.2;
            portion=sheru/message.getFoods().getKal();
        }
        else if(message.getType().equals("post")&&intervention.equals("zengji")||message.getType().equals("zengji1")){
            sheru=Double.parseDouble(sheruString)*0.25*0.4;
            portion=sheru/message.getFoods().getKal();
        }
        else{
            sheru=Double.parseDouble(sheruString)*0.2*0.5;
            portion=sheru/message.getFoods().getKal();
        }
        // Example: zongsheru 2000 and pre under zengji give sheru 100; a food with kal 250 gives
        // portion 0.4, so a base price "12" becomes "4.80" and setZongkeshu gets "0", because the
        // int cast truncates.
        message.getFoods().setPrice(decimalFormat.format(portion*Double.parseDouble(message.getFoods().getChushiPrice())));
        message.getFoods().setDanbaizhi(decimalFormat.format(portion*Double.parseDouble(message.getFoods().getChushidanbaizhi())));
        message.getFoods().setZhifang(decimalFormat.format(portion*Double.parseDouble(message.getFoods().getChushizhifang())));
        message.getFoods().setTanshui(decimalFormat.format(portion*Double.parseDouble(message.getFoods().getChushitanshui())));
        message.getFoods().setZongkeshu(String.valueOf((int)portion));
        // Walks the stored list once, removing entries of the incoming type and recomputing the
        // rest from the current zongsheru.
        if(foodsList.size()!=0){
            for(int i=0;i<foodsList.size();i++){
                if(foodsList.get(i).getType().equals(message.getType())){
                    // The i-- undoes the index shift from remove, so the element that moves into
                    // position i is still checked.
                    foodsList.remove(i--);
                }
                else{
                    // Shares per stored type: pre 5% and post 10% under zengji, zengji1 10% under
                    // any intervention, pre and post 10% under jianfei; pre or post under any
                    // other intervention keep their old values.
                    if(foodsList.get(i).getType().equals("pre")&&!message.getType().equals("pre")&&intervention.equals("zengji")){
                        sheru=Double.parseDouble(sheruString)*0.25*0.2;
                        portion=sheru/foodsList.get(i).getKal();
                        foodsList.get(i).setPrice(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushiPrice())));
                        foodsList.get(i).setDanbaizhi(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushidanbaizhi())));
                        foodsList.get(i).setZhifang(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushizhifang())));
                        foodsList.get(i).setTanshui(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushitanshui())));
                        foodsList.get(i).setZongkeshu(String.valueOf((int)portion));
                    }
                    else if(foodsList.get(i).getType().equals("zengji1")&&!message.getType().equals("zengji1")){
                        sheru=Double.parseDouble(sheruString)*0.25*0.4;
                        portion=sheru/foodsList.get(i).getKal();
                        foodsList.get(i).setPrice(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushiPrice())));
                        foodsList.get(i).setDanbaizhi(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushidanbaizhi())));
                        foodsList.get(i).setZhifang(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushizhifang())));
                        foodsList.get(i).setTanshui(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushitanshui())));
                        foodsList.get(i).setZongkeshu(String.valueOf((int)portion));
                    }
                    else if(foodsList.get(i).getType().equals("post")&&!message.getType().equals("post")&&intervention.equals("zengji")){
                        sheru=Double.parseDouble(sheruString)*0.25*0.4;
                        portion=sheru/foodsList.get(i).getKal();
                        foodsList.get(i).setPrice(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushiPrice())));
                        foodsList.get(i).setDanbaizhi(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushidanbaizhi())));
                        foodsList.get(i).setZhifang(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushizhifang())));
                        foodsList.get(i).setTanshui(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushitanshui())));
                        foodsList.get(i).setZongkeshu(String.valueOf((int)portion));
                    }
                    else if(foodsList.get(i).getType().equals("pre")&&!message.getType().equals("pre")&&intervention.equals("jianfei")){
                        sheru=Double.parseDouble(sheruString)*0.2*0.5;
                        portion=sheru/foodsList.get(i).getKal();
                        foodsList.get(i).setPrice(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushiPrice())));
                        foodsList.get(i).setDanbaizhi(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushidanbaizhi())));
                        foodsList.get(i).setZhifang(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushizhifang())));
                        foodsList.get(i).setTanshui(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushitanshui())));
                        foodsList.get(i).setZongkeshu(String.valueOf((int)portion));
                    }
                    else if(foodsList.get(i).getType().equals("post")&&!message.getType().equals("post")&&intervention.equals("jianfei")){
                        sheru=Double.parseDouble(sheruString)*0.2*0.5;
                        portion=sheru/foodsList.get(i).getKal();
                        foodsList.get(i).setPrice(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushiPrice())));
                        foodsList.get(i).setDanbaizhi(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushidanbaizhi())));
                        foodsList.get(i).setZhifang(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushizhifang())));
                        foodsList.get(i).setTanshui(decimalFormat.format(portion*Double.parseDouble(foodsList.get(i).getChushitanshui())));
                        foodsList.get(i).setZongkeshu(String.valueOf((int)portion));
                    }
                }
            }
        }
        // Added after the loop, so the new item is neither removed nor rescaled by it.
        foodsList.add(message.getFoods());

        // Micro-elements are kept per slot type as well, and the new entry takes the place of the
        // stored entry for this type.
        L_MicroElement microElement=new L_MicroElement(message.getType(),message.getMicroElements());
        if(microElementList.size()!=0){
            for(int i=0;i<microElementList.size();i++){
                if(microElementList.get(i).getType().equals(message.getType())){
                    microElementList.remove(i);
                }
            }
        }
        microElementList.add(microElement);
    }

}
