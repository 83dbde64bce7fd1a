/*
 * Turns TimePickerDialog's scale position into a clock label, with each step of the scale worth
 * thirty minutes.
 */
package app.diet.ui;

import android.widget.TextView;

import com.alvefen.system.View.BaseScaleView;

public class HalfHourScrollListener implements BaseScaleView.OnScrollListener {

    /** 持有外部类的引用 */
    public final TimePickerDialog owner;
    public final TextView timeView;

    public HalfHourScrollListener(TimePickerDialog owner, TextView timeView) {
        this.owner = owner;
        this.timeView = timeView;
    }

    @Override
    public void onScroll(int scrollValue) {
        // Odd steps mean half past. For example, 17 gives "8:30", 16 gives "8:00", and the
        // picker's maximum of 48 gives "24:00". Hours are not zero-padded.
        if(scrollValue%2==1) {
            timeView.setText((scrollValue / 2) + ":30");
        }else {
            timeView.setText((scrollValue/2)+":00");
        }
    }
}
