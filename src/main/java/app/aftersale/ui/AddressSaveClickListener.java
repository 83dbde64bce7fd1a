/*
 * Saves a new delivery address from the form in AddressActivity. It reads the four text fields,
 * the tag set by AddressTypeCheckedListener and the default flag set by
 * DefaultAddressCheckedListener, then appends a Receiver to the activity's list. The whole list is
 * stored as JSON in preferences and broadcast on EventBus before the form closes. An incomplete
 * form only shows a toast and keeps the screen open.
 */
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
        // When the new address is to be the default, every existing receiver loses its default
        // flag first, so the new entry becomes the only one marked.
        if (activity.defaultAddress) {
            for (int i = 0; i < activity.receivers.size(); i++) {
                if (activity.receivers.get(i).getMorendizhi()) {
                    activity.receivers.get(i).setMorendizhi(false);
                }
            }
        }
        // All four fields must be non-empty; text made only of spaces still passes this check.
        if (
                activity.phoneEdit.getText().toString().equals("")
                        ||
                        activity.nameEdit.getText().toString().equals("")
                        ||
                        activity.addressEdit.getText().toString().equals("")
                        ||
                        activity.detailEdit.getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(activity.getBaseContext(), "请输入完整您的基本信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else {
            Receiver receiver = new Receiver();
            receiver.setAddress(activity.addressEdit.getText().toString());
            receiver.setBiaoqian(activity.addressTag);
            receiver.setPhonenumner(activity.nameEdit.getText().toString());
            receiver.setShouhuoren(activity.phoneEdit.getText().toString());
            // The full address is the address field, two spaces, then the detail field; for
            // example, "A" and "B" give "A  B".
            receiver.setXiangxidizhi(activity.addressEdit.getText().toString() + "  " + activity.detailEdit.getText().toString());
            receiver.setMorendizhi(activity.defaultAddress);
            activity.receivers.add(receiver);
            Gson gson = new Gson();
            String receiversJson = gson.toJson(activity.receivers);
            SharedPreferences.Editor editor = activity.addressPrefs.edit();
            // The whole list, not just the new entry, replaces the JSON under the key address.
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.putString("address", receiversJson);
            editor.apply();
            org.greenrobot.eventbus.EventBus.getDefault().post(activity.receivers);
            activity.finish();
        }
    }
}
