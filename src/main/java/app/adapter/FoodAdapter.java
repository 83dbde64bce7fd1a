/*
 * RecyclerView adapter for the detailed food list. Each row shows the price, the getZongkeshu
 * value, the fat, protein and carb views, the name and a Glide-loaded image. Row clicks go to a
 * FoodItemClickListener, which forwards the row view and bound position to the ItemClickListener
 * registered with setOnItemClickListener. If none is registered, clicks are ignored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.R;

import java.util.List;
import com.alvefen.system.Backend;

public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.FoodViewHolder> {
    public List<Foods> foods;
    public Context context;
    public ItemClickListener listener;

    public FoodAdapter(Context context, List<Foods> foods) {
        this.context = context;
        this.foods = foods;
    }

    @Override
    public FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_food_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FoodViewHolder holder, final int position) {
        holder.priceView.setText("￥" + foods.get(position).getPrice());
        // Each gram value has "克" appended; for example, getZhifang returning 12 shows as "12克".
        holder.descriptionView.setText(foods.get(position).getZongkeshu() + "克");
        holder.fatView.setText(foods.get(position).getZhifang() + "克");
        holder.proteinView.setText(foods.get(position).getDanbaizhi() + "克");
        holder.carbView.setText(foods.get(position).getTanshui() + "克");
        holder.nameView.setText(foods.get(position).getFoodname());
        // The image URL is the Backend.url image base, then the food name, then ".jpg"; the
        // placeholder covers both loading and failure.
        String imageUrl = Backend.url("http://203.0.113.10:8080/image/") + foods.get(position).getFoodname() + ".jpg";
        Glide.with(context).load(imageUrl).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(holder.imageView);
        // The whole row, not a child view, is the click target, and the listener keeps the
        // position from this bind.
        holder.rootView.setOnClickListener(new FoodItemClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    class FoodViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView descriptionView;
        public TextView fatView;
        public TextView proteinView;
        public TextView carbView;
        public TextView priceView;
        public ImageView imageView;
        public View rootView;

        public FoodViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.delete_foodname_item);
            descriptionView = itemView.findViewById(R.id.description_view);
            fatView = itemView.findViewById(R.id.fat_view);
            proteinView = itemView.findViewById(R.id.protein_view);
            carbView = itemView.findViewById(R.id.carb_view);
            // priceView is looked up by the date_item id, so the price text goes into that view of
            // layout_food_item.
            priceView = itemView.findViewById(R.id.date_item);
            this.rootView = itemView;
            imageView = itemView.findViewById(R.id.delete_foodpic_item);
        }
    }

    /**
     * Read at click time by FoodItemClickListener, so a listener set after binding is still used.
     */
    public static ItemClickListener getListener(FoodAdapter adapter) {
        return adapter.listener;
    }
}
