package app.aftersale.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.MeActivity.AddressActivity;

public class AddressSaveClickListener implements View.OnClickListener {
    public final AddressActivity activity;

    public AddressSaveClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (AddressActivity.isDefaultAddress(activity)) {
            for (int i = 0; i < AddressActivity.getReceivers(activity).size(); i++) {
                if (AddressActivity.getReceivers(activity).get(i).getMorendizhi()) {
                    AddressActivity.getReceivers(activity).get(i).setMorendizhi(false);
                }
            }
        }
        if (
                AddressActivity.getPhoneEdit(activity).getText().toString().equals("")
                        ||
                        AddressActivity.getNameEdit(activity).getText().toString().equals("")
                        ||
                        AddressActivity.getAddressEdit(activity).getText().toString().equals("")
                        ||
                        AddressActivity.getDetailEdit(activity).getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(activity.getBaseContext(), "请输入完整您的基本信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else {
            Receiver receiver = new Receiver();
            receiver.setAddress(AddressActivity.getAddressEdit(activity).getText().toString());
            receiver.setBiaoqian(AddressActivity.getAddressTag(activity));
            receiver.setPhonenumner(AddressActivity.getNameEdit(activity).getText().toString());
            receiver.setShouhuoren(AddressActivity.getPhoneEdit(activity).getText().toString());
            receiver.setXiangxidizhi(AddressActivity.getAddressEdit(activity).getText().toString() + "  " + AddressActivity.getDetailEdit(activity).getText().toString());
            receiver.setMorendizhi(AddressActivity.isDefaultAddress(activity));
            AddressActivity.getReceivers(activity).add(receiver);
            Gson gson = new Gson();
            String Receivers = gson.toJson(AddressActivity.getReceivers(activity));
            SharedPreferences.Editor editor = AddressActivity.getAddressPrefs(activity).edit();
            editor.putString("address", Receivers);
            editor.apply();
            org.greenrobot.eventbus.EventBus.getDefault().post(AddressActivity.getReceivers(activity));
            activity.finish();
        }
    }
}
