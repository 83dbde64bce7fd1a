/*
 * Pie-chart selection handler for the Omega-3 and Omega-6 slices. A selection is matched to a
 * slice by comparing the highlighted y value with each entry's value. The matching branch replaces
 * the chart card's content with the micro-list layout and recolours the summary card. It then
 * writes the description, name, gram amount and a verdict for that slice's fixed amount.
 */
package app.food;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;
import com.alvefen.system.R;

import java.text.DecimalFormat;

public class TwoNutrientSelectionListener implements OnChartValueSelectedListener {
    public final double d1;
    public final double d2;
    public final MyfoodFragment_Activity activity;
    public final PieEntry entry;
    public final PieEntry entry1;

    public TwoNutrientSelectionListener(MyfoodFragment_Activity activity,
                                 PieEntry entry,
                                 double d1, PieEntry entry1, double d2) {
        this.activity = activity;
        this.entry = entry;
        this.d1 = d1;
        this.entry1 = entry1;
        this.d2 = d2;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        // Equal slice values both land in the Omega-3 branch, since it is tested first. A value
        // matching neither entry changes nothing on screen.
        if (entry.getValue() == h.getY()) {
            MyfoodFragment_Activity.getChartCard(activity).removeAllViews();
            MyfoodFragment_Activity.getChartCard(activity).addView(MyfoodFragment_Activity.getMicroListLayout(activity));
            MyfoodFragment_Activity.getSummaryCard(activity).setCardBackgroundColor(activity.getResources().getColor(R.color.colorgongshuimi2));
            MyfoodFragment_Activity.getDescriptionText(activity).setText("大脑，视力以及生殖系统的维持并发育的重要组成部分，并在心血管，免疫以及内分泌系统中扮演重要角色.");
            MyfoodFragment_Activity.getNutrientNameText(activity).setText("Omega-3");
            // Example: 1.234 shows as "1.23", and below 1 the leading zero is dropped, as in
            // ".80".
            String temp = new DecimalFormat("#.00").format(d1);
            MyfoodFragment_Activity.getAmountText(activity).setText(temp + "克");
            // Omega-3 up to and including 1.6 grams counts as healthy.
            if (d1 <= 1.6) {
                MyfoodFragment_Activity.getVerdictText(activity).setText("健康摄入");
            } else {
                MyfoodFragment_Activity.getVerdictText(activity).setText("摄入过多");
            }
        } else if (entry1.getValue() == h.getY()) {
            MyfoodFragment_Activity.getChartCard(activity).removeAllViews();
            MyfoodFragment_Activity.getChartCard(activity).addView(MyfoodFragment_Activity.getMicroListLayout(activity));
            MyfoodFragment_Activity.getSummaryCard(activity).setCardBackgroundColor(activity.getResources().getColor(R.color.colorgongshuimi));
            MyfoodFragment_Activity.getDescriptionText(activity).setText("Omega-6 是细胞功能壁的重要组成部分，但过多的摄入可能导致炎症的发生。保持一定比例的Omege3和Omega6 可有预防心血管疾病.");
            MyfoodFragment_Activity.getNutrientNameText(activity).setText("Omega-6");
            String temp = new DecimalFormat("#.00").format(d2);
            MyfoodFragment_Activity.getAmountText(activity).setText(temp + "克");
            // Omega-6 has its own inclusive limit of 17.0 grams.
            if (d2 <= 17.0) {
                MyfoodFragment_Activity.getVerdictText(activity).setText("健康摄入");
            } else {
                MyfoodFragment_Activity.getVerdictText(activity).setText("摄入过多");
            }
        }
    }

    /**
     * Clearing the selection leaves the last slice's details on screen.
     */
    @Override
    public void onNothingSelected() {

    }
}
