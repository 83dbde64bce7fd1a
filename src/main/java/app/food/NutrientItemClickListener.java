/*
 * Opens descriptionActivity for a tapped nutrient row. It takes the element at that position in
 * the activity's elements list and passes its name, its EAR, RDA and UL values, and its total
 * under "sheru".
 */
package app.food;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvefen.system.Dao.MicroElements;
import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;
import com.alvefen.system.FoodFragmentActivity.descriptionActivity;

/**
 * Opens the EAR / RDA / UL curves of the nutrient row, with the day's intake of it.
 */
public class NutrientItemClickListener implements AdapterView.OnItemClickListener {
    public final MyfoodFragment_Activity activity;

    public NutrientItemClickListener(MyfoodFragment_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes elements directly, so that list must stay in the same order as the
        // rows shown.
        MicroElements element = activity.elements.get(position);
        Intent intent = new Intent(activity, descriptionActivity.class);
        intent.putExtra("name", element.getName());
        // Numbers travel as String.valueOf text, so a value of 1.5 arrives as "1.5" and the
        // receiver must parse it back.
        intent.putExtra("EAR", String.valueOf(element.getEAR()));
        intent.putExtra("RDA", String.valueOf(element.getRDA()));
        intent.putExtra("UL", String.valueOf(element.getUL()));
        intent.putExtra("sheru", String.valueOf(element.getZongkeshu()));
        activity.startActivity(intent);
    }
}
