/*
 * Shows one diary day's nutrition analysis. onCreate fills the header from the intent's extras,
 * opens the login, profile and day preference files, and registers for a sticky EventBus list of
 * per-meal nutrient lists. That list is summed by name, checked against reference values, filtered
 * into the adapter and split into two pie charts. Selections go to listener objects that get this
 * activity, and the static accessors hand them its views and preferences.
 */
package com.alvefen.system.FoodFragmentActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.food.FinishClickListener;
import app.food.NutrientItemClickListener;
import app.food.ThreeNutrientSelectionListener;
import app.food.TwoNutrientSelectionListener;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.alvefen.system.Adapter.HangliangAdapter;
import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.Dao.MicroElements;
import com.alvefen.system.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 营养分析: the diary day's figures (extras), and its nutrients (the meals' nutrient lists, posted
 * sticky by the diary): pie charts of Omega-3 / Omega-6 and of the fats, whose slices show their
 * verdict on the summary card, and the nutrients that have a reference value against the user's
 * need; a nutrient opens its EAR / RDA / UL curves.
 */
public class MyfoodFragment_Activity extends AppCompatActivity {

    public RelativeLayout backLayout;
    public TextView dateText, intakeText, burnText, proteinText, carbText, fatText, portionText;
    public PieChart omegaChart, fatChart;
    public CardView summaryCard;
    public LinearLayout chartCard;
    public View microListLayout;
    public TextView descriptionText, nutrientNameText, amountText, verdictText;
    public ListView nutrientList;
    public HangliangAdapter adapter;
    /**
     * loginPrefs is the file named username that holds the logged-in name, userPrefs is the
     * profile file named after that name, and recordPrefs is the day's file named by the time
     * extra followed by the name.
     */
    public SharedPreferences loginPrefs, userPrefs, recordPrefs;
    /**
     * Each event replaces this with a new list rather than clearing it, so a list the adapter
     * already holds is not changed in place.
     */
    public List<MicroElements> elements = new ArrayList<>();

    /**
     * Static accessors over this activity's fields; each returns the field as it stands, which is
     * null until onCreate has assigned it.
     */
    public static SharedPreferences getRecordPrefs(MyfoodFragment_Activity activity) {
        return activity.recordPrefs;
    }

    public static ViewGroup getChartCard(MyfoodFragment_Activity activity) {
        return activity.chartCard;
    }

    public static View getMicroListLayout(MyfoodFragment_Activity activity) {
        return activity.microListLayout;
    }

    public static CardView getSummaryCard(MyfoodFragment_Activity activity) {
        return activity.summaryCard;
    }

    // 选中的营养素: its description
    public static TextView getDescriptionText(MyfoodFragment_Activity activity) {
        return activity.descriptionText;
    }

    // its name
    public static TextView getNutrientNameText(MyfoodFragment_Activity activity) {
        return activity.nutrientNameText;
    }

    // its amount
    public static TextView getAmountText(MyfoodFragment_Activity activity) {
        return activity.amountText;
    }

    // 健康摄入 / 摄入过多
    public static TextView getVerdictText(MyfoodFragment_Activity activity) {
        return activity.verdictText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfood_analysis);
        loginPrefs = getSharedPreferences("username", 0);
        userPrefs = getSharedPreferences(loginPrefs.getString("username", ""), 0);
        // The day's file name depends on the time extra, so the same day opens a different file
        // for each user.
        recordPrefs = getSharedPreferences(getIntent().getStringExtra("time") + loginPrefs.getString("username", ""), 0);

        backLayout = findViewById(R.id.analysis_back);
        backLayout.setOnClickListener(new FinishClickListener(this));
        dateText = findViewById(R.id.analysis_date);
        intakeText = findViewById(R.id.analysis_intake);
        burnText = findViewById(R.id.analysis_burn);
        proteinText = findViewById(R.id.analysis_protein);
        carbText = findViewById(R.id.analysis_carbs);
        fatText = findViewById(R.id.analysis_fat);
        portionText = findViewById(R.id.analysis_portion);
        omegaChart = findViewById(R.id.analysis_omega_chart);
        fatChart = findViewById(R.id.analysis_fat_chart);
        summaryCard = findViewById(R.id.analysis_summary_card);
        chartCard = findViewById(R.id.analysis_chart_card);
        nutrientList = findViewById(R.id.analysis_nutrient_list);
        // 选中饼图后换进卡片的营养素说明
        microListLayout = getLayoutInflater().inflate(R.layout.layout_nutrient_detail, null);
        descriptionText = microListLayout.findViewById(R.id.nutrient_description);
        nutrientNameText = microListLayout.findViewById(R.id.nutrient_name);
        amountText = microListLayout.findViewById(R.id.nutrient_amount);
        verdictText = microListLayout.findViewById(R.id.nutrient_verdict);

        // The header figures are the intent's extras used as text without parsing; an absent extra
        // appears as null after its label.
        dateText.setText(getIntent().getStringExtra("time"));
        intakeText.setText("每日摄入：" + getIntent().getStringExtra("zongsheru") + "卡");
        burnText.setText(getIntent().getStringExtra("zongxiaohao"));
        proteinText.setText("蛋白质：" + getIntent().getStringExtra("danbaizhi"));
        carbText.setText("碳水化合物：" + getIntent().getStringExtra("tanshui"));
        fatText.setText("脂肪：" + getIntent().getStringExtra("zhifang"));
        portionText.setText("食物：" + getIntent().getStringExtra("keshu") + "份  距目标体重：" + getIntent().getStringExtra("zongzhongliang"));

        // The adapter, list listener and preference files are all set up before the EventBus
        // registration below, because the sticky event is delivered during register and its
        // handler fills the adapter and charts at once.
        adapter = new HangliangAdapter(this);
        nutrientList.setAdapter(adapter);
        nutrientList.setOnItemClickListener(new NutrientItemClickListener(this));

        // the diary posts the day's nutrient lists sticky right before starting this screen
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Only this subscriber is dropped; EventBus keeps holding the sticky event and delivers it
        // again to the next instance that registers.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Through erasure this subscribes to any List whatever its elements. The last sticky one
     * arrives as soon as register runs, and any later post while the screen lives rebuilds
     * everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(List<L_MicroElement> microElements) {
        // 同名营养素相加: every meal's foods, each list already under the display names
        Map<String, Double> sums = new LinkedHashMap<>();
        // Sums by display name across all meals, keeping first-seen order. For example, Omega-3 of
        // 0.5 in one meal and 0.25 in another gives a single entry of 0.75, and a first occurrence
        // starts from 0.
        for (int i = 0; i < microElements.size(); i++) {
            List<MicroElement> list = microElements.get(i).getL_microElements();
            for (int j = 0; j < list.size(); j++) {
                Double sum = sums.get(list.get(j).getName());
                sums.put(list.get(j).getName(), (sum == null ? 0 : sum) + list.get(j).getKeshu());
            }
        }
        List<MicroElements> all = new ArrayList<>();
        for (Map.Entry<String, Double> sum : sums.entrySet()) {
            all.add(new MicroElements(sum.getKey(), sum.getValue()));
        }
        // The reference values are the food detail's (age, weight and the day's intake).
        description_foodActivity reference = new description_foodActivity();
        // The age and weight1 profile values are parsed as numbers, while the day's zongsheru
        // stays text; calculateRda then receives every summed nutrient.
        reference.age = Integer.parseInt(userPrefs.getString("age", ""));
        reference.weight = Double.parseDouble(userPrefs.getString("weight1", ""));
        reference.energy = recordPrefs.getString("zongsheru", "");
        reference.calculateRda(all);

        // Only nutrients whose getRDA() is above zero after that call are listed. A nutrient
        // without a reference value still counts in the charts, which read the sums.
        elements = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getRDA() > 0) {
                elements.add(all.get(i));
            }
        }
        adapter.setDataSource(elements);

        // A nutrient missing from the day counts as 0, so both slices always exist. Amounts are
        // narrowed to float for the chart, and colors apply in entry order.
        double omega3 = amountOf(sums, "Omega-3");
        double omega6 = amountOf(sums, "Omega-6");
        PieEntry omega3Entry = new PieEntry((float) omega3, "Omega-3");
        PieEntry omega6Entry = new PieEntry((float) omega6, "Omega-6");
        List<PieEntry> omegaEntries = new ArrayList<>();
        omegaEntries.add(omega3Entry);
        omegaEntries.add(omega6Entry);
        PieDataSet omegaSet = new PieDataSet(omegaEntries, "");
        omegaSet.setColors(getResources().getColor(R.color.colorgongshuimi2), getResources().getColor(R.color.colorgongshuimi));
        omegaChart.setData(new PieData(omegaSet));
        // The listener gets the same PieEntry objects the chart holds, along with the amounts as
        // doubles before the float cast.
        omegaChart.setOnChartValueSelectedListener(new TwoNutrientSelectionListener(this, omega3Entry, omega3, omega6Entry, omega6));

        double saturated = amountOf(sums, "饱和脂肪酸");
        double unsaturated = amountOf(sums, "不饱和脂肪酸");
        double cholesterol = amountOf(sums, "胆固醇");
        PieEntry saturatedEntry = new PieEntry((float) saturated, "饱和脂肪酸");
        PieEntry unsaturatedEntry = new PieEntry((float) unsaturated, "不饱和脂肪酸");
        PieEntry cholesterolEntry = new PieEntry((float) cholesterol, "胆固醇");
        List<PieEntry> fatEntries = new ArrayList<>();
        fatEntries.add(saturatedEntry);
        fatEntries.add(unsaturatedEntry);
        fatEntries.add(cholesterolEntry);
        PieDataSet fatSet = new PieDataSet(fatEntries, "");
        fatSet.setColors(getResources().getColor(R.color.colorgongshuimi0), getResources().getColor(R.color.colorgongshuimi),
                getResources().getColor(R.color.colorgongshuimi1));
        fatChart.setData(new PieData(fatSet));
        // Built like the Omega listener, with the three fat entries and their double amounts in
        // chart order.
        fatChart.setOnChartValueSelectedListener(new ThreeNutrientSelectionListener(this, saturatedEntry, saturated,
                unsaturatedEntry, unsaturated, cholesterolEntry, cholesterol));
    }

    /**
     * Looks the name up and gives 0 when it is absent, so a day without that nutrient still yields
     * a zero slice.
     */
    public double amountOf(Map<String, Double> sums, String name) {
        return sums.get(name) == null ? 0 : sums.get(name);
    }
}
