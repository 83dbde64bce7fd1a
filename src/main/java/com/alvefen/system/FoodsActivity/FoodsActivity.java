/*
 * Runs the meal-composition screen for one meal on one date. The user picks a food for each of
 * four categories: veg, pro, main and fruit. Each choice arrives as an EventBus event; the
 * category's card slides away while the food, its ratio array and its nutrient summary are
 * recorded. onCreate wires the views, restores any meal saved under the meal title and draws the
 * ratio image. onBackPressed asks to quit while any category card is visible; otherwise it picks,
 * from 84 candidate category weightings, the one whose solved ratios vary least, posts it with the
 * foods and nutrients, and returns to Main1Activity.
 */
package com.alvefen.system.FoodsActivity;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import app.adapter.FoodListAdapter;
import app.food.ui.DialogDismissClickListener;
import app.food.ui.DismissFinishClickListener;
import app.food.ui.FoodsListTypeToken;
import app.food.ui.FoodsSwipeMenuCreator;
import app.food.ui.FoodsSwipeMenuListener;
import app.food.ui.MicroElementListTypeToken;
import app.food.ui.OpenFruitListener;
import app.food.ui.OpenProteinListener;
import app.food.ui.OpenRiceListener;
import app.food.ui.OpenVegetableListener;
import app.food.ui.SaveBiliClickListener;
import app.food.ui.SubmitBiliClickListener;
import app.decoration.SpacingItemDecoration;

import com.alvefen.system.R;
import com.alvefen.system.Dao.Bili;
import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.Dao.Message;
import com.alvefen.system.Dao.Message1;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.Dao.MinBili;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.Main1Activity.MeFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the state shared by the lifecycle callbacks, the EventBus handler and the listener
 * objects, each of which is given this activity when it is constructed.
 */
public class FoodsActivity extends AppCompatActivity {
    /**
     * Four category cards, one per food type; their visibility records which categories are still
     * open, and it is read by updateBackground, onBackPressed and the event handler.
     */
    public CardView vegCard,proteinCard,fruitCard,mainCard;
    public CardView summaryCard;
    public RelativeLayout rootLayout;
    /**
     * Its text is also the preference key under which the meal is saved and restored.
     */
    public TextView mealTitle;
    public SwipeMenuRecyclerView foodList;
    /**
     * Pattern "0.00" gives at least one integer digit and exactly two decimals, so 6.3467 becomes
     * "6.35"; used for the candidate log in computeRatios.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Preference file "username" stores the current user's name under the key "username"; that
     * value names the two files below.
     */
    public SharedPreferences userPrefs;
    /**
     * Per-user file named by the stored username; holds the "age" and "sex" strings read in
     * initViews.
     */
    public SharedPreferences userInfoPrefs;
    /**
     * Per-day, per-user file named date + username. A meal's food list is stored as JSON under the
     * meal title, and its nutrient summaries under the meal title plus "micro".
     */
    public SharedPreferences mealPrefs;

    /**
     * Read once in initViews and used by computeRatios to choose the baseline weights.
     */
    public int age;
    /**
     * Compared against "male" and "female" in computeRatios for ages 14 and up.
     */
    public String sex;
    public String date;
    /**
     * Foods shown in foodList; replaced by the deserialized list when a saved meal exists, which
     * is why the adapter is built only after that step.
     */
    public List<Foods> foods = new ArrayList<>();
    public FoodListAdapter adapter;
    /**
     * Built in initViews: the card slides right by its own width while fading out, over 1000 ms;
     * started on a card when its category is chosen.
     */
    public AnimationSet slideOutSet = new AnimationSet(true);
    /**
     * Mirror of slideOutSet: the view slides in from one width to the right while fading in.
     */
    public AnimationSet slideInSet = new AnimationSet(true);
    public TranslateAnimation slideOutTranslate;
    public TranslateAnimation slideInTranslate;
    public AlphaAnimation fadeOutAnimation;
    public AlphaAnimation fadeInAnimation;

    /**
     * One entry per chosen category, each holding that food's ratio array and its type string;
     * onBackPressed reads the first four entries.
     */
    public List<Bili> bilis = new ArrayList<>();
    /**
     * Nutrient summaries tagged with a category type. They are filled by the event handler or
     * restored from preferences, then attached to the outgoing Message.
     */
    public List<L_MicroElement> microElements = new ArrayList<>();
    /**
     * Image swapped by updateBackground to match which category cards are still visible.
     */
    public ImageView ratioImage;


    /**
     * Restores a meal previously stored under the current meal title. It needs mealTitle to hold
     * its final text and mealPrefs to be open, which is why onCreate calls initViews first. With a
     * saved meal, foods, bilis and the card and summary visibilities are rebuilt to the finished
     * state; without one, the adapter wraps the empty foods list. Either way, the swipe menu, its
     * click listener and the adapter are then installed on foodList.
     */
    public final void loadSavedMeal(){
        String mealTime = mealTitle.getText().toString();
        // An absent key and an empty stored string both take the else branch.
        if (!mealPrefs.getString(mealTime,"").equals("")){
            foods = new Gson().fromJson(mealPrefs.getString(mealTime,""),new FoodsListTypeToken(this).getType());
            // Each restored food's price is reset from getChushiPrice, so the deserialized price
            // value is replaced.
            for (int i = 0; i < foods.size(); i++) {
                foods.get(i).setPrice(foods.get(i).getChushiPrice());
            }
            adapter = new FoodListAdapter(this, foods);
            // A saved meal is treated as complete: all four category cards are hidden and the
            // summary card is shown, whatever types the list actually contains.
            summaryCard.setVisibility(View.VISIBLE);
            vegCard.setVisibility(View.INVISIBLE);
            proteinCard.setVisibility(View.INVISIBLE);
            mainCard.setVisibility(View.INVISIBLE);
            fruitCard.setVisibility(View.INVISIBLE);
            // Rebuilds one Bili for each food whose type is one of the four known strings, copying
            // its getBile array. A food with any other type creates a Bili that is never added.
            for (int i = 0; i < foods.size(); i++) {
                Bili bili = new Bili();
                if (foods.get(i).getType().equals("veg")){
                    bili.setBili(foods.get(i).getBile());
                    bili.setType("veg");
                    bilis.add(bili);
                }
                if (foods.get(i).getType().equals("pro")){
                    bili.setBili(foods.get(i).getBile());
                    bili.setType("pro");
                    bilis.add(bili);
                }
                if (foods.get(i).getType().equals("main")){
                    bili.setBili(foods.get(i).getBile());
                    bili.setType("main");
                    bilis.add(bili);
                }
                if (foods.get(i).getType().equals("fruit")){
                    bili.setBili(foods.get(i).getBile());
                    bili.setType("fruit");
                    bilis.add(bili);
                }
            }
        }else {
            adapter = new FoodListAdapter(this, foods);
        }
        // Nutrient summaries live under a separate key and are restored independently of the food
        // list; if that key is absent, microElements keeps its current contents.
        if (!mealPrefs.getString(mealTime + "micro","").equals("")){
            microElements = new Gson().fromJson(mealPrefs.getString(mealTime + "micro","")
                    ,new MicroElementListTypeToken(this).getType());
        }
        FoodsSwipeMenuCreator creator = new FoodsSwipeMenuCreator(this);
        foodList.setSwipeMenuCreator(creator);
        foodList.setSwipeMenuItemClickListener(new FoodsSwipeMenuListener(this));
        foodList.setAdapter(adapter);
    }

    /**
     * Chooses the ratio image from the four card visibilities. Each of the 16 VISIBLE/INVISIBLE
     * combinations has its own branch. The drawable names spell the combination in the order
     * fruit, main, protein, veg, with x for a hidden card; for example, fruit and veg visible with
     * main and protein hidden selects ratio_fxxv. At most one condition can hold, so the order of
     * the checks does not matter. A card in any other state, such as GONE, matches no branch, and
     * the image is left as it was.
     */
    public final void updateBackground(){
        if (fruitCard.getVisibility() == View.VISIBLE && mainCard.getVisibility() == View.VISIBLE
                && proteinCard.getVisibility() == View.VISIBLE && vegCard.getVisibility() == View.VISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_fmpv);
        }
        if (fruitCard.getVisibility() == View.INVISIBLE && mainCard.getVisibility() == View.INVISIBLE
                && proteinCard.getVisibility() == View.INVISIBLE && vegCard.getVisibility() == View.INVISIBLE) {
            ratioImage.setImageResource(R.drawable.ratio_xxxx);
        }
        if (fruitCard.getVisibility() == View.VISIBLE && mainCard.getVisibility() == View.VISIBLE
                && proteinCard.getVisibility() == View.INVISIBLE && vegCard.getVisibility() == View.INVISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_fmxx);
        }
        if (fruitCard.getVisibility() == View.VISIBLE && mainCard.getVisibility() == View.INVISIBLE
                && proteinCard.getVisibility() == View.VISIBLE && vegCard.getVisibility() == View.INVISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_fxpx);
        }
        if (fruitCard.getVisibility() == View.INVISIBLE && mainCard.getVisibility() == View.VISIBLE
                && proteinCard.getVisibility() == View.VISIBLE && vegCard.getVisibility() == View.INVISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_xmpx);
        }
        if (fruitCard.getVisibility() == View.VISIBLE && mainCard.getVisibility() == View.INVISIBLE
                && proteinCard.getVisibility() == View.INVISIBLE && vegCard.getVisibility() == View.VISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_fxxv);
        }
        if (fruitCard.getVisibility() == View.INVISIBLE && mainCard.getVisibility() == View.VISIBLE
                && proteinCard.getVisibility() == View.INVISIBLE && vegCard.getVisibility() == View.VISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_xmxv);
        }
        if (fruitCard.getVisibility() == View.INVISIBLE && mainCard.getVisibility() == View.INVISIBLE
                && proteinCard.getVisibility() == View.VISIBLE && vegCard.getVisibility() == View.VISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_xxpv);
        }
        if (fruitCard.getVisibility() == View.VISIBLE && mainCard.getVisibility() == View.INVISIBLE
                && proteinCard.getVisibility() == View.INVISIBLE && vegCard.getVisibility() == View.INVISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_fxxx);
        }
        if (fruitCard.getVisibility() == View.INVISIBLE && mainCard.getVisibility() == View.VISIBLE
                && proteinCard.getVisibility() == View.INVISIBLE && vegCard.getVisibility() == View.INVISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_xmxx);
        }
        if (fruitCard.getVisibility() == View.INVISIBLE && mainCard.getVisibility() == View.INVISIBLE
                && proteinCard.getVisibility() == View.VISIBLE && vegCard.getVisibility() == View.INVISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_xxpx);
        }
        if (fruitCard.getVisibility() == View.INVISIBLE && mainCard.getVisibility() == View.INVISIBLE
                && proteinCard.getVisibility() == View.INVISIBLE && vegCard.getVisibility() == View.VISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_xxxv);
        }
        if (fruitCard.getVisibility() == View.VISIBLE && mainCard.getVisibility() == View.VISIBLE
                && proteinCard.getVisibility() == View.VISIBLE && vegCard.getVisibility() == View.INVISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_fmpx);
        }
        if (fruitCard.getVisibility() == View.VISIBLE && mainCard.getVisibility() == View.VISIBLE
                && proteinCard.getVisibility() == View.INVISIBLE && vegCard.getVisibility() == View.VISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_fmxv);
        }
        if (fruitCard.getVisibility() == View.VISIBLE && mainCard.getVisibility() == View.INVISIBLE
                && proteinCard.getVisibility() == View.VISIBLE && vegCard.getVisibility() == View.VISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_fxpv);
        }
        if (fruitCard.getVisibility() == View.INVISIBLE && mainCard.getVisibility() == View.VISIBLE
                && proteinCard.getVisibility() == View.VISIBLE && vegCard.getVisibility() == View.VISIBLE){
            ratioImage.setImageResource(R.drawable.ratio_xmpv);
        }
    }

    /**
     * Binds the views, opens the three preference files, reads the user's age and sex, builds the
     * two animation sets and configures foodList. date must already be set because it forms part
     * of the meal file name; a null date is concatenated as the text "null". The summary card
     * starts hidden and is shown once all four categories are done.
     */
    public final void initViews(){
        foodList = findViewById(R.id.foodlist);
        fruitCard = findViewById(R.id.fruit_card);
        proteinCard = findViewById(R.id.protein_card);
        mainCard = findViewById(R.id.main_card);
        vegCard = findViewById(R.id.veg_card);
        summaryCard = findViewById(R.id.summary_card);
        summaryCard.setVisibility(View.INVISIBLE);
        ratioImage = findViewById(R.id.ratio_image);
        userPrefs = getSharedPreferences("username",MODE_PRIVATE);
        // The stored username, or an empty string if none is stored, names the per-user file.
        userInfoPrefs = getSharedPreferences(userPrefs.getString("username",""),MODE_PRIVATE);
        mealPrefs = getSharedPreferences(date + userPrefs.getString("username","")
                ,MODE_PRIVATE);
        // The stored age must be an integer string; a missing age yields "", and Integer.parseInt
        // then throws NumberFormatException, which stops onCreate.
        age = Integer.parseInt(userInfoPrefs.getString("age",""));
        sex = userInfoPrefs.getString("sex","");

        // A duration set on an AnimationSet is applied to every child added to it; the children
        // are also given 1000 ms, so the values agree.
        slideOutSet.setDuration(1000);
        slideInSet.setDuration(1000);
//        设置移动
        slideOutTranslate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        slideOutTranslate.setDuration(1000);
//        设置渐变
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(1000);
        // slideOutSet combines the rightward slide (X from 0 to one own width, no Y movement) with
        // a fade from opaque to transparent, so both run together.
        slideOutSet.addAnimation(slideOutTranslate);
        slideOutSet.addAnimation(fadeOutAnimation);
//        设置移动
        slideInTranslate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        slideInTranslate.setDuration(1000);
//        设置渐变
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(1000);

        // slideInSet pairs the slide from one width to the right back to the resting position with
        // a fade from transparent to opaque.
        slideInSet.addAnimation(slideInTranslate);
        slideInSet.addAnimation(fadeInAnimation);

        // Items are laid out in a vertical list; the spacing value 50 is interpreted by
        // SpacingItemDecoration.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        foodList.setLayoutManager(mLinearLayoutManager);

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(50);
        foodList.addItemDecoration(itemDecoration);
    }


    /**
     * Shows the custom quit dialog with the R.style.dialog theme. Its message says that the diet
     * ratio is not fully selected, so no calculation can be made, and asks whether to quit.
     * builder.show() creates and displays a dialog. The button listeners are attached afterwards
     * so they hold that displayed instance: the cancel button gets DialogDismissClickListener and
     * the submit button gets DismissFinishClickListener.
     */
    public final void showQuitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this, R.style.dialog
        );
        View dialogView = View.inflate(this, R.layout.dialog_quit, null);
        TextView messageTv = dialogView.findViewById(R.id.message_tv);
        Button cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        Button submitBtn = dialogView.findViewById(R.id.submit_btn);

        messageTv.setText("您的膳食配比未选完整将无法为您进行运算，您确定要退出吗？");
        builder.setView(dialogView);
        builder.create();

        AlertDialog dialog = builder.show();
        cancelBtn.setOnClickListener(new DialogDismissClickListener(this,dialog));
        submitBtn.setOnClickListener(new DismissFinishClickListener(this,dialog));
    }

    /**
     * Back takes one of two paths. If any category card is still visible, the meal is incomplete
     * and the quit dialog is shown instead of leaving. Otherwise the ratio arrays are gathered
     * into d and the best weighting is computed. A Message with the foods, meal title, nutrient
     * summaries and ratio is then posted on EventBus together with the date string, Main1Activity
     * is started and this activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (vegCard.getVisibility() == View.VISIBLE ||fruitCard.getVisibility() == View.VISIBLE
                ||proteinCard.getVisibility() == View.VISIBLE||mainCard.getVisibility() == View.VISIBLE){
            showQuitDialog();
        }else {
            summaryCard.setClickable(false);
            String mealTime = mealTitle.getText().toString();
            Message message = new Message(foods,mealTime);
            // Each type goes to a fixed slot in d: fruit to 0, veg to 1, pro to 2, main to 3,
            // whatever order bilis holds them in. For example, bilis with types main, veg, fruit,
            // pro puts entry 0 in d[3], entry 1 in d[1], entry 2 in d[0] and entry 3 in d[2]. Only
            // the first four entries are read, so at least four must exist. A type missing among
            // them leaves its slot null, and a repeated type keeps the later array.
            double[][] d = new double[4][];
            for (int i = 0; i < 4; i++) {
                if (bilis.get(i).getType().equals("veg")){
                    d[1] = bilis.get(i).getBili();
                }
                if(bilis.get(i).getType().equals("pro")){
                    d[2] = bilis.get(i).getBili();
                }
                if (bilis.get(i).getType().equals("main")){
                    d[3] = bilis.get(i).getBili();
                }
                if (bilis.get(i).getType().equals("fruit")){
                    d[0] = bilis.get(i).getBili();
                }
            }
            // computeRatios uses the age and sex read in initViews and solves each candidate
            // weighting against d.
            double[] ratio = computeRatios(d);
            message.setL_microElements(microElements);
            message.setBili(ratio);
            // These are two separate posts: subscribers for Message receive the meal result, and
            // subscribers for String receive the date.
            EventBus.getDefault().post(message);
            EventBus.getDefault().post(date);
            Intent intent = new Intent(this, Main1Activity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Registers with EventBus first so chosen foods can be delivered. The title and date are then
     * taken from the Intent before initViews runs, because initViews uses date and loadSavedMeal
     * uses the title text. updateBackground runs after loadSavedMeal so the image matches the
     * restored card visibilities. Each category card, the summary card and the root layout then
     * get their own listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_foods);
        mealTitle = findViewById(R.id.meal_title);
        rootLayout = findViewById(R.id.root_layout);
        Intent intent = getIntent();
        String mealTime = intent.getStringExtra("option");
        date = intent.getStringExtra("Date");
        // The title changes only for the three accepted meal names (breakfast, lunch, dinner). Any
        // other or missing option keeps the layout's default title, which then becomes the
        // preference key.
        if ((mealTime != null && mealTime.equals("早餐")) || (mealTime != null && mealTime.equals("午餐")) ||(mealTime != null && mealTime.equals("晚餐"))){
            mealTitle.setText(mealTime);
        }
        initViews();
        loadSavedMeal();
        updateBackground();
        vegCard.setOnClickListener(new OpenVegetableListener(this));
        mainCard.setOnClickListener(new OpenRiceListener(this));
        proteinCard.setOnClickListener(new OpenProteinListener(this));
        fruitCard.setOnClickListener(new OpenFruitListener(this));
        summaryCard.setOnClickListener(new SaveBiliClickListener(this));
        rootLayout.setOnClickListener(new SubmitBiliClickListener(this));
    }

    /**
     * Unregisters before super.onDestroy, matching the register call in onCreate, so EventBus
     * keeps no reference to the finished activity.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Converts dp to pixels using the screen density; for example, 16 dp on a density-2.0 display
     * gives 32.0 px.
     */
    public final float dpToPx(int dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,getResources().getDisplayMetrics());
    }

    /**
     * Nutrient summary built for the most recently chosen food; replaced on every event.
     */
    public List<MicroElement> currentMacroelements;
    /**
     * Receives each food chosen for a category. MAIN_ORDERED runs the handler on the main thread,
     * queued after the posting call returns, so it can touch views. The food is appended to the
     * list. The branch for its type then disables and hides that card, records the food's ratio
     * array as a Bili, and adds the summarized nutrients tagged with the type. Once all four cards
     * are hidden the summary card appears, and the ratio image is refreshed in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Message1 eventBase) {
        Bili bili = new Bili();
        // Both branches pass foods.size() as the position, which is 0 when the list is empty.
        if (foods.isEmpty()) {
            adapter.insertItem(0,eventBase.getFoods());
        }else {
            adapter.insertItem(foods.size(),eventBase.getFoods());
        }

        // The animation is started before the visibility change because the framework keeps
        // drawing a view whose animation is running, so the slide-out plays in full even though
        // the card is already INVISIBLE. setClickable(false) stops the card from handling taps.
        if (eventBase.getFoods().getType().equals("veg")) {
            vegCard.setClickable(false);
            vegCard.startAnimation(slideOutSet);
            vegCard.setVisibility(View.INVISIBLE);
            bili.setBili(eventBase.getBili());
            bili.setType("veg");
            bilis.add(bili);
            currentMacroelements = summarizeMicroElements(eventBase.getMicroElements());
            L_MicroElement l_microElement = new L_MicroElement("veg", currentMacroelements);
            microElements.add(l_microElement);
        }

        // The same steps repeat for each type. A type matching none of the four strings still adds
        // the food to the list, but it records no ratio or nutrients and hides no card.
        if (eventBase.getFoods().getType().equals("pro")) {
            proteinCard.setClickable(false);
            proteinCard.startAnimation(slideOutSet);
            proteinCard.setVisibility(View.INVISIBLE);
            bili.setBili(eventBase.getBili());
            bili.setType("pro");
            bilis.add(bili);
            currentMacroelements = summarizeMicroElements(eventBase.getMicroElements());
            L_MicroElement l_microElement = new L_MicroElement("pro", currentMacroelements);
            microElements.add(l_microElement);
        }
        if (eventBase.getFoods().getType().equals("main")) {
            mainCard.setClickable(false);
            mainCard.startAnimation(slideOutSet);
            mainCard.setVisibility(View.INVISIBLE);
            bili.setBili(eventBase.getBili());
            bili.setType("main");
            bilis.add(bili);
            currentMacroelements = summarizeMicroElements(eventBase.getMicroElements());
            L_MicroElement l_microElement = new L_MicroElement("main", currentMacroelements);
            microElements.add(l_microElement);
        }
        if (eventBase.getFoods().getType().equals("fruit")) {
            fruitCard.setClickable(false);
            fruitCard.startAnimation(slideOutSet);
            fruitCard.setVisibility(View.INVISIBLE);
            bili.setBili(eventBase.getBili());
            bili.setType("fruit");
            bilis.add(bili);
            currentMacroelements = summarizeMicroElements(eventBase.getMicroElements());
            L_MicroElement l_microElement = new L_MicroElement("fruit", currentMacroelements);
            microElements.add(l_microElement);
        }

        // The summary card appears only when every category card is INVISIBLE, which is also the
        // condition under which onBackPressed goes on to compute.
        if (fruitCard.getVisibility() == View.INVISIBLE && proteinCard.getVisibility() == View.INVISIBLE
                &&mainCard.getVisibility() == View.INVISIBLE&&vegCard.getVisibility() == View.INVISIBLE)
            summaryCard.setVisibility(View.VISIBLE);
        updateBackground();
    }

    /**
     * Builds a display list from raw nutrient entries. Each entry whose name exactly matches a
     * known English name is copied, in input order, as a new MicroElement with a Chinese display
     * name and the same keshu. Unmatched names are dropped, and a name appearing twice yields two
     * entries. Five n-3 and five n-6 fatty-acid entries are summed instead of copied. Three totals
     * are always appended last: Omega-3, Omega-6 and their sum as unsaturated fatty acids. An
     * empty input gives just those three, each with value 0.
     */
    public static List<MicroElement> summarizeMicroElements(List<MicroElement> microElementList){
        List<MicroElement> mMacroelements = new ArrayList<>();
        MicroElement w3 = new MicroElement();
        w3.setName("Omega-3");
        // The running totals start at 0, so an absent fatty acid contributes nothing.
        Double w3temp = 0d;
        MicroElement w6 = new MicroElement();
        w6.setName("Omega-6");
        MicroElement uw = new MicroElement();
        uw.setName("不饱和脂肪酸");
        Double w6temp = 0d;
        for (int i = 0; i < microElementList.size(); i++) {
            if (microElementList.get(i).getName().equals("Protein")){
                MicroElement microElement = new MicroElement();
                microElement.setName("蛋白质");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Total lipid (fat)")){
                MicroElement microElement = new MicroElement();
                microElement.setName("脂肪");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Carbohydrate, by difference")){
                MicroElement microElement = new MicroElement();
                microElement.setName("碳水化合物");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Energy")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("能量");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Fiber, total dietary")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("膳食纤维");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Calcium, Ca")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("钙");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Iron, Fe")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("铁");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Magnesium, Mg")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("镁");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Phosphorus, P")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("磷");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Potassium, K")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("钾");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Sodium, Na")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("钠");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Zinc, Zn")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("锌");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Copper, Cu")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("铜");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Fluoride, F")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("氟");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Manganese, Mn")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("锰");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Selenium, Se")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("硒");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Vitamin A, RAE")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("维他命A");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Vitamin E (alpha-tocopherol)")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("维他命E");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Vitamin D (D2 + D3)")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("维他命D");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Vitamin C, total ascorbic acid")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("维他命C");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Thiamin")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("硫胺素");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Riboflavin")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("核黄素");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Niacin")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("烟酸");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Pantothenic acid")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("泛酸");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Vitamin B-6")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("维他命B-6");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Folate, total")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("叶酸");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Vitamin B-12")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("维他命B-12");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Choline, total")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("胆碱");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Vitamin K (phylloquinone)")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("维他命K");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Cholesterol")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("胆固醇");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Fatty acids, total trans")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("转脂肪酸");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            if (microElementList.get(i).getName().equals("Fatty acids, total saturated")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("饱和脂肪酸");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            // Total monounsaturated fatty acids are labelled Omega-9 in the output.
            if (microElementList.get(i).getName().equals("Fatty acids, total monounsaturated")) {
                MicroElement microElement = new MicroElement();
                microElement.setName("Omega-9");
                microElement.setKeshu(microElementList.get(i).getKeshu());
                mMacroelements.add(microElement);
            }
            // Omega-3 accumulates the EPA, DHA, DPA, ALA and 20:3 n-3 entries.
            if (microElementList.get(i).getName().equals("20:5 n-3 (EPA)")) {
                w3temp = w3temp + microElementList.get(i).getKeshu();
            }
            if (microElementList.get(i).getName().equals("22:6 n-3 (DHA)")) {
                w3temp = w3temp + microElementList.get(i).getKeshu();
            }
            if (microElementList.get(i).getName().equals("22:5 n-3 (DPA)")) {
                w3temp = w3temp + microElementList.get(i).getKeshu();
            }
            if (microElementList.get(i).getName().equals("18:3 n-3 c,c,c (ALA)")) {
                w3temp = w3temp + microElementList.get(i).getKeshu();
            }
            if (microElementList.get(i).getName().equals("20:3 n-3")) {
                w3temp = w3temp + microElementList.get(i).getKeshu();
            }
            // Omega-6 accumulates the 20:2, 20:4, 20:3, 18:3 and 18:2 n-6 entries.
            if (microElementList.get(i).getName().equals("20:2 n-6 c,c")) {
                w6temp = w6temp + microElementList.get(i).getKeshu();
            }
            if (microElementList.get(i).getName().equals("20:4 n-6")) {
                w6temp = w6temp + microElementList.get(i).getKeshu();
            }
            if (microElementList.get(i).getName().equals("20:3 n-6")) {
                w6temp = w6temp + microElementList.get(i).getKeshu();
            }
            if (microElementList.get(i).getName().equals("18:3 n-6 c,c,c")) {
                w6temp = w6temp + microElementList.get(i).getKeshu();
            }
            if (microElementList.get(i).getName().equals("18:2 n-6 c,c")) {
                w6temp = w6temp + microElementList.get(i).getKeshu();
            }
        }
        // Example: EPA 0.1, DHA 0.2 and 18:2 n-6 1.5 give Omega-3 0.3, Omega-6 1.5 and unsaturated
        // 1.8.
        w3.setKeshu(w3temp);
        w6.setKeshu(w6temp);
        uw.setKeshu(w3temp + w6temp);
        mMacroelements.add(w3);
        mMacroelements.add(w6);
        mMacroelements.add(uw);
        return mMacroelements;
    }

    /**
     * Looks for the category weighting whose solved ratios are most even. Baseline weights for
     * meat, staple, veggie and whole come from age and sex and are turned into shares of their
     * sum. 84 candidate rows are built in four blocks of 21: rows 0-20 shift meat, 21-41 staple,
     * 42-62 veggie and 63-83 whole. Each row is passed with d to MeFragment.solveBili, the result
     * is scored by the variance of its four values, and the lowest-scoring result is returned.
     */
    public final double[] computeRatios(double[][] d){
        double stapleVal = 0,veggieVal = 0,wholeVal = 0,meatVal = 0;
        // Age ranges pick the baseline. Up to 13 the sex is ignored; from 14 up it must be "male"
        // or "female". If no range matches, for example a negative age or another sex value, all
        // four stay 0 and sumVal is 0, so each share below is 0/0, which is NaN in Java.
        if ((age >= 0 && age <= 3)){
            meatVal = 2;
            stapleVal = 2;
            veggieVal = 3;
            wholeVal = 3;
        }
        if (4 <= age && age <= 8){
            meatVal = 2;
            stapleVal = 3;
            veggieVal = 3;
            wholeVal = 4;
        }
        if (9 <= age && age <= 13){
            meatVal = 2;
            stapleVal = 4;
            veggieVal = 5;
            wholeVal = 6;
        }
        if (14 <= age && age <= 18 && sex.equals("male")){
            meatVal = 3;
            stapleVal = 5;
            veggieVal = 7;
            wholeVal = 7;
        }
        if (14 <= age && age <= 18 && sex.equals("female")){
            meatVal = 3;
            stapleVal = 5;
            veggieVal = 6;
            wholeVal = 6;
        }
        if (19 <= age && age <= 50 && sex.equals("male")){
            meatVal = 3;
            stapleVal = 6;
            veggieVal = 5;
            wholeVal = 8;
        }
        if (19 <= age && age <= 50 && sex.equals("female")){
            meatVal = 3;
            stapleVal = 5;
            veggieVal = 4;
            wholeVal = 7;
        }
        if (51 <= age && sex.equals("male")){
            meatVal = 2;
            stapleVal = 5;
            veggieVal = 6;
            wholeVal = 7;
        }
        if (51 <= age && sex.equals("female")){
            meatVal = 2;
            stapleVal = 5;
            veggieVal = 6;
            wholeVal = 6;
        }
        // Example for age 30, male: weights 3, 6, 5 and 8 give sumVal 22 and shares of 0.1364
        // meat, 0.2727 staple, 0.2273 veggie and 0.3636 whole.
        double sumVal = meatVal + stapleVal + veggieVal + wholeVal;

        // Each row holds weights in the column order meat, staple, veggie, whole, and each row
        // sums to sumVal because the shares it is built from sum to 1.
        double[][] r = new double[84][4];
        double stapleVal_perc = stapleVal / sumVal;
        double veggieVal_perc = veggieVal / sumVal;
        double wholeVal_perc = wholeVal / sumVal;
        double meatVal_perc = meatVal / sumVal;
        // Each block shifts one share in steps of 0.005 and rescales the other three to fill the rest

        int counter = 0;
        double stapleVal_perc_0 = stapleVal_perc;
        double veggieVal_perc_0 = veggieVal_perc;
        double wholeVal_perc_0 = wholeVal_perc;
        double meatVal_perc_0 = meatVal_perc;
        // i runs from -10 to 10, giving 21 rows per block. Each row shifts the baseline share by
        // 0.005 * i (from -0.05 to +0.05).
        for (int i = -10; i < 11; i++) {
            // Worked row 0 for the example above: the meat share is 0.1364 - 0.05 = 0.0864 and
            // temp = 0.9136, and the others take 6/19, 5/19 and 8/19 of temp. Times 22 this gives
            // 1.90, 6.35, 5.29 and 8.46, which still sum to 22. Row 10 (i = 0) reproduces the
            // baseline 3, 6, 5, 8.
            meatVal_perc_0 = meatVal_perc + 0.005 * i;
            double temp = 1 - meatVal_perc_0;
            // The other three keep their baseline proportions and together fill the remainder.
            stapleVal_perc_0 = (stapleVal_perc / (stapleVal_perc + veggieVal_perc + wholeVal_perc)) * temp;
            veggieVal_perc_0 = (veggieVal_perc / (stapleVal_perc + veggieVal_perc + wholeVal_perc)) * temp;
            wholeVal_perc_0 = (wholeVal_perc / (stapleVal_perc + veggieVal_perc + wholeVal_perc)) * temp;
            r[counter][0] = meatVal_perc_0 * sumVal;
            r[counter][1] = stapleVal_perc_0 * sumVal;
            r[counter][2] = veggieVal_perc_0 * sumVal;
            r[counter][3] = wholeVal_perc_0 * sumVal;
            counter++;

        }
        counter = 0;
        double stapleVal_perc_1 = stapleVal_perc;
        double veggieVal_perc_1 = veggieVal_perc;
        double wholeVal_perc_1 = wholeVal_perc;
        double meatVal_perc_1 = meatVal_perc;
        // Rows 21-41: the staple share moves, and meat, veggie and whole rescale to fill the
        // remainder.
        for (int i = -10; i < 11; i++) {
            stapleVal_perc_1 = stapleVal_perc + 0.005 * i;
            double temp = 1 - stapleVal_perc_1;
            meatVal_perc_1 = (meatVal_perc / (meatVal_perc + veggieVal_perc + wholeVal_perc)) * temp;
            veggieVal_perc_1 = (veggieVal_perc / (meatVal_perc + veggieVal_perc + wholeVal_perc)) * temp;
            wholeVal_perc_1 = (wholeVal_perc / (meatVal_perc + veggieVal_perc + wholeVal_perc)) * temp;
            r[counter + 21][0] = meatVal_perc_1 * sumVal;
            r[counter + 21][1] = stapleVal_perc_1 * sumVal;
            r[counter + 21][2] = veggieVal_perc_1 * sumVal;
            r[counter + 21][3] = wholeVal_perc_1 * sumVal;
            counter++;
        }
        counter = 0;
        double stapleVal_perc_2 = stapleVal_perc;
        double veggieVal_perc_2 = veggieVal_perc;
        double wholeVal_perc_2 = wholeVal_perc;
        double meatVal_perc_2 = meatVal_perc;
        // Rows 42-62: the veggie share moves, and meat, staple and whole rescale.
        for (int i = -10; i < 11; i++) {
            veggieVal_perc_2 = veggieVal_perc + 0.005 * i;
            double temp = 1 - veggieVal_perc_2;
            meatVal_perc_2 = (meatVal_perc / (meatVal_perc + stapleVal_perc + wholeVal_perc)) * temp;
            stapleVal_perc_2 = (stapleVal_perc / (meatVal_perc + stapleVal_perc + wholeVal_perc)) * temp;
            wholeVal_perc_2 = (wholeVal_perc / (meatVal_perc + stapleVal_perc + wholeVal_perc)) * temp;
            r[counter + 42][0] = meatVal_perc_2 * sumVal;
            r[counter + 42][1] = stapleVal_perc_2 * sumVal;
            r[counter + 42][2] = veggieVal_perc_2 * sumVal;
            r[counter + 42][3] = wholeVal_perc_2 * sumVal;
            counter++;
        }
        counter = 0;
        double stapleVal_perc_3 = stapleVal_perc;
        double veggieVal_perc_3 = veggieVal_perc;
        double wholeVal_perc_3 = wholeVal_perc;
        double meatVal_perc_3 = meatVal_perc;
        // Rows 63-83: the whole share moves, and meat, staple and veggie rescale.
        for (int i = -10; i < 11; i++) {
            wholeVal_perc_3 = wholeVal_perc + 0.005 * i;
            double temp = 1 - wholeVal_perc_3;
            meatVal_perc_3 = (meatVal_perc / (meatVal_perc + stapleVal_perc + veggieVal_perc)) * temp;
            stapleVal_perc_3 = (stapleVal_perc / (meatVal_perc + stapleVal_perc + veggieVal_perc)) * temp;
            veggieVal_perc_3 = (veggieVal_perc / (meatVal_perc + stapleVal_perc + veggieVal_perc)) * temp;
            r[counter + 63][0] = meatVal_perc_3 * sumVal;
            r[counter + 63][1] = stapleVal_perc_3 * sumVal;
            r[counter + 63][2] = veggieVal_perc_3 * sumVal;
            r[counter + 63][3] = wholeVal_perc_3 * sumVal;
            counter++;

        }
        // minBili holds the best result so far; it is seeded with row 0 so the loop has a value to
        // compare against.
        MinBili minBili = new MinBili();
//        初始化初始方案
        double[] bili = MeFragment.solveBili(r[0],4,d);
        String sum = "0";
        // Summing through String and back gives the same double as adding directly, because
        // Double.toString output parses back to the identical value.
        for (int i = 0; i < bili.length; i++) {
            sum = String.valueOf(Double.parseDouble(sum) + bili[i]);
        }

        // Mean over four values and variance with divisor 3 (n - 1). Example: results 1, 2, 3, 4
        // give a mean of 2.5 and a variance of (2.25 + 0.25 + 0.25 + 2.25) / 3 = 1.667. Four equal
        // results give 0, the best possible score.
        double avg = Double.parseDouble(sum)/4;
        double variance = (Math.pow(bili[0]-avg,2) + Math.pow(bili[1]-avg,2)
                + Math.pow(bili[2]-avg,2) + Math.pow(bili[3]-avg,2))/3;
        minBili.setBili(bili);
        minBili.setMin(variance);
        // Starts at 1 because r[0] was already evaluated above. The >= comparison means that on a
        // tie, the later candidate (its variance and its solution) is kept.
        for (int i = 1; i < r.length; i++) {
            MinBili candidate = computeMinBili(d, r[i]);
            // Logs each candidate's four results at error level under the tag "bili", each
            // formatted to two decimals.
            Log.e("bili", decimalFormat.format(candidate.getBili()[0]) + "," + decimalFormat.format(candidate.getBili()[1]) + "," + decimalFormat.format(candidate.getBili()[2]) + "," + decimalFormat.format(candidate.getBili()[3])+",");
            if (minBili.getMin() >= candidate.getMin()){
                minBili.setMin(candidate.getMin());
                minBili.setBili(candidate.getBili());
            }
        }
        // The returned array is the solveBili output for the winning row, not the weighting row
        // itself.
        return minBili.getBili();
    }

    /**
     * Scores one candidate weighting n: it solves n with d through MeFragment.solveBili and pairs
     * the result with its variance, computed the same way as for the seed row in computeRatios. A
     * lower min means the four solved values lie closer together; the caller keeps the lowest.
     */
    public final MinBili computeMinBili(double[][] d,double[] n){
        MinBili minBili = new MinBili();
        double[] bili = MeFragment.solveBili(n,4,d);
        String sum = "0";
        for (int i = 0; i < bili.length; i++) {
            sum = String.valueOf(Double.parseDouble(sum) + bili[i]);
        }

        double avg = Double.parseDouble(sum)/4;
        double variance = (Math.pow(bili[0]-avg,2) + Math.pow(bili[1]-avg,2)
                + Math.pow(bili[2]-avg,2) + Math.pow(bili[3]-avg,2))/3;
        minBili.setBili(bili);
        minBili.setMin(variance);
        return minBili;
    }
}
