/*
 * Shows the signed-in user's saved receiver addresses in a swipeable list, and replaces that list
 * whenever a new address list is posted on EventBus. onCreate reads the stored user name from the
 * "username" preferences and opens a second preferences file named after that user. It then parses
 * the "address" JSON from that file into receivers. Click and swipe handling is delegated to
 * listener objects built with this activity, which can reach its public fields. Registering with
 * EventBus in onCreate is paired with unregistering in onDestroy.
 */
package com.alvefen.system.MeActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ReceiverAddressAdapter;
import app.aftersale.ui.AddAddressBackClickListener;
import app.aftersale.ui.AddAddressClickListener;
import app.aftersale.ui.ReceiverListToken;
import app.aftersale.ui.ReceiverSwipeClickListener;

import com.google.gson.Gson;

import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 收货地址
 */
public class Add_AddressActivity extends AppCompatActivity {
    public RelativeLayout backButton;
    public RelativeLayout addButton;
    public SwipeMenuRecyclerView addressList;
    public List<Receiver> receivers;
    /**
     * Holds the "Type" intent extra, or null when the caller did not supply it.
     */
    public String type;
    public SharedPreferences userPrefs;
    public SharedPreferences addressPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        EventBus.getDefault().register(this);

        type = getIntent().getStringExtra("Type");

        addressList = findViewById(R.id.address_list);
        addButton = findViewById(R.id.add_address);
        userPrefs = getSharedPreferences("username", Context.MODE_PRIVATE);
        // Addresses live in a preferences file whose name is the stored user name, so each user's
        // list is kept in its own file.
        addressPrefs = getSharedPreferences(userPrefs.getString("username", ""), Context.MODE_PRIVATE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addressList.setLayoutManager(layoutManager);

        backButton = findViewById(R.id.address_fanhui);
        backButton.setOnClickListener(new AddAddressBackClickListener(this));

        // Only a non-empty stored string is parsed; a missing or empty value gives a new empty
        // list, so receivers is never left unset before the adapter is built.
        if (!addressPrefs.getString("address", "").equals("")) {
            receivers = new Gson().fromJson(addressPrefs.getString("address", ""), new ReceiverListToken(this).getType());
        } else {
            receivers = new ArrayList();
        }
        ReceiverAddressAdapter adapter = new ReceiverAddressAdapter(receivers,this);


        addressList.setSwipeItemClickListener(new ReceiverSwipeClickListener(this));
        addressList.setAdapter(adapter);
        addButton.setOnClickListener(new AddAddressClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(List<Receiver> list) {
        receivers = list;
        ReceiverAddressAdapter adapter = new ReceiverAddressAdapter(receivers, this);
        addressList.setAdapter(adapter);
    }


}
