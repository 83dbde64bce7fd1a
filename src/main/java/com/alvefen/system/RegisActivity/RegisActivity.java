/*
 * Profile entry screen. onCreate resolves the user, opens that user's preferences and binds the
 * sex group, birthday text, height and weight inputs and the submit button, each with its
 * listener. RegisterClickListener gets the same preferences object. The static setters let code
 * outside the class keep the chosen sex, birthday, birth year, birth month and calendar on this
 * activity until submit. showBirthdayPicker opens a date picker whose choice goes to
 * BirthdayPickListener.
 */
package com.alvefen.system.RegisActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.register.BirthdayPickListener;
import app.register.HeightFocusListener;
import app.register.GenderRadioListener;
import app.register.BirthdayClickListener;
import app.register.RegisterClickListener;
import app.register.WeightFocusListener;

import com.alvefen.system.R;

import java.util.Calendar;

/**
 * @desc 基本信息界面: sex, birthday, height and weight of the logged-in user; RegisterClickListener stores
 * them in the user's preferences and sends them.
 */
public class RegisActivity extends AppCompatActivity {
    public EditText heightInput, weightInput;
    public TextView birthdayView;
    public RadioGroup genderGroup;
    public Button submitButton;

    public String username;
    /**
     * sex and birthday stay null, and birthYear and birthMonth stay 0, until their setters run.
     */
    public String sex;
    public String birthday;
    public int birthYear, birthMonth;
    public Calendar calendar;
    public String age;

    public SharedPreferences preferences;

    public static EditText getHeightInput(RegisActivity activity) {
        return activity.heightInput;
    }

    public static EditText getWeightInput(RegisActivity activity) {
        return activity.weightInput;
    }

    public static String getUsername(RegisActivity activity) {
        return activity.username;
    }

    public static String getSex(RegisActivity activity) {
        return activity.sex;
    }

    public static void setSex(RegisActivity activity, String sex) {
        activity.sex = sex;
    }

    public static String getBirthday(RegisActivity activity) {
        return activity.birthday;
    }

    public static void setBirthday(RegisActivity activity, String birthday) {
        activity.birthday = birthday;
    }

    public static int getBirthYear(RegisActivity activity) {
        return activity.birthYear;
    }

    public static void setBirthYear(RegisActivity activity, int birthYear) {
        activity.birthYear = birthYear;
    }

    public static int getBirthMonth(RegisActivity activity) {
        return activity.birthMonth;
    }

    public static void setBirthMonth(RegisActivity activity, int birthMonth) {
        activity.birthMonth = birthMonth;
    }

    public static Calendar getCalendar(RegisActivity activity) {
        return activity.calendar;
    }

    public static void setCalendar(RegisActivity activity, Calendar calendar) {
        activity.calendar = calendar;
    }

    // 选择生日
    public static void showBirthdayPicker(RegisActivity activity) {
        // The picker opens on today's date, not on a birthday already chosen. Calendar.MONTH is
        // 0-based, which is the form DatePickerDialog takes for its month, so no adjustment is
        // needed.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, new BirthdayPickListener(activity), now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis);

        username = getSharedPreferences("username", Context.MODE_PRIVATE).getString("username", "");
        // Opened before the listeners are attached, since the submit listener below is built with
        // it.
        preferences = getSharedPreferences(username, Context.MODE_PRIVATE);

        genderGroup = findViewById(R.id.gender_group);
        birthdayView = findViewById(R.id.birthday_view);
        heightInput = findViewById(R.id.height_input);
        weightInput = findViewById(R.id.weight_input);
        submitButton = findViewById(R.id.regis_submit);

        // Listeners are attached only after all views above are bound.
        genderGroup.setOnCheckedChangeListener(new GenderRadioListener(this));
        birthdayView.setOnClickListener(new BirthdayClickListener(this));
        // Clicks on the height and weight layouts, not only on the inputs themselves, go to these
        // focus listeners.
        findViewById(R.id.height_layout).setOnClickListener(new HeightFocusListener(this));
        findViewById(R.id.weight_layout).setOnClickListener(new WeightFocusListener(this));
        submitButton.setOnClickListener(new RegisterClickListener(this, preferences));
    }
}
