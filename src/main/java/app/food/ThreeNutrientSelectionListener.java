/*
 * Pie-chart selection handler for three fat slices: saturated fat, unsaturated fat and
 * cholesterol. On a selection it matches the highlighted value against each slice's value. It then
 * swaps the activity's chart card content for the micro-list layout, recolours the summary card,
 * and fills the description, name, amount and verdict texts. The entries and their amounts d1, d2
 * and d3 are fixed at construction, and each verdict compares one amount against its own limit.
 */
package app.food;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;
import com.alvefen.system.R;

import java.text.DecimalFormat;

public class ThreeNutrientSelectionListener implements OnChartValueSelectedListener {
    public final double d1;
    public final PieEntry entry;
    public final MyfoodFragment_Activity activity;
    public final double d2;
    public final double d3;
    public final PieEntry entry1;
    public final PieEntry entry2;

    public ThreeNutrientSelectionListener(MyfoodFragment_Activity activity,
                                   PieEntry entry, double d1, PieEntry entry1, double d2, PieEntry entry2, double d3) {
        this.activity = activity;
        this.entry = entry;
        this.d1 = d1;
        this.entry1 = entry1;
        this.d2 = d2;
        this.entry2 = entry2;
        this.d3 = d3;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        // Read on every selection but used only by the saturated-fat limit. An absent or
        // non-numeric "zongsheru" makes parseDouble throw before any branch runs.
        Double count = Double.parseDouble(MyfoodFragment_Activity.getRecordPrefs(activity).getString("zongsheru", ""));
        // Slices are told apart by value, not index. The first entry whose value equals the
        // highlight's y wins, so two equal slices both show the first one's details.
        if (entry.getValue() == h.getY()) {
            MyfoodFragment_Activity.getChartCard(activity).removeAllViews();
            MyfoodFragment_Activity.getChartCard(activity).addView(MyfoodFragment_Activity.getMicroListLayout(activity));
            MyfoodFragment_Activity.getSummaryCard(activity).setCardBackgroundColor(activity.getResources().getColor(R.color.colorgongshuimi0));
            MyfoodFragment_Activity.getDescriptionText(activity).setText("主要存在于动物脂肪内。过多摄入将提升体内胆固醇，是心血管疾病的主要风险.");
            MyfoodFragment_Activity.getNutrientNameText(activity).setText("饱和脂肪酸");
            // "#.00" drops a leading zero, so 0.5 shows as ".50".
            String temp = new DecimalFormat("#.00").format(d1);
            MyfoodFragment_Activity.getAmountText(activity).setText(temp + "克");
            // The saturated-fat limit scales with total intake as count × 0.06 / 9. Example: a
            // count of 2000 gives a limit of 13.33, so 13.00 is healthy and 14.00 is too much.
            if (d1 <= count * 0.06 / 9.0) {
                MyfoodFragment_Activity.getVerdictText(activity).setText("健康摄入");
            } else {
                MyfoodFragment_Activity.getVerdictText(activity).setText("摄入过多");
            }
        } else if (entry1.getValue() == h.getY()) {
            MyfoodFragment_Activity.getChartCard(activity).removeAllViews();
            MyfoodFragment_Activity.getChartCard(activity).addView(MyfoodFragment_Activity.getMicroListLayout(activity));
            MyfoodFragment_Activity.getSummaryCard(activity).setCardBackgroundColor(activity.getResources().getColor(R.color.colorgongshuimi));
            MyfoodFragment_Activity.getDescriptionText(activity).setText("主要存在于植物以及鱼类油脂，摄入充足是可以降低LDL和胆固醇，可以有效的预防心血管疾病。");
            MyfoodFragment_Activity.getNutrientNameText(activity).setText("不饱和脂肪酸");
            String temp = new DecimalFormat("#.00").format(d2);
            MyfoodFragment_Activity.getAmountText(activity).setText(temp + "克");
            // Unsaturated fat has a fixed limit, and exactly 16.6 still counts as healthy.
            if (d2 <= 16.6) {
                MyfoodFragment_Activity.getVerdictText(activity).setText("健康摄入");
            } else {
                MyfoodFragment_Activity.getVerdictText(activity).setText("摄入过多");
            }
        } else if (entry2.getValue() == h.getY()) {
            MyfoodFragment_Activity.getChartCard(activity).removeAllViews();
            MyfoodFragment_Activity.getChartCard(activity).addView(MyfoodFragment_Activity.getMicroListLayout(activity));
            MyfoodFragment_Activity.getSummaryCard(activity).setCardBackgroundColor(activity.getResources().getColor(R.color.colorgongshuimi1));
            MyfoodFragment_Activity.getDescriptionText(activity).setText("人体需要胆固醇来合成荷尔蒙，但这些胆固醇是人体可以完全自主合成，过多的摄入时心血管疾病的主要风险");
            MyfoodFragment_Activity.getNutrientNameText(activity).setText("胆固醇");
            String temp = new DecimalFormat("#.00").format(d3);
            MyfoodFragment_Activity.getAmountText(activity).setText(temp + "毫克");
            // Cholesterol is shown in milligrams, and the test is reversed: only values above 200
            // count as too much.
            if (d3 > 200) {
                MyfoodFragment_Activity.getVerdictText(activity).setText("摄入过多");
            } else {
                MyfoodFragment_Activity.getVerdictText(activity).setText("健康摄入");
            }
        }
    }

    @Override
    public void onNothingSelected() {

    }
}
