/*
 * Form for entering a new receiver address: name, phone, address and detail fields, a tag radio
 * group and a default-address switch. initViews must run first in onCreate because it opens
 * addressPrefs, which the address-list check reads right after. The existing address list is
 * loaded from the per-user file. Tag, default-flag and save behaviour sit in listener objects that
 * receive this activity and can read and write its public fields.
 */
package com.alvefen.system.MeActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import app.aftersale.ui.AddressListToken;
import app.aftersale.ui.AddressPageBackClickListener;
import app.aftersale.ui.AddressSaveClickListener;
import app.aftersale.ui.AddressTypeCheckedListener;
import app.aftersale.ui.DefaultAddressCheckedListener;

import com.google.gson.Gson;

import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 新增收货地址
 */
public class AddressActivity extends AppCompatActivity {
    public CardView cardView;

    public EditText phoneEdit, nameEdit, addressEdit, detailEdit;

    /**
     * Starting tag value, kept until changed; the tag listener is given this activity and so can
     * reach this field.
     */
    public String addressTag = "家";

    public RelativeLayout backLayout;

    public Switch defaultSwitch;

    /**
     * Starts false; the default-switch listener receives this activity and can reach it.
     */
    public boolean defaultAddress = false;

    public RadioGroup tagGroup;
    public SharedPreferences userPrefs, addressPrefs;
    public List<Receiver> receivers;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        initViews();
        backLayout = findViewById(R.id.address_fanhui);
        backLayout.setOnClickListener(new AddressPageBackClickListener(this));

        // Same rule as the address list screen: a missing or empty "address" value yields a new
        // empty list, so receivers is non-null for later use.
        if (!addressPrefs.getString("address", "").equals("")) {
            receivers = new Gson().fromJson(addressPrefs.getString("address", ""), new AddressListToken(this).getType());
        } else {
            receivers = new ArrayList();
        }


        tagGroup.setOnCheckedChangeListener(new AddressTypeCheckedListener(this));

        defaultSwitch.setOnCheckedChangeListener(new DefaultAddressCheckedListener(this));

        cardView.setOnClickListener(new AddressSaveClickListener(this));
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // addressPrefs is named by the user name read from userPrefs, so userPrefs must be opened
        // first.
        userPrefs = getSharedPreferences("username", Context.MODE_PRIVATE);
        addressPrefs = getSharedPreferences(userPrefs.getString("username", ""), Context.MODE_PRIVATE);
        cardView = findViewById(R.id.address_detail_card);
        nameEdit = findViewById(R.id.address_name);
        phoneEdit = findViewById(R.id.address_phone);
        addressEdit = findViewById(R.id.address_address);
        detailEdit = findViewById(R.id.address_detail);
        tagGroup = findViewById(R.id.address_tag);
        defaultSwitch = findViewById(R.id.default_switch);
        backLayout = findViewById(R.id.address_fanhui);
    }



}
