/*
 * RecyclerView adapter over a list of Foods whose rows can be clicked as a whole or through a
 * small button inside them. Binding fills in the name, the hanliang value and a Glide-loaded
 * image, then attaches an ItemClickAdapterListener to the row and an ItemButtonClickListener to
 * the button. Those listeners read the callbacks stored here through the static getters and
 * forward the bound position. Callers register callbacks with setOnItemClickListener and
 * setButtonListener, and until they do, clicks do nothing.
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

public class ClickableFoodAdapter extends RecyclerView.Adapter<ClickableFoodAdapter.ClickableFoodViewHolder> {
    /**
     * The list reference is kept as given, so later changes the caller makes to it show up once
     * the adapter is notified.
     */
    public List<Foods> foods;
    public Context context;
    public ItemClickListener listener;
    public ButtonItemClickListener buttonListener;

    public ClickableFoodAdapter(Context context, List<Foods> foods) {
        this.foods = foods;
        this.context = context;
    }

    @Override
    public ClickableFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClickableFoodViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_tag_completed_food, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableFoodViewHolder holder, int position) {
        // The image address is the value of Backend.url for the image base, followed by the food
        // name and ".jpg", so a food named Apple ends in Apple.jpg. The same placeholder is shown
        // both while loading and on error.
        String imageUrl = Backend.url("http://203.0.113.10:8080/image/") + foods.get(position).getFoodname() + ".jpg";
        Glide.with(context).load(imageUrl).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(holder.imageView);
        holder.nameView.setText(foods.get(position).getFoodname());
        holder.hanliangView.setText(foods.get(position).getHanliang());
        // Each bind creates new listeners that capture this position; rebinding a recycled holder
        // replaces both of them.
        holder.rootView.setOnClickListener(new ItemClickAdapterListener(this, holder, position));
        holder.buttonView.setOnClickListener(new ItemButtonClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ButtonItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setButtonListener(ButtonItemClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    class ClickableFoodViewHolder extends RecyclerView.ViewHolder {
        public TextView hanliangView;
        public TextView nameView;
        public TextView dateView;
        public View rootView;
        public ImageView buttonView;
        public ImageView imageView;

        public ClickableFoodViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.delete_foodname_item);
            this.rootView = itemView;
            hanliangView = itemView.findViewById(R.id.delete_price_item);
            dateView = itemView.findViewById(R.id.date_item);
            imageView = itemView.findViewById(R.id.delete_foodpic_item);
            buttonView = itemView.findViewById(R.id.tag_click);
        }
    }

    /**
     * These static accessors let the listener classes read the current callback at click time, so
     * a callback set after binding still takes effect.
     */
    public static ClickableFoodAdapter.ItemClickListener getListener(ClickableFoodAdapter adapter) {
        return adapter.listener;
    }

    public static ClickableFoodAdapter.ButtonItemClickListener getButtonListener(ClickableFoodAdapter adapter) {
        return adapter.buttonListener;
    }
}
