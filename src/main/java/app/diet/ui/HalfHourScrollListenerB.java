/*
 * Turns TimePickerDialogB's scale position into a clock label, with one step per thirty minutes.
 */
package app.diet.ui;

import android.widget.TextView;

import com.alvefen.system.View.BaseScaleView;

public class HalfHourScrollListenerB implements BaseScaleView.OnScrollListener {

    /** 持有外部类的引用 */
    public final TimePickerDialogB owner;
    public final TextView timeView;

    public HalfHourScrollListenerB(TimePickerDialogB owner, TextView timeView) {
        this.owner = owner;
        this.timeView = timeView;
    }

    @Override
    public void onScroll(int scrollValue) {
        // Integer division gives the hour and the odd check gives the half. For example, 15
        // becomes "7:30" and 0 becomes "0:00".
        if(scrollValue%2==1) {
            timeView.setText((scrollValue / 2) + ":30");
        }else {
            timeView.setText((scrollValue/2)+":00");
        }
    }
}
