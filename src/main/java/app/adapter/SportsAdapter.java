/*
 * Lists exercises with image, name, duration, calories burned, heart rate and carbohydrate grams,
 * computed from a weight, age and default duration held as strings. Binding reads each Sports row,
 * uses its own time or else the adapter's duration, and hands that to updateCalories, which fills
 * the calorie, heart-rate and grams views. Rows start empty and come from setSports, or change one
 * at a time through insertItem and removeItem. Each bound row gets a new ItemClickListener, which
 * reaches the listener stored by setOnItemClickListener through the static getter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.system.Dao.Sports;
import com.alvefen.system.R;

import java.util.ArrayList;
import java.util.List;
import com.alvefen.system.Backend;

public class SportsAdapter extends RecyclerView.Adapter<SportsAdapter.SportsViewHolder> {
    public String weight;
    public String age;
    public String duration;
    public Context context;
    public List<Sports> sports;
    public OnItemClickListener listener;

    public SportsAdapter(Context context, String weight, String age, String duration) {
        this.context = context;
        this.sports = new ArrayList<>();
        this.weight = weight;
        this.age = age;
        this.duration = duration;
    }

    public void removeItem(int position) {
        sports.remove(position);

        notifyItemRemoved(position);
        // Rows after the removed one shift down, and each row's click listener keeps the position
        // from its last bind, so they are rebound. Example: removing index 1 from 5 rows leaves 4,
        // so 4 − 1 = 3 rows (1 to 3) rebind.
        notifyItemRangeChanged(position, sports.size() - position);
    }

    public void insertItem(int position, Sports item) {

        sports.add(position, item);

        notifyItemInserted(position);
        notifyItemRangeChanged(position, sports.size() - position);
    }

    @Override
    public SportsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportsViewHolder(LayoutInflater.from(context).inflate(R.layout.exercise_list, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SportsViewHolder holder, final int position) {
        String url = Backend.url("http://203.0.113.10:8080/image/")+sports.get(position).getSports_Activity()+".jpg";
        holder.nameView.setText(sports.get(position).getSports_Activity());


        // a stored exercise has its own minutes; a row without them shows the adapter's duration
        String time = sports.get(position).getTime() != null ? sports.get(position).getTime() : duration;
        updateCalories(holder, position, time);


        holder.view.setOnClickListener(new ItemClickListener(this,holder,position));
        holder.durationView.setText(time + "分钟");
        com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.header2).error(R.drawable.header2)
                .into(holder.imageView);
    }

    public void updateCalories(SportsViewHolder holder, final int position, String duration) {
        String strength = sports.get(position).getStrength();
        // Calories equal 0.0175 × METs × weight × minutes, truncated to int. Example: METs 4,
        // weight 50 and 45 minutes give 157.5, shown as 157. Any non-numeric string throws
        // NumberFormatException.
        String calories = String.valueOf((int) (0.0175 * Double.parseDouble(sports.get(position).getMets()) * Double.parseDouble(weight) * Double.parseDouble(duration)));
        holder.caloriesView.setText(calories + "卡路里");

        // Only the exact strings "moderate", "light" and "Vigorous" match, with a capital V on the
        // last. Any other strength leaves the heart-rate and grams views unchanged.
        switch (strength) {   //针对不同运动强度按照不同规则计算运动心率以及运动时碳水化合物的供能比例
            case "moderate":
                // Heart rate is (220 − age) × factor + 37.782, truncated. Example: age 30 with
                // this factor gives 190 × 0.420095 + 37.782 = 117.6, shown as 117.
                String heartRate = String.valueOf((int) ((220 - Double.parseDouble(age)) * 0.420095 + 37.782));
                holder.frequencyView.setText(heartRate + "次/分钟");
                // Grams use the already-truncated calorie string: calories × share / 9, where the
                // share is 0.5 here, 0.8 for light and 0.28 for vigorous. Example: 157 gives 8.72,
                // shown as 8.
                String CHO = String.valueOf((int) (Double.parseDouble(calories) * 0.5 / 9));
                holder.gramsView.setText(CHO + "克");
                break;
            case "light":
                heartRate = String.valueOf((int) ((220 - Double.parseDouble(age)) * 0.161575 + 37.782));
                holder.frequencyView.setText(heartRate + "次/分钟");
                CHO = String.valueOf((int) (Double.parseDouble(calories) * 0.8 / 9));
                holder.gramsView.setText(CHO + "克");
                break;
            case "Vigorous":
                heartRate = String.valueOf((int) ((220 - Double.parseDouble(age)) * 0.5493549999999999 + 37.782));
                holder.frequencyView.setText(heartRate + "次/分钟");
                CHO = String.valueOf((int) (Double.parseDouble(calories) * 0.28 / 9));
                holder.gramsView.setText(CHO + "克");
                break;
            default:
                break;
        }

    }

    /**
     * Only stores the value. Rows already on screen keep the old duration until they are rebound.
     */
    public void setDuration(String duration) {
        this.duration = duration;

    }

    public void setSports(List<Sports> sports) {
        this.sports = sports;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sports.size();
    }


    class SportsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView durationView, nameView, frequencyView, caloriesView, gramsView;
        public View view;

        public SportsViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.exercise_picture); // 运动图片
            nameView = itemView.findViewById(R.id.exercise_tag);// 运动名称
            caloriesView = itemView.findViewById(R.id.caroly_expend);// 运动消耗热量
            this.view = itemView;
            gramsView = itemView.findViewById(R.id.cho_intake);// 运动消耗碳水化合物量
            frequencyView = itemView.findViewById(R.id.heart_rate);// 运动过程心率范围
            durationView = itemView.findViewById(R.id.exercise_runtime);// 运动时长

        }

    }

    /**
     * ItemClickListener reads the listener through this. It returns null until
     * setOnItemClickListener is called, and the click handler checks for that.
     */
    public static OnItemClickListener getOnItemClickListener(SportsAdapter adapter){
        return adapter.listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
