/*
 * RecyclerView adapter that lists Foods with a price, name, image and delete button on each row.
 * Each bind attaches a FoodButtonClickListener to the button, which forwards the row's position to
 * the DeleteItemClickListener set through setOnItemClickListener. The adapter deletes nothing
 * itself on click; a callback can call removeItem to drop the entry and animate the change.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.R;

import java.util.List;
import com.alvefen.system.Backend;

public class DeletableFoodAdapter extends RecyclerView.Adapter<DeletableFoodAdapter.DeletableFoodViewHolder> {
    public List<Foods> foods;
    public Context context;
    public DeleteItemClickListener listener;

    public DeletableFoodAdapter() {
    }

    /**
     * Removes the entry from the backing list, then notifies. notifyItemRemoved drives the removal
     * animation, and notifyItemRangeChanged rebinds every row from position to the end so their
     * captured positions shift down. For example, removing index 1 from 5 items leaves 4 and
     * rebinds indices 1 to 3 (count 4 - 1 = 3).
     */
    public void removeItem(int position) {
        foods.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, foods.size() - position);
    }

    public DeletableFoodAdapter(Context context, List<Foods> foods) {
        this.context = context;
        this.foods = foods;

    }

    @Override
    public DeletableFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeletableFoodViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_deletable_food_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final DeletableFoodViewHolder holder, final int position) {
        // The price is shown as the "￥" sign concatenated with whatever getPrice returns.
        holder.priceView.setText("￥" + foods.get(position).getPrice());
        holder.nameView.setText(foods.get(position).getFoodname());
        String imageUrl = Backend.url("http://203.0.113.10:8080/image/") + foods.get(position).getFoodname() + ".jpg";
        Glide.with(context).load(imageUrl).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(holder.imageView);
        // The listener captures the position at bind time, which is why removeItem rebinds the
        // rows that follow.
        holder.deleteButton.setOnClickListener(new FoodButtonClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    public void setOnItemClickListener(DeleteItemClickListener listener) {
        this.listener = listener;
    }

    public interface DeleteItemClickListener {
        void onItemClick(View view, int position);
    }

    class DeletableFoodViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public Button deleteButton;
        public ImageView imageView;
        public View rootView;

        public DeletableFoodViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.delete_foodname_item);
            priceView = itemView.findViewById(R.id.delete_price_item);
            deleteButton = itemView.findViewById(R.id.button_item);
            this.rootView = itemView;
            imageView = itemView.findViewById(R.id.delete_foodpic_item);
        }
    }

    public static DeleteItemClickListener getListener(DeletableFoodAdapter adapter) {
        return adapter.listener;
    }
}
