/*
 * RecyclerView adapter that shows a list of Receiver entries, one layout_address_item row each,
 * with four text fields filled straight from the entry's getters. It has no click handling and no
 * methods that change the list, so the caller must edit the list it passed in and notify the
 * adapter itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.R;

import java.util.List;

public class ReceiverAddressAdapter extends RecyclerView.Adapter<ReceiverAddressAdapter.AddressViewHolder> {
    public List<Receiver> addresses;
    public Context context;

    /**
     * The arguments come as list, then context, the reverse of the food adapters in this package.
     */
    public ReceiverAddressAdapter(List<Receiver> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // getXiangxidizhi fills the address view, getPhonenumner the phone view, getShouhuoren the
        // name view and getBiaoqian the tag view.
        holder.addressView.setText(addresses.get(position).getXiangxidizhi());
        holder.phoneView.setText(addresses.get(position).getPhonenumner());
        holder.nameView.setText(addresses.get(position).getShouhuoren());
        holder.tagView.setText(addresses.get(position).getBiaoqian());
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView phoneView;
        public TextView addressView;
        public TextView tagView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            phoneView = itemView.findViewById(R.id.phone_view);
            tagView = itemView.findViewById(R.id.tag_item);
            addressView = itemView.findViewById(R.id.address_view);

        }
    }
}
