/*
 * Keeps the duration and calorie labels of the sports detail dialog in step with the minute
 * selector. Each scroll value is shown as minutes and turned into calories from the selected
 * activity's METs and the stored weight.
 */
package app.decoration;

import android.widget.TextView;

import com.alvefen.system.SportsActivity.SportsActivity;
import com.alvefen.system.View.BaseScaleView;

public class CalorieScrollListener implements BaseScaleView.OnScrollListener {
    public final SportsDetailDialog owner;
    public final TextView durationView;
    public final TextView caloriesView;

    public CalorieScrollListener(SportsDetailDialog owner, TextView durationView, TextView caloriesView) {
        this.owner = owner;
        this.durationView = durationView;
        this.caloriesView = caloriesView;
    }

    @Override
    public void onScroll(int value) {
        // Example: METs "8", weight "60" and value 30 give 0.0175 × 8 × 60 = 8.4, then × 30 = 252.
        // The int cast drops any fraction.
        durationView.setText(value + "分钟");
        // calories = METs * 0.0175 * weight * minutes
        caloriesView.setText((int) ((0.0175 * Double.parseDouble(SportsActivity.getSportsList(owner.host.activity).get(owner.position).getMets()) * Double.parseDouble(SportsActivity.getWeight(owner.host.activity))) * value) + "卡路里");
    }
}
