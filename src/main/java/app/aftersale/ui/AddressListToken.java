/*
 * Gson type token for reading a JSON array into a List<Receiver>; Gson takes the element type from
 * this subclass's generic superclass.
 */
package app.aftersale.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.MeActivity.AddressActivity;

import java.util.List;

public class AddressListToken extends TypeToken<List<Receiver>> {
    public final AddressActivity activity;
    public AddressListToken(AddressActivity activity) {
        this.activity = activity;
    }
}
