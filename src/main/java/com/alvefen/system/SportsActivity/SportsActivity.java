/*
 * Exercise picker screen. onCreate resolves the user, reads the stored weight, builds a
 * RecyclerView whose SportsAdapter gets that weight, the stored age and a duration of "30", and
 * starts SportsFetchTask on a new thread. parseSports then replaces sportsList with the parsed
 * JSON and hands it to the adapter, so rows appear only after the fetch. Static getters and
 * setters give the task and listeners the list, weight, raw JSON, result codes and detail sheet.
 * onDestroy dismisses any sheet still held.
 */
package com.alvefen.system.SportsActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SportsAdapter;
import app.decoration.SportsBackClickListener;
import app.decoration.SpacingItemDecoration;
import app.decoration.SportsDetailDialog;
import app.decoration.SportsFetchTask;
import app.decoration.SportsItemClickListener;

import com.google.gson.Gson;
import com.alvefen.system.Dao.Sports;
import com.alvefen.system.R;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 添加运动: lists the exercises of the server for 30 minutes each; a row opens the minutes sheet,
 * whose save returns the exercise to the diary (time, data, Activity, Mets, Strength).
 */
public class SportsActivity extends AppCompatActivity {

    public RelativeLayout backLayout;
    public RecyclerView sportsRecycler;
    public SportsAdapter adapter;
    public SharedPreferences loginPrefs, userPrefs;
    public String weight;
    public String sportsJson;
    /**
     * Starts as an empty list, so getSportsList has a list before the fetch has returned.
     */
    public List<Sports> sportsList = new ArrayList<>();
    /**
     * Null until a setter stores a sheet; onDestroy checks for that.
     */
    public SportsDetailDialog detailDialog;
    // 保存 returns RESULT_OK with the exercise, the back control RESULT_CANCELED with nothing
    public int resultCode = Activity.RESULT_OK;
    public int backResultCode = Activity.RESULT_CANCELED;

    public static List<Sports> getSportsList(SportsActivity activity) {
        return activity.sportsList;
    }

    public static String getWeight(SportsActivity activity) {
        return activity.weight;
    }

    public static String getSportsJson(SportsActivity activity) {
        return activity.sportsJson;
    }

    public static void setSportsJson(SportsActivity activity, String sportsJson) {
        activity.sportsJson = sportsJson;
    }

    public static Dialog getDetailDialog(SportsActivity activity) {
        return activity.detailDialog;
    }

    public static void setDetailDialog(SportsActivity activity, SportsDetailDialog detailDialog) {
        activity.detailDialog = detailDialog;
    }

    public static int getResultCode(SportsActivity activity) {
        return activity.resultCode;
    }

    public static int getBackResultCode(SportsActivity activity) {
        return activity.backResultCode;
    }

    /**
     * Runs on the UI thread with the line the fetch task stored: a JSON array of
     * {Sports_Activity, Mets, Strength}.
     */
    public static void parseSports(SportsActivity activity, String json) {
        // The anonymous TypeToken subclass keeps the List<Sports> element type at runtime; given a
        // raw List, Gson would build maps instead of Sports objects.
        activity.sportsList = new Gson().fromJson(json, new TypeToken<List<Sports>>() {
        }.getType());
        // The field is replaced, not appended to, so a later call discards the earlier rows.
        activity.adapter.setSports(activity.sportsList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports);
        loginPrefs = getSharedPreferences("username", Context.MODE_PRIVATE);
        userPrefs = getSharedPreferences(loginPrefs.getString("username", ""), Context.MODE_PRIVATE);
        // Empty when the profile has no weight; the adapter receives that value as it is.
        weight = userPrefs.getString("weight", "");

        backLayout = findViewById(R.id.sports_back);
        backLayout.setOnClickListener(new SportsBackClickListener(this));

        sportsRecycler = findViewById(R.id.sports_list);
        sportsRecycler.setLayoutManager(new LinearLayoutManager(this));
        sportsRecycler.addItemDecoration(new SpacingItemDecoration(20));
        adapter = new SportsAdapter(this, weight, userPrefs.getString("age", ""), "30");
        adapter.setOnItemClickListener(new SportsItemClickListener(this));
        sportsRecycler.setAdapter(adapter);

        // The fetch runs off the UI thread, so onCreate returns while the list is still empty.
        new Thread(new SportsFetchTask(this)).start();
    }

    // 保存 finishes this screen with the sheet still open: it goes with the screen
    @Override
    public void onDestroy() {
        // Null when no row was opened.
        if (detailDialog != null) {
            detailDialog.dismiss();
        }
        super.onDestroy();
    }
}
