/*
 * Gson type token for a List<Receiver>, used to read saved address JSON; the activity reference
 * plays no part in the captured type.
 */
package app.aftersale.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.MeActivity.Add_AddressActivity;

import java.util.List;

public class ReceiverListToken extends TypeToken<List<Receiver>> {
    public final Add_AddressActivity activity;
    public ReceiverListToken(Add_AddressActivity activity) {
        this.activity = activity;
    }
}
