/*
 * Shows one day of a diet diary: its meals, water cups, exercise, and running intake and burn
 * totals. Each day is kept in its own preferences file, named by the date text followed by the
 * username. loadDay must run first, because it sets dayPrefs, the date label and the meal and
 * exercise lists that every later refresh reads. Planned meals and extras arrive as EventBus
 * messages, and exercise arrives as an activity result; each handler portions the foods or
 * computes the burn, writes JSON back to dayPrefs, then redraws the affected list and progress
 * bars. Intake goals come from the profile through computeIntake, dailyChange and predictWeight.
 */
package com.alvefen.system.Main1Activity;

import android.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.adapter.FoodAdapter;
import app.adapter.SportsAdapter;
import app.diet.ui.BreakfastEntryListener;
import app.diet.ui.CupClickListener;
import app.diet.ui.NextDayClickListener;
import app.diet.ui.PreviousDayClickListener;
import app.diet.ui.DinnerEntryListener;
import app.diet.ui.BreakfastFoodClickListener;
import app.diet.ui.LunchFoodClickListener;
import app.diet.ui.DinnerFoodClickListener;
import app.diet.ui.FoodListTypeA;
import app.diet.ui.FoodListTypeB;
import app.diet.ui.FoodListTypeC;
import app.diet.ui.FoodListTypeD;
import app.diet.ui.FoodListTypeE;
import app.diet.ui.FoodListTypeF;
import app.diet.ui.FoodsItemClickListener;
import app.diet.ui.LunchEntryListener;
import app.diet.ui.MyfoodAddListener;
import app.diet.ui.MyfoodDetailItemClickDispatcher;
import app.diet.ui.MyfoodDetailItemClickHandler;
import app.diet.ui.MyfoodDetailItemClickListener;
import app.diet.ui.MyfoodDetailItemClickNavigator;
import app.diet.ui.MyfoodDetailItemClickOpener;
import app.diet.ui.MyfoodDetailItemClickRouter;
import app.diet.ui.MyfoodFoodsList;
import app.diet.ui.MyfoodFoodsList2;
import app.diet.ui.MyfoodItemClickListener;
import app.diet.ui.MyfoodMicroElementsList;
import app.diet.ui.MyfoodMicroElementsList2;
import app.diet.ui.MyfoodMicroElementsList3;
import app.diet.ui.MyfoodMicroElementsList4;
import app.diet.ui.MyfoodSwipeMenuCreator;
import app.diet.ui.NutritionDetailClickListener;
import app.diet.ui.OpenSportsClickListener;
import app.diet.ui.ScrollDetailListener;
import app.diet.ui.SportsDeleteListener;
import app.diet.ui.SportsListTypeA;
import app.diet.ui.SportsListTypeB;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.Dao.Message;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.Dao.Message4;
import com.alvefen.system.Dao.Sports;
import com.alvefen.system.R;
import com.alvefen.system.View.MyScrollView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @desc 饮食日记: one day's meals, water, exercise and intake, moved day by day with the two arrows.
 * The day is stored in the preferences file "<date><username>".
 */
public class MyfoodFragment extends Fragment {

    /**
     * Inflated once in onCreateView; the progress updates are handed this view to find their bars
     * again.
     */
    public View rootView;
    public MyScrollView scrollView;
    public TextView dateKeyText, weightText, intakeText, energyBurnedText, proteinText, carbsText, fatText;
    public ProgressBar intakeProgress, energyProgress;
    public RecyclerView breakfastRecycler, lunchRecycler, dinnerRecycler, extraRecycler;
    public SwipeMenuRecyclerView sportsRecycler;
    public SportsAdapter sportsAdapter;
    public LinearLayout cupLayout;
    public View cupButton, nutritionCard;
    /**
     * accountPrefs holds the logged-in username, userPrefs the profile under that name, datePrefs
     * the base date, and dayPrefs the shown day's file, which each loadDay replaces.
     */
    public SharedPreferences accountPrefs, userPrefs, dayPrefs, datePrefs;
    public String username, weight;
    /**
     * Meal lists of the shown day; loadDay replaces them, and the refresh methods and event
     * handlers swap in new lists rather than editing these.
     */
    public List<Foods> breakfastFoods = new ArrayList<>();
    public List<Foods> lunchFoods = new ArrayList<>();
    public List<Foods> dinnerFoods = new ArrayList<>();
    public List<Foods> extraFoods = new ArrayList<>();
    /**
     * Both are parsed separately from the same stored "sports" JSON, so they hold distinct
     * objects; sportsList is what gets written back, sportsRecords what the adapter shows.
     */
    public List<Sports> sportsList = new ArrayList<>();
    public List<Sports> sportsRecords = new ArrayList<>();
    /**
     * Its output is both the shown date and the first part of each day's preferences file name;
     * getDayIntake and refreshCups build the same name from it.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Two fixed decimals for weights, grams and prices; predictWeight's result, e.g. "59.00", is
     * parsed back as a number by its callers.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Days from the stored base date, changed through the static increment and decrement helpers;
     * loadDay adds it to the base.
     */
    public int dayOffset = 0;
    public int cupsDrank = 0;
    /**
     * Cup limit: once cupsDrank reaches it, showCupRow hides the add button.
     */
    public int cupTotal = 8;
    public int selectedCount = 0;
    /**
     * Total grams of the day's foods as a string, set by updateIntakeProgress and handed to the
     * nutrition card and scroll listeners.
     */
    public String keshu = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myfood, null);
        // Registered here and unregistered in onDestroy, so the two Message handlers receive
        // events only between those calls.
        EventBus.getDefault().register(this);

        accountPrefs = getActivity().getSharedPreferences("username", Context.MODE_PRIVATE);
        username = accountPrefs.getString("username", "");
        userPrefs = getActivity().getSharedPreferences(username, Context.MODE_PRIVATE);
        weight = userPrefs.getString("weight", "");
        // 今天的日期是切换日期的基准
        datePrefs = getActivity().getSharedPreferences("date", Context.MODE_PRIVATE);
        // Overwritten on every creation, so day navigation starts over from today with dayOffset
        // 0.
        datePrefs.edit().putString("date", dateFormat.format(new Date())).apply();

        scrollView = rootView.findViewById(R.id.myfood_scroll);
        dateKeyText = rootView.findViewById(R.id.myfood_date);
        weightText = rootView.findViewById(R.id.myfood_weight);
        intakeText = rootView.findViewById(R.id.myfood_intake);
        intakeProgress = rootView.findViewById(R.id.myfood_intake_progress);
        energyBurnedText = rootView.findViewById(R.id.myfood_energy);
        energyProgress = rootView.findViewById(R.id.myfood_energy_progress);
        proteinText = rootView.findViewById(R.id.myfood_protein);
        carbsText = rootView.findViewById(R.id.myfood_carbs);
        fatText = rootView.findViewById(R.id.myfood_fat);
        nutritionCard = rootView.findViewById(R.id.myfood_nutrition);
        breakfastRecycler = rootView.findViewById(R.id.myfood_breakfast_list);
        lunchRecycler = rootView.findViewById(R.id.myfood_lunch_list);
        dinnerRecycler = rootView.findViewById(R.id.myfood_dinner_list);
        extraRecycler = rootView.findViewById(R.id.myfood_extra_list);
        sportsRecycler = rootView.findViewById(R.id.myfood_sports_list);
        cupLayout = rootView.findViewById(R.id.myfood_cup_layout);
        cupButton = rootView.findViewById(R.id.myfood_cup_button);
        breakfastRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        lunchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        dinnerRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        extraRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        sportsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        rootView.findViewById(R.id.myfood_day_forward).setOnClickListener(new PreviousDayClickListener(this));
        rootView.findViewById(R.id.myfood_day_backward).setOnClickListener(new NextDayClickListener(this));
        rootView.findViewById(R.id.myfood_breakfast_add).setOnClickListener(new BreakfastEntryListener(this));
        rootView.findViewById(R.id.myfood_lunch_add).setOnClickListener(new LunchEntryListener(this));
        rootView.findViewById(R.id.myfood_dinner_add).setOnClickListener(new DinnerEntryListener(this));
        rootView.findViewById(R.id.myfood_extra_add).setOnClickListener(new MyfoodAddListener(this));
        rootView.findViewById(R.id.myfood_sports_add).setOnClickListener(new OpenSportsClickListener(this));
        cupButton.setOnClickListener(new CupClickListener(this, rootView, cupLayout));

        // 运动列表: 左滑删除
        sportsAdapter = new SportsAdapter(getActivity(), weight, userPrefs.getString("age", ""), "0");
        // The swipe menu builds the delete item; its click listener is set per day in loadDay,
        // because it needs that day's editor.
        sportsRecycler.setSwipeMenuCreator(new MyfoodSwipeMenuCreator(this));
        sportsRecycler.setAdapter(sportsAdapter);

        // Order matters: loadDay sets dateKeyText, dayPrefs and the meal lists that the three
        // calls after it read.
        loadDay();
        refreshCups(rootView, dateKeyText.getText().toString());
        reloadMealLists();
        updateIntakeProgress(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 订单页跟随日记的日期: the order tab shows the day shown here
        EventBus.getDefault().post(dateKeyText.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the shown day: its preferences file, its intake and burn figures, its meals and its
     * exercise. A day opened for the first time gets its intake worked out from the profile.
     */
    public void loadDay() {
        Calendar calendar = Calendar.getInstance();
        try {
            // If the stored date can't be parsed, the exception is only logged and the calendar
            // stays at the current time.
            calendar.setTime(dateFormat.parse(datePrefs.getString("date", "")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // E.g. a base of today with dayOffset -1 gives yesterday's date.
        calendar.add(Calendar.DATE, dayOffset);
        String date = dateFormat.format(calendar.getTime());
        dateKeyText.setText(date);
        dayPrefs = getActivity().getSharedPreferences(date + username, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = dayPrefs.edit();
        // The totals are written only when missing, so a day's zongsheru is fixed when the day is
        // first opened; after that only exercise results change it.
        if (dayPrefs.getString("zongxiaohao", "").equals("")) {
            editor.putString("zongxiaohao", "0");
        }
        if (dayPrefs.getString("zongsheru", "").equals("")) {
            editor.putString("zongsheru", String.valueOf(computeIntake(date)));
        }
        editor.apply();
        // getCurrentWeight reads dateKeyText, set just above, so this shows the weight expected on
        // the shown day.
        weightText.setText("当前体重：" + getCurrentWeight() + "公斤  目标体重：" + getTargetWeight() + "公斤");

        Gson gson = new Gson();
        sportsList = new ArrayList<>();
        sportsRecords = new ArrayList<>();
        // A day without stored exercise keeps the two empty lists made above.
        if (!dayPrefs.getString("sports", "").equals("")) {
            sportsList = gson.fromJson(dayPrefs.getString("sports", ""), new SportsListTypeA(this).getType());
            sportsRecords = gson.fromJson(dayPrefs.getString("sports", ""), new SportsListTypeB(this).getType());
        }
        sportsAdapter.setSports(sportsRecords);
        // A fresh listener for each day, bound to this day's editor, so deletions write to the
        // shown day's file.
        sportsRecycler.setSwipeMenuItemClickListener(new SportsDeleteListener(this, weight, dayPrefs.edit()));

        breakfastFoods = readFoods("早餐", new FoodListTypeA(this).getType());
        lunchFoods = readFoods("午餐", new FoodListTypeB(this).getType());
        dinnerFoods = readFoods("晚餐", new FoodListTypeC(this).getType());
        extraFoods = readFoods("extra", new FoodListTypeD(this).getType());
        // Only the energy bar is refreshed here; callers refresh the meal lists and the intake bar
        // themselves, as onCreateView does.
        updateEnergyProgress(rootView, weight);
    }

    /**
     * Parses one stored JSON list with the given element type; a missing or empty key yields a new
     * empty list instead of null.
     */
    public List<Foods> readFoods(String key, java.lang.reflect.Type type) {
        if (dayPrefs.getString(key, "").equals("")) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(dayPrefs.getString(key, ""), type);
    }

    /**
     * The day's intake in kcal: resting need (Mifflin-St Jeor) times 1.3, less or more the plan's
     * daily weight change at 7.7 kcal per gram, for 减肥 / 增肌.
     */
    public int computeIntake(String date) {
        // Needs height, age, sex, target_weight and target_date in the profile as numbers, because
        // a missing value makes the parse throw. Example: a 60 kg woman, 170 cm and 30 years old
        // gives 600 + 1062.5 - 150 - 161 = 1351.5, and times 1.3 that is 1756.95.
        double w = Double.parseDouble(predictWeight(weight, date));
        double need = 10 * w + 6.25 * Double.parseDouble(userPrefs.getString("height", ""))
                - 5 * Integer.parseInt(userPrefs.getString("age", ""));
        need = (userPrefs.getString("sex", "").equals("male") ? need + 5 : need - 161) * 1.3;
        // With jianfei and a target of 55 kg over 10 weeks, dailyChange is 5000 / 70 = 71.43 g;
        // times 7.7 that is 550, leaving 1206 after the int cast. Any other intervention keeps the
        // bare figure.
        if (userPrefs.getString("intervention", "").equals("jianfei")) {
            need -= dailyChange() * 7.7;
        } else if (userPrefs.getString("intervention", "").equals("zengji")) {
            need += dailyChange() * 7.7;
        }
        return (int) need;
    }

    // 每天的体重变化(克): |目标体重 - 体重| / (周数 * 7)
    public double dailyChange() {
        // Reads the weight field, not predictWeight's argument; the absolute value keeps it
        // positive for both loss and gain, and the callers choose the direction.
        double total = Math.abs(Double.parseDouble(getTargetWeight()) - Double.parseDouble(weight)) * 1000.0;
        // target_date is read as a count of weeks and multiplied by 7 to get days.
        return total / (Integer.parseInt(userPrefs.getString("target_date", "")) * 7);
    }

    /**
     * Uses the date on screen, so the result follows dateKeyText.
     */
    public String predictWeight(String weight) {
        return predictWeight(weight, dateKeyText.getText().toString());
    }

    /**
     * The weight expected on a date: the plan's daily change times the days since the plan began
     * (chushiDate), up to the plan's length.
     */
    public String predictWeight(String weight, String date) {
        int days = 0;
        try {
            // Whole days between chushiDate and the date, as the millisecond difference over
            // 86,400,000; if either fails to parse, days stays 0 and the starting weight comes
            // back.
            days = (int) ((dateFormat.parse(date).getTime() - dateFormat.parse(userPrefs.getString("chushiDate", "")).getTime()) / 86400000L);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Clamped to 0 before the plan begins and to the plan's length after it ends, so the
        // weight stops at the target.
        days = Math.max(0, Math.min(days, Integer.parseInt(userPrefs.getString("target_date", "")) * 7));
        double w = Double.parseDouble(weight);
        double change = dailyChange() * days / 1000.0;
        // If the target is below the weight, the weight moves down, otherwise up. E.g. 60 kg to 55
        // kg over 10 weeks, 14 days in: 71.43 × 14 / 1000 = 1.0, giving "59.00".
        w = Double.parseDouble(getTargetWeight()) < w ? w - change : w + change;
        return decimalFormat.format(w);
    }

    public String getTargetWeight() {
        return userPrefs.getString("target_weight", "");
    }

    public String getCurrentWeight() {
        return predictWeight(weight);
    }

    // 某一天的总摄入量
    public String getDayIntake(String date) {
        // Opens that date's file directly, so it works for any date, not just the shown one; a day
        // never opened returns an empty string.
        return getActivity().getSharedPreferences(date + username, Context.MODE_PRIVATE).getString("zongsheru", "");
    }

    /**
     * Shows the meal lists of the shown day, each row opening the food's detail.
     */
    public void reloadMealLists() {
        // These rows use the meal-specific click listeners; the refresh methods and event handlers
        // install other listeners for the same lists.
        FoodAdapter adapter = new FoodAdapter(getActivity(), breakfastFoods);
        adapter.setOnItemClickListener(new BreakfastFoodClickListener(this));
        breakfastRecycler.setAdapter(adapter);
        adapter = new FoodAdapter(getActivity(), lunchFoods);
        adapter.setOnItemClickListener(new LunchFoodClickListener(this));
        lunchRecycler.setAdapter(adapter);
        adapter = new FoodAdapter(getActivity(), dinnerFoods);
        adapter.setOnItemClickListener(new DinnerFoodClickListener(this));
        dinnerRecycler.setAdapter(adapter);
        adapter = new FoodAdapter(getActivity(), extraFoods);
        adapter.setOnItemClickListener(new MyfoodItemClickListener(this));
        extraRecycler.setAdapter(adapter);
    }

    public void refreshBreakfastList(List<Foods> t) {
        if (t == null) t = new ArrayList<Foods>(); // a meal of the day not stored yet
        // The field and the adapter share one list object, so the click handler and
        // getBreakfastFoods see the same rows.
        breakfastFoods = t;
        FoodAdapter adapter = new FoodAdapter(getActivity(), t);
        adapter.setOnItemClickListener(new MyfoodDetailItemClickHandler(this, t));
        breakfastRecycler.setAdapter(adapter);
    }

    public void refreshLunchList(List<Foods> t) {
        if (t == null) t = new ArrayList<Foods>(); // a meal of the day not stored yet
        lunchFoods = t;
        FoodAdapter adapter = new FoodAdapter(getActivity(), t);
        adapter.setOnItemClickListener(new MyfoodDetailItemClickRouter(this, t));
        lunchRecycler.setAdapter(adapter);
    }

    public void refreshDinnerList(List<Foods> t) {
        if (t == null) t = new ArrayList<Foods>(); // a meal of the day not stored yet
        dinnerFoods = t;
        FoodAdapter adapter = new FoodAdapter(getActivity(), t);
        adapter.setOnItemClickListener(new MyfoodDetailItemClickOpener(this, t));
        dinnerRecycler.setAdapter(adapter);
    }

    /**
     * Unlike the three refresh methods above, this reads the extra list back from dayPrefs instead
     * of taking it as an argument.
     */
    public void refreshExtraListOf() {
        extraFoods = readFoods("extra", new FoodListTypeE(this).getType());
        FoodAdapter adapter = new FoodAdapter(getActivity(), extraFoods);
        adapter.setOnItemClickListener(new FoodsItemClickListener(this, extraFoods));
        extraRecycler.setAdapter(adapter);
    }

    /**
     * 营养进度: protein, carbohydrate and fat of the day's meals, and their energy (4 / 4 / 9 kcal
     * per gram) against the day's intake.
     */
    public void updateIntakeProgress(View root) {
        // Reads the meals from dayPrefs, not from the in-memory lists, so only stored foods count.
        List<Foods> foods = new ArrayList<>();
        foods.addAll(readFoods("早餐", new FoodListTypeF(this).getType()));
        foods.addAll(readFoods("午餐", new MyfoodFoodsList(this).getType()));
        foods.addAll(readFoods("晚餐", new MyfoodFoodsList2(this).getType()));
        foods.addAll(readFoods("extra", new FoodListTypeE(this).getType()));
        double protein = 0, carbs = 0, fat = 0;
        int grams = 0;
        for (int i = 0; i < foods.size(); i++) {
            // Each food's fields are numeric strings holding the portioned amounts that
            // portionFood sets.
            protein += Double.parseDouble(foods.get(i).getDanbaizhi());
            carbs += Double.parseDouble(foods.get(i).getTanshui());
            fat += Double.parseDouble(foods.get(i).getZhifang());
            grams += Integer.parseInt(foods.get(i).getZongkeshu());
        }
        keshu = String.valueOf(grams);
        proteinText.setText(decimalFormat.format(protein) + "克");
        carbsText.setText(decimalFormat.format(carbs) + "克");
        fatText.setText(decimalFormat.format(fat) + "克");
        // E.g. 20 g protein, 50 g carbohydrate and 10 g fat give 80 + 200 + 90 = 370 kcal,
        // truncated to an int.
        int energy = (int) (protein * 4 + carbs * 4 + fat * 9);
        int sheru = Integer.parseInt(dayPrefs.getString("zongsheru", ""));
        intakeText.setText("摄入：" + energy + "/" + sheru + "卡");
        ProgressBar progressBar = root.findViewById(R.id.myfood_intake_progress);
        // The bar's maximum is the day's zongsheru, so energy above it simply fills the bar.
        progressBar.setMax(sheru);
        progressBar.setProgress(energy);
        // New listeners on each call, since they capture keshu's value at this moment.
        nutritionCard.setOnClickListener(new NutritionDetailClickListener(this, keshu));
        scrollView.setOnScrollListener(new ScrollDetailListener(this, keshu));
    }

    /**
     * 能量消耗: the day's burn against its intake; the exercise rows use the weight expected that day.
     */
    public void updateEnergyProgress(View root, String weight) {
        // The adapter's weight is replaced with the weight expected on the shown day, not the
        // profile weight.
        sportsAdapter.weight = predictWeight(weight);
        sportsAdapter.notifyDataSetChanged();
        energyBurnedText.setText("能量消耗：" + dayPrefs.getString("zongxiaohao", "") + "卡");
        ProgressBar progressBar = root.findViewById(R.id.myfood_energy_progress);
        // The burn is shown against zongsheru; both values must be integer strings, which loadDay
        // writes when they are missing.
        progressBar.setMax(Integer.parseInt(dayPrefs.getString("zongsheru", "")));
        progressBar.setProgress(Integer.parseInt(dayPrefs.getString("zongxiaohao", "")));
    }

    // 喝水: the day's cups, read from its "cup"
    public void refreshCups(View root, String date) {
        // A day without a "cup" value counts as 0 cups.
        cupsDrank = Integer.parseInt(getActivity().getSharedPreferences(date + username, Context.MODE_PRIVATE).getString("cup", "0"));
        showCupRow(root);
    }

    public void showCupRow(View root) {
        LinearLayout layout = root.findViewById(R.id.myfood_cup_layout);
        // Cleared first, so a redraw doesn't add to the earlier cups; each drink gets one cup
        // image.
        layout.removeAllViews();
        for (int i = 0; i < cupsDrank; i++) {
            ImageView imageView = new ImageView(root.getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(R.drawable.water_cup);
            layout.addView(imageView);
        }
        // E.g. at 8 of 8 cups the button becomes invisible and unclickable, but it keeps its
        // layout space.
        cupButton.setClickable(cupsDrank < cupTotal);
        cupButton.setVisibility(cupsDrank < cupTotal ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only the counter changes; storing the count and redrawing with showCupRow are left to the
     * caller.
     */
    public void addCup() {
        cupsDrank++;
    }

    // 当天各餐的营养素, each food's at the portion its row shows
    public List<L_MicroElement> getDayMicroElements() {
        // Meals are added in the order breakfast, lunch, dinner, extra, each only if its micro
        // list is stored.
        List<L_MicroElement> list = new ArrayList<>();
        addPortioned(list, "早餐", new MyfoodMicroElementsList(this).getType(), new FoodListTypeF(this).getType());
        addPortioned(list, "午餐", new MyfoodMicroElementsList2(this).getType(), new MyfoodFoodsList(this).getType());
        addPortioned(list, "晚餐", new MyfoodMicroElementsList3(this).getType(), new MyfoodFoodsList2(this).getType());
        addPortioned(list, "extra", new MyfoodMicroElementsList4(this).getType(), new FoodListTypeE(this).getType());
        return list;
    }

    /**
     * A meal's nutrient lists are stored for one unit of each of its foods, in the order of the
     * foods; each counts at its food's portion (the row's protein, carbohydrate and fat over one unit's).
     */
    public void addPortioned(List<L_MicroElement> list, String meal, java.lang.reflect.Type microType, java.lang.reflect.Type foodType) {
        // Without a stored micro list the meal adds nothing, even if its foods are stored.
        if (dayPrefs.getString(meal + "micro", "").equals("")) {
            return;
        }
        List<L_MicroElement> micro = new Gson().fromJson(dayPrefs.getString(meal + "micro", ""), microType);
        List<Foods> foods = readFoods(meal, foodType);
        for (int i = 0; i < micro.size(); i++) {
            // The i-th nutrient list belongs to the i-th food, so the food list must be at least
            // as long as the micro list.
            Foods food = foods.get(i);
            // E.g. current macros of 7.5 + 30 + 2.5 = 40 g over one unit's 3 + 12 + 1 = 16 g give
            // a portion of 2.5.
            double portion = (Double.parseDouble(food.getDanbaizhi()) + Double.parseDouble(food.getTanshui()) + Double.parseDouble(food.getZhifang()))
                    / (Double.parseDouble(food.getChushidanbaizhi()) + Double.parseDouble(food.getChushitanshui()) + Double.parseDouble(food.getChushizhifang()));
            for (MicroElement element : micro.get(i).getL_microElements()) {
                // The scaling touches only these freshly parsed objects; the stored JSON keeps one
                // unit's values.
                element.setKeshu(element.getKeshu() * portion);
            }
        }
        list.addAll(micro);
    }

    /**
     * A planned main meal (from FoodsActivity): its foods are portioned in the planned ratio
     * (fruit, vegetable, protein, staple) so that the meal gives its share of the day's intake
     * (breakfast 25%, lunch 30%, dinner 35%), and it is stored unpaid.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message message) {
        String meal = message.getOption();
        // Any option other than 早餐 or 午餐 takes the 0.35 share and is shown in the dinner list
        // below, but it is stored under its own key.
        double share = meal.equals("早餐") ? 0.25 : meal.equals("午餐") ? 0.3 : 0.35;
        double sheru = Double.parseDouble(dayPrefs.getString("zongsheru", "")) * share;
        List<Foods> foods = message.getFoodsList();
        double kal = 0;
        for (int i = 0; i < foods.size(); i++) {
            // kal is the whole meal's energy at the ratio's portions; e.g. a 50 kcal fruit at
            // ratio 1 and a 100 kcal staple at ratio 2 give 250.
            kal += message.getBili()[ratioIndex(foods.get(i).getType())] * foods.get(i).getKal();
        }
        for (int i = 0; i < foods.size(); i++) {
            // Scales the meal to its share: with a 500 kcal share the fruit gets 1 × 500 / 250 = 2
            // portions and the staple 4, giving 100 + 400 = 500 kcal.
            portionFood(foods.get(i), message.getBili()[ratioIndex(foods.get(i).getType())] * sheru / kal);
        }
        Gson gson = new Gson();
        SharedPreferences.Editor editor = dayPrefs.edit();
        // Replaces the meal's stored foods and nutrients entirely; portionFood changed the foods
        // in place, so the message's own list is what is stored and shown.
        editor.putString(meal, gson.toJson(foods));
        editor.putString(meal + "micro", gson.toJson(message.getL_microElements()));
        editor.putString(meal + "支付状态", "未支付");
        editor.apply();
        FoodAdapter adapter = new FoodAdapter(getActivity(), foods);
        if (meal.equals("早餐")) {
            breakfastFoods = foods;
            adapter.setOnItemClickListener(new MyfoodDetailItemClickDispatcher(this, foods));
            breakfastRecycler.setAdapter(adapter);
        } else if (meal.equals("午餐")) {
            lunchFoods = foods;
            adapter.setOnItemClickListener(new MyfoodDetailItemClickNavigator(this, foods));
            lunchRecycler.setAdapter(adapter);
        } else {
            dinnerFoods = foods;
            adapter.setOnItemClickListener(new MyfoodDetailItemClickListener(this, foods));
            dinnerRecycler.setAdapter(adapter);
        }
        // apply() updates the in-memory preferences at once, so this recount already sees the new
        // meal.
        updateIntakeProgress(rootView);
    }

    /**
     * An extra meal: a fitness extra list comes portioned already; a snack or post-workout food
     * is portioned to 10% of the day's intake. Stored unpaid under "extra".
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message4 message4) {
        List<Foods> foods = message4.getFoodsList();
        List<L_MicroElement> microElements = message4.getL_microElements();
        // A single food given this way replaces the list and nutrients carried by the message.
        if (message4.getMessage2() != null) {
            Foods food = message4.getMessage2().getFoods();
            // E.g. an intake of 2000 kcal gives 200 kcal; a food of 80 kcal per unit gets a
            // portion of 2.5, stored as 2 in zongkeshu.
            portionFood(food, Double.parseDouble(dayPrefs.getString("zongsheru", "")) * 0.1 / food.getKal());
            foods = new ArrayList<>();
            foods.add(food);
            microElements = new ArrayList<>();
            microElements.add(new L_MicroElement(message4.getMessage2().getType(), message4.getMessage2().getMicroElements()));
        }
        Gson gson = new Gson();
        SharedPreferences.Editor editor = dayPrefs.edit();
        // Overwrites any earlier extra meal of the day rather than adding to it.
        editor.putString("extra", gson.toJson(foods));
        editor.putString("extramicro", gson.toJson(microElements));
        editor.putString("extra支付状态", "未支付");
        editor.apply();
        extraFoods = foods;
        FoodAdapter adapter = new FoodAdapter(getActivity(), foods);
        adapter.setOnItemClickListener(new MyfoodItemClickListener(this));
        extraRecycler.setAdapter(adapter);
        updateIntakeProgress(rootView);
    }

    // 比例向量的顺序: 0 水果, 1 蔬菜, 2 蛋白质, 3 主食
    public int ratioIndex(String type) {
        // Any type other than fruit, veg or pro counts as staple, at index 3.
        if (type.equals("fruit")) {
            return 0;
        } else if (type.equals("veg")) {
            return 1;
        } else if (type.equals("pro")) {
            return 2;
        }
        return 3;
    }

    // 按份数计算价格和营养素
    public void portionFood(Foods food, double portion) {
        // Always computed from the chushi fields, so portioning twice sets the values again
        // instead of compounding them.
        food.setPrice(decimalFormat.format(portion * Double.parseDouble(food.getChushiPrice())));
        food.setDanbaizhi(decimalFormat.format(portion * Double.parseDouble(food.getChushidanbaizhi())));
        food.setZhifang(decimalFormat.format(portion * Double.parseDouble(food.getChushizhifang())));
        food.setTanshui(decimalFormat.format(portion * Double.parseDouble(food.getChushitanshui())));
        // Truncated, e.g. a portion of 2.5 becomes "2".
        food.setZongkeshu(String.valueOf((int) portion));
    }

    /**
     * 运动结果 from SportsActivity: the exercise is added to the day's "sports", and its burn
     * (0.0175 × METs × weight × minutes, as SportsDeleteListener takes it back off) to
     * "zongxiaohao" and "zongsheru".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode aren't checked; any result that carries a "time" extra is
        // taken as an exercise.
        if (data == null || data.getStringExtra("time") == null) {
            return;
        }
        Sports sports = new Sports(data.getStringExtra("Activity"), data.getStringExtra("Mets"), data.getStringExtra("Strength"), data.getStringExtra("time"));
        // Uses the weight expected on the shown day. E.g. 8 METs, 60 kg and 30 minutes: 0.0175 × 8
        // × 60 × 30 = 252 kcal.
        int burn = (int) (0.0175 * Double.parseDouble(sports.getMets()) * Double.parseDouble(predictWeight(weight)) * Double.parseDouble(sports.getTime()));
        // Both lists get the same object, but only sportsList is written to JSON.
        sportsList.add(sports);
        sportsRecords.add(sports);
        SharedPreferences.Editor editor = dayPrefs.edit();
        editor.putString("sports", new Gson().toJson(sportsList));
        editor.putString("zongxiaohao", String.valueOf(Integer.parseInt(dayPrefs.getString("zongxiaohao", "")) + burn));
        // The burn is added to zongsheru too, so the day's allowed intake grows by what was
        // burned.
        editor.putString("zongsheru", String.valueOf(Integer.parseInt(dayPrefs.getString("zongsheru", "")) + burn));
        editor.apply();
        sportsAdapter.setSports(sportsRecords);
        updateEnergyProgress(rootView, weight);
        updateIntakeProgress(rootView);
    }

    public TextView getDateKeyText() {
        return dateKeyText;
    }

    public TextView getEnergyBurnedText() {
        return energyBurnedText;
    }

    public TextView getProteinText() {
        return proteinText;
    }

    public TextView getCarbsText() {
        return carbsText;
    }

    public TextView getFatText() {
        return fatText;
    }

    public View getRootView() {
        return rootView;
    }

    public SharedPreferences getDayPrefs() {
        return dayPrefs;
    }

    public List<Foods> getBreakfastFoods() {
        return breakfastFoods;
    }

    public List<Foods> getLunchFoods() {
        return lunchFoods;
    }

    public List<Foods> getDinnerFoods() {
        return dinnerFoods;
    }

    public RecyclerView getBreakfastRecycler() {
        return breakfastRecycler;
    }

    public RecyclerView getLunchRecycler() {
        return lunchRecycler;
    }

    public RecyclerView getDinnerRecycler() {
        return dinnerRecycler;
    }

    public RecyclerView getExtraRecycler() {
        return extraRecycler;
    }

    public SportsAdapter getSportsAdapter() {
        return sportsAdapter;
    }

    public List<Sports> getSportsList() {
        return sportsList;
    }

    public void setSportsList(List<Sports> sportsList) {
        this.sportsList = sportsList;
    }

    public List<Sports> getSportsRecords() {
        return sportsRecords;
    }

    public void setSportsRecords(List<Sports> sportsRecords) {
        this.sportsRecords = sportsRecords;
    }

    public int getCupsDrank() {
        return cupsDrank;
    }

    public int getCupTotal() {
        return cupTotal;
    }

    public View getCupButton() {
        return cupButton;
    }

    /**
     * Static forms of the members above, taking the fragment as an argument; they read and change
     * its fields directly.
     */
    public static TextView getDateKeyText(MyfoodFragment fragment) {
        return fragment.dateKeyText;
    }

    public static SharedPreferences getDatePrefs(MyfoodFragment fragment) {
        return fragment.datePrefs;
    }

    public static int getDayOffset(MyfoodFragment fragment) {
        return fragment.dayOffset;
    }

    /**
     * Changing the offset doesn't reload anything; loadDay must run afterwards for the new day to
     * show.
     */
    public static void incrementDayOffset(MyfoodFragment fragment) {
        fragment.dayOffset++;
    }

    public static void decrementDayOffset(MyfoodFragment fragment) {
        fragment.dayOffset--;
    }

    public static void setCupsDrank(MyfoodFragment fragment, int cupsDrank) {
        fragment.cupsDrank = cupsDrank;
    }

    public static List<Sports> getSportsRecords(MyfoodFragment fragment) {
        return fragment.sportsRecords;
    }

    public static void loadDay(MyfoodFragment fragment) {
        fragment.loadDay();
    }

    public static void refreshCups(MyfoodFragment fragment, View root, String date) {
        fragment.refreshCups(root, date);
    }

    public static View getRootView(MyfoodFragment fragment) {
        return fragment.rootView;
    }

    public static void reloadMealLists(MyfoodFragment fragment) {
        fragment.reloadMealLists();
    }

    public static void updateIntakeProgress(MyfoodFragment fragment, View root) {
        fragment.updateIntakeProgress(root);
    }

    public static List<Foods> getExtraFoods(MyfoodFragment fragment) {
        return fragment.extraFoods;
    }

    public static String getIntervention(MyfoodFragment fragment) {
        // Defaults to null here, where the other profile reads default to an empty string.
        return fragment.userPrefs.getString("intervention", null);
    }

    public static String getTargetWeight(MyfoodFragment fragment) {
        return fragment.getTargetWeight();
    }

    public static String getCurrentWeight(MyfoodFragment fragment) {
        return fragment.getCurrentWeight();
    }

    public static TextView getEnergyBurnedText(MyfoodFragment fragment) {
        return fragment.energyBurnedText;
    }

    public static TextView getProteinText(MyfoodFragment fragment) {
        return fragment.proteinText;
    }

    public static TextView getCarbsText(MyfoodFragment fragment) {
        return fragment.carbsText;
    }

    public static TextView getFatText(MyfoodFragment fragment) {
        return fragment.fatText;
    }

    public static String getDayIntake(MyfoodFragment fragment, String date) {
        return fragment.getDayIntake(date);
    }

    public static List<L_MicroElement> getDayMicroElements(MyfoodFragment fragment) {
        return fragment.getDayMicroElements();
    }

    /**
     * Converts dp to pixels with the screen's density, e.g. 10 dp at density 2 is 20 px.
     */
    public static float dipToPixelsFor(MyfoodFragment fragment, int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, fragment.getResources().getDisplayMetrics());
    }

    /**
     * selectedCount is read and written only through these two helpers in this class.
     */
    public static int getSelectedCount(MyfoodFragment fragment) {
        return fragment.selectedCount;
    }

    public static void setSelectedCount(MyfoodFragment fragment, int selectedCount) {
        fragment.selectedCount = selectedCount;
    }
}
