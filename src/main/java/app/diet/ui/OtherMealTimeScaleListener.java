/*
 * Turns the scale position into a half-hour label: position / 2 gives the hour, and an odd
 * position adds thirty minutes.
 */
package app.diet.ui;

import android.widget.TextView;

import com.alvefen.system.View.BaseScaleView;

/**
 * Same half-hour mapping as TimeScaleListener, for OtherMealTimeDialog: position 3 shows "1:30".
 */
public class OtherMealTimeScaleListener implements BaseScaleView.OnScrollListener {

    public final OtherMealTimeDialog dialog;
    public final TextView timeView;

    public OtherMealTimeScaleListener(OtherMealTimeDialog dialog, TextView timeView) {
        this.dialog = dialog;
        this.timeView = timeView;
    }

    @Override
    public void onScroll(int position) {
        // The hour is not zero-padded: position 0 shows "0:00" and position 20 shows "10:00".
        if (position % 2 == 1) {
            timeView.setText((position / 2) + ":30");
        } else {
            timeView.setText((position / 2) + ":00");
        }
    }
}
