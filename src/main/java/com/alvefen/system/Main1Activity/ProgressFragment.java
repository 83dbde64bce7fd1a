/*
 * Builds the exercise history list. The plan start date comes from the user's preferences, and a
 * Calendar then walks back one day at a time from now to that date, opening each day's preferences
 * file named date plus user name. Each day whose "sports" JSON parses to a non-empty list becomes
 * one text entry: the activities with their minutes, plus the stored "zongxiaohao" value, which is
 * also added to the total line. onCreateView binds the views and resolves the user before the
 * first load, and onHiddenChanged reloads with a fresh Gson type whenever the fragment is shown
 * again.
 */
package com.alvefen.system.Main1Activity;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.diet.ui.ProgressSportsLoader;
import app.diet.ui.ProgressSportsReloader;

import com.google.gson.Gson;
import com.alvefen.system.Dao.Sports;
import com.alvefen.system.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @desc 运动记录: every day from the start of the plan up to today that has exercise stored in its
 * day file ("sports", "zongxiaohao"), newest first, with the energy it burned, and the total.
 */
public class ProgressFragment extends Fragment {

    public View rootView;
    public TextView totalText;
    public ListView recordList;
    public SharedPreferences userPrefs;
    public String username;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public List<String> records = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_progress, null);
        totalText = rootView.findViewById(R.id.progress_total);
        recordList = rootView.findViewById(R.id.progress_list);
        username = getActivity().getSharedPreferences("username", 0).getString("username", "");
        userPrefs = getActivity().getSharedPreferences(username, 0);
        loadRecords(new ProgressSportsLoader(this).getType());
        return rootView;
    }

    // 再次显示时重新读取: exercise may have been added or deleted in the diary meanwhile
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadRecords(new ProgressSportsReloader(this).getType());
        }
    }

    public void loadRecords(Type type) {
        Gson gson = new Gson();
        // A new list is built on each load rather than cleared, and the adapter set at the end
        // receives it.
        records = new ArrayList<>();
        int total = 0;
        Calendar calendar = Calendar.getInstance();
        Date start;
        try {
            // A missing or malformed "chushiDate" makes start equal to now, so the loop checks
            // today alone. A parsed date is midnight of its day, so the start day is included: at
            // 15:00 on that day the calendar is not before start, and one step back it is.
            start = dateFormat.parse(userPrefs.getString("chushiDate", ""));
        } catch (ParseException e) {
            start = calendar.getTime();
        }
        while (!calendar.getTime().before(start)) {
            String date = dateFormat.format(calendar.getTime());
            SharedPreferences dayPrefs = getActivity().getSharedPreferences(date + username, 0);
            if (!dayPrefs.getString("sports", "").equals("")) {
                List<Sports> sports = gson.fromJson(dayPrefs.getString("sports", ""), type);
                // A stored but empty JSON list adds no entry and does not count as a day.
                if (sports.size() != 0) {
                    StringBuilder record = new StringBuilder(date);
                    for (int i = 0; i < sports.size(); i++) {
                        record.append("\n").append(sports.get(i).getSports_Activity()).append(" ").append(sports.get(i).getTime()).append("分钟");
                    }
                    record.append("\n能量消耗：").append(dayPrefs.getString("zongxiaohao", "0")).append("卡");
                    records.add(record.toString());
                    // The same "zongxiaohao" string shown in the entry is summed here, so it must
                    // be an integer string; "12.5" throws NumberFormatException.
                    total += Integer.parseInt(dayPrefs.getString("zongxiaohao", "0"));
                }
            }
            calendar.add(Calendar.DATE, -1);
        }
        // Example: two qualifying days with 200 and 150 give "运动2天，共消耗350卡".
        totalText.setText(records.size() == 0 ? "还没有运动记录" : "运动" + records.size() + "天，共消耗" + total + "卡");
        recordList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, records));
    }
}
