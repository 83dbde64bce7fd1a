/*
 * Goal-choice screen. onCreate reads the logged-in user name and passes it, with this activity, to
 * one listener per goal view. saveIntervention starts InterventionRequestTask on a new thread and
 * returns at once, which keeps the request off the UI thread. The shared OkHttpClient and the
 * yyyy-MM-dd format are exposed through static getters.
 */
package com.alvefen.system.RegisActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;

import app.register.BalancedDietListener;
import app.register.IncreaseMuscleListener;
import app.register.InterventionRequestTask;
import app.register.ReduceFatListener;

import com.alvefen.system.R;

import java.text.SimpleDateFormat;

import okhttp3.OkHttpClient;

/**
 * @desc 选择目标界面: fat loss, muscle gain or a balanced diet for the logged-in user.
 */
public class Regis2Activity extends AppCompatActivity {
    public OkHttpClient httpClient = new OkHttpClient();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public String username;

    public static OkHttpClient getHttpClient(Regis2Activity activity) {
        return activity.httpClient;
    }

    public static SimpleDateFormat getDateFormat(Regis2Activity activity) {
        return activity.dateFormat;
    }

    // 发送目标
    public static void saveIntervention(Regis2Activity activity, String userName, String intervention) {
        new Thread(new InterventionRequestTask(activity, userName, intervention)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis2);

        // Without a stored login the name is an empty string, and that is what each listener
        // receives.
        username = getSharedPreferences("username", Context.MODE_PRIVATE).getString("username", "");

        findViewById(R.id.reduce_fat).setOnClickListener(new ReduceFatListener(this, username));
        findViewById(R.id.increase_muscle).setOnClickListener(new IncreaseMuscleListener(this, username));
        findViewById(R.id.balanced_diet).setOnClickListener(new BalancedDietListener(this, username));
    }
}
