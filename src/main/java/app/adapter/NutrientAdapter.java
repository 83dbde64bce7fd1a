/*
 * Binds a list of MicroElements to rows inflated from vitamin_view, showing each nutrient's name,
 * its total with unit, and that total as a percentage of its RDA. The list is stored by reference,
 * so getItemCount and binding follow whatever the caller later puts in it. Nothing in this class
 * notifies the RecyclerView of such changes.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.system.Dao.MicroElements;
import com.alvefen.system.R;

import java.text.DecimalFormat;
import java.util.List;

public class NutrientAdapter extends RecyclerView.Adapter<NutrientAdapter.NutrientViewHolder> {

    public Context context;
    public List<MicroElements> items;

    public NutrientAdapter(Context context, List<MicroElements> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public NutrientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NutrientViewHolder(LayoutInflater.from(context).inflate(R.layout.vitamin_view, parent, false));
    }

    /**
     * Shared by every bind. The pattern always prints two decimals, so 3.14159 becomes "3.14" and
     * 5 becomes "5.00".
     */
    public DecimalFormat formatter = new DecimalFormat("0.00");

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NutrientViewHolder holder, int position) {
        String name = items.get(position).getName();
        holder.nameView.setText(name);
        double rda = items.get(position).getRDA();
        String danwei = items.get(position).getDanwei();
        double mgcount = items.get(position).getZongkeshu();

        // The unit follows the number directly, e.g. "12.50mg".
        holder.valueView.setText(formatter.format(mgcount) + danwei);


        // These five names get no percentage. The match is exact and case-sensitive, so any other
        // spelling falls through to the RDA division.
        if (name.equals("Omega-3") ||
                name.equals("Omega-6") ||
                name.equals("不饱和脂肪酸") ||
                name.equals("饱和脂肪酸") ||
                name.equals("胆固醇")) {

            holder.percentView.setText("NAN%");

        } else {
            // Example: 12.5 against an RDA of 50 gives 12.5 / 50 × 100 = 25.00%. An RDA of 0 does
            // not throw here, because the double division yields Infinity or NaN instead.
            double per = mgcount / rda * 100;
            holder.percentView.setText(formatter.format(per) + "%");
        }

    }


    /**
     * Caches the three TextViews of one row so each bind does not look them up again.
     */
    class NutrientViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView valueView;
        public TextView percentView;

        public NutrientViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nutrients_Name);
            valueView = itemView.findViewById(R.id.nutrients_Value);
            percentView = itemView.findViewById(R.id.nutrients_Percent);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
