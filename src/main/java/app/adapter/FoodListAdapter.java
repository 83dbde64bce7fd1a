/*
 * Display-only RecyclerView adapter for a list of Foods, showing the name, the hanliang value and
 * a Glide-loaded image; it attaches no click handlers. Callers edit the shown list through
 * insertItem and removeItem, which change the backing list and then send the matching
 * notifications. getFoods returns that same list object, not a copy.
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

public class FoodListAdapter extends RecyclerView.Adapter<FoodListAdapter.FoodListViewHolder> {
    public List<Foods> foods;
    public Context context;

    public FoodListAdapter(Context context, List<Foods> foods) {
        this.context = context;
        this.foods = foods;
    }

    public List<Foods> getFoods() {
        return foods;
    }

    /**
     * The changed range runs from the removed index to the new end. For example, removing index 0
     * from 3 items leaves 2 and rebinds indices 0 and 1.
     */
    public void removeItem(int position) {
        foods.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, foods.size() - position);
    }

    /**
     * The parameter named foods is a single item and shadows the field, so the list is reached as
     * this.foods. Inserting at index 2 of a 4-item list gives 5 items and rebinds indices 2 to 4
     * (count 3). position must be between 0 and the current size, or List.add throws.
     */
    public void insertItem(int position, Foods foods) {
        this.foods.add(position, foods);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, this.foods.size() - position);
    }

    @Override
    public FoodListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodListViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_food_date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FoodListViewHolder holder, final int position) {
        holder.hanliangView.setText(foods.get(position).getHanliang());
        holder.nameView.setText(foods.get(position).getFoodname());
        // The image URL is the Backend.url image base plus the food name and ".jpg", with the same
        // placeholder used while loading and on error.
        String imageUrl = Backend.url("http://203.0.113.10:8080/image/") + foods.get(position).getFoodname() + ".jpg";
        Glide.with(context).load(imageUrl).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    class FoodListViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView hanliangView;
        public ImageView imageView;
        public TextView dateView;
        public View rootView;

        public FoodListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.delete_foodname_item);
            hanliangView = itemView.findViewById(R.id.delete_price_item);
            dateView = itemView.findViewById(R.id.date_item);

            this.rootView = itemView;
            imageView = itemView.findViewById(R.id.delete_foodpic_item);
        }
    }
}
