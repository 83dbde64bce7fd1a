/*
 * Moves the diet screen one day back. It decrements the day offset and resets the cup count. It
 * then rebuilds the date from the saved base date plus the offset, clears the sports records, and
 * reloads the day, cups, meal lists and intake progress. Finally it posts the date string on the
 * default EventBus.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 切换到前一天控制器
 */
public class PreviousDayClickListener implements View.OnClickListener {

    public final MyfoodFragment fragment;

    public PreviousDayClickListener(MyfoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // 切换到前一天
        MyfoodFragment.decrementDayOffset(fragment);
        // The offset is changed first because the date rebuild below reads it.
        MyfoodFragment.setCupsDrank(fragment, 0);
        // 重新刷日期
        Calendar tmpCalendar = Calendar.getInstance();
        Date now = new Date();
        try {
            // A missing or unparsable saved date leaves now at the current time, so the offset
            // counts from today.
            now = fragment.dateFormat.parse(MyfoodFragment.getDatePrefs(fragment).getString("date", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tmpCalendar.setTime(now);
        // The offset may go negative: an offset of -1 gives the day before the saved date.
        tmpCalendar.add(Calendar.DATE, MyfoodFragment.getDayOffset(fragment));
        String pre_today = fragment.dateFormat.format(tmpCalendar.getTime());

        // 清空原有运动数据
        MyfoodFragment.getSportsRecords(fragment).clear();
        // 重新刷界面
        MyfoodFragment.loadDay(fragment);
        MyfoodFragment.refreshCups(fragment, MyfoodFragment.getRootView(fragment), pre_today);
        MyfoodFragment.reloadMealLists(fragment);

        MyfoodFragment.updateIntakeProgress(fragment, MyfoodFragment.getRootView(fragment));

        // The event is the formatted date as a plain String.
        org.greenrobot.eventbus.EventBus.getDefault().post(pre_today);
    }
}
