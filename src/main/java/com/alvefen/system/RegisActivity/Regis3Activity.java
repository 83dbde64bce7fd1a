/*
 * Plan screen. onCreate resolves the user, opens that user's preferences and binds the target
 * weight input, the three pace radios and the result text. It then attaches a focus listener, a
 * radio-group listener and SubmitPlanListener, which receives the "intervention" value read once
 * at creation. Static getters and setters let those listeners read the views and keep
 * targetWeight, targetDate and calendar on the activity between events. getCurrentWeight and
 * getBasalMetabolicRate read the stored profile from the same preferences, so preferences must be
 * opened first.
 */
package com.alvefen.system.RegisActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.register.TargetWeightFocusListener;
import app.register.SubmitPlanListener;
import app.register.WeightPlanRadioListener;

import com.alvefen.system.R;

import java.util.Calendar;

import okhttp3.OkHttpClient;

/**
 * @desc 制定计划界面: target weight and one of three paces; SubmitPlanListener stores and sends the plan.
 */
public class Regis3Activity extends AppCompatActivity {
    public OkHttpClient httpClient = new OkHttpClient();

    public EditText weightInput;
    public RadioGroup planGroup;
    public RadioButton planRadio1, planRadio2, planRadio3;
    public TextView resultView;

    public String username;
    public String targetWeight;
    /**
     * Starts as an empty string rather than null, so getTargetDate returns "" until a setter
     * stores a date.
     */
    public String targetDate = "";
    public Calendar calendar;

    public SharedPreferences preferences;

    public static OkHttpClient getHttpClient(Regis3Activity activity) {
        return activity.httpClient;
    }

    public static EditText getWeightInput(Regis3Activity activity) {
        return activity.weightInput;
    }

    public static RadioButton getPlanRadio1(Regis3Activity activity) {
        return activity.planRadio1;
    }

    public static RadioButton getPlanRadio2(Regis3Activity activity) {
        return activity.planRadio2;
    }

    public static RadioButton getPlanRadio3(Regis3Activity activity) {
        return activity.planRadio3;
    }

    public static TextView getResultView(Regis3Activity activity) {
        return activity.resultView;
    }

    public static String getTargetWeight(Regis3Activity activity) {
        return activity.targetWeight;
    }

    public static void setTargetWeight(Regis3Activity activity, String targetWeight) {
        activity.targetWeight = targetWeight;
    }

    public static String getTargetDate(Regis3Activity activity) {
        return activity.targetDate;
    }

    public static void setTargetDate(Regis3Activity activity, String targetDate) {
        activity.targetDate = targetDate;
    }

    public static Calendar getCalendar(Regis3Activity activity) {
        return activity.calendar;
    }

    public static void setCalendar(Regis3Activity activity, Calendar calendar) {
        activity.calendar = calendar;
    }

    // 现在的体重 (kg)
    public static String getCurrentWeight(Regis3Activity activity) {
        // Returns "" when no weight is stored.
        return activity.preferences.getString("weight", "");
    }

    // 基础代谢 BMR (kcal/day, Mifflin-St Jeor) from the stored weight, height, age and sex
    public static double getBasalMetabolicRate(Regis3Activity activity) {
        // Weight, height and age must each be stored as a number, because parseDouble on the
        // default "" throws NumberFormatException.
        double weight = Double.parseDouble(activity.preferences.getString("weight", ""));
        double height = Double.parseDouble(activity.preferences.getString("height", ""));
        double age = Double.parseDouble(activity.preferences.getString("age", ""));
        // Any "sex" value other than "male", including a missing one, takes -161. Example: a male
        // of 70 kg, 175 cm and age 30 gives 700 + 1093.75 - 150 + 5 = 1648.75; the same numbers
        // with another sex give 1482.75.
        return 10 * weight + 6.25 * height - 5 * age
                + (activity.preferences.getString("sex", "").equals("male") ? 5 : -161);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis3);

        username = getSharedPreferences("username", Context.MODE_PRIVATE).getString("username", "");
        // Set here, before any listener can fire; the static profile readers dereference it and
        // would throw NullPointerException if called earlier.
        preferences = getSharedPreferences(username, Context.MODE_PRIVATE);

        weightInput = findViewById(R.id.target_weight_input);
        planGroup = findViewById(R.id.plan_group);
        planRadio1 = findViewById(R.id.plan_radio1);
        planRadio2 = findViewById(R.id.plan_radio2);
        planRadio3 = findViewById(R.id.plan_radio3);
        resultView = findViewById(R.id.plan_result);

        findViewById(R.id.target_weight_layout).setOnClickListener(new TargetWeightFocusListener(this));
        planGroup.setOnCheckedChangeListener(new WeightPlanRadioListener(this));
        // SubmitPlanListener sends its last argument as the user name of the plan
        findViewById(R.id.plan_submit).setOnClickListener(new SubmitPlanListener(this,
                preferences.getString("intervention", ""), preferences, username));
    }
}
