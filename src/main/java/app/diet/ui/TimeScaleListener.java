/*
 * Turns the dinner dialog's scale position into a half-hour label: position / 2 is the hour, and
 * odd positions add thirty minutes.
 */
package app.diet.ui;

import android.widget.TextView;

import com.alvefen.system.View.BaseScaleView;

/**
 时间配置
 */
public class TimeScaleListener implements BaseScaleView.OnScrollListener {
    @SuppressWarnings("unused")
    public final FoodTimeDialog dialog;
    public final TextView timeView;

    public TimeScaleListener(FoodTimeDialog dialog, TextView timeView) {
        this.dialog = dialog;
        this.timeView = timeView;
    }

    @Override
    public void onScroll(int position) {
        // e.g. position 3 shows "1:30" and position 20 shows "10:00"; the hour is never
        // zero-padded.
        if (position % 2 == 1) {
            timeView.setText((position / 2) + ":30");
        } else {
            timeView.setText((position / 2) + ":00");
        }
    }
}
