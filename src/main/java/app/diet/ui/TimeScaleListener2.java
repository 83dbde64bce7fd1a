package app.diet.ui;

import android.widget.TextView;

import com.alvefen.system.View.BaseScaleView;

/**
 * Same half-hour mapping as TimeScaleListener, for FoodTimeDialog2: position 3 shows "1:30".
 */
public class TimeScaleListener2 implements BaseScaleView.OnScrollListener {

    public final FoodTimeDialog2 dialog;
    public final TextView timeView;

    public TimeScaleListener2(FoodTimeDialog2 dialog, TextView timeView) {
        this.dialog = dialog;
        this.timeView = timeView;
    }

    @Override
    public void onScroll(int position) {
        if (position % 2 == 1) {
            timeView.setText((position / 2) + ":30");
        } else {
            timeView.setText((position / 2) + ":00");
        }
    }
}
