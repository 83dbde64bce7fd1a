/*
 * Handles the save button on the edit-name screen. An empty nickname only shows a prompt.
 * Otherwise the nickname and the second field are packed into an EditName event and posted on the
 * default EventBus for any subscriber. The screen closes in both cases.
 */
package app.aftersale.ui;

import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Dao.EditName;
import com.alvefen.system.MeActivity.EditNameActivity;

import org.greenrobot.eventbus.EventBus;

public class SaveNameClickListener implements View.OnClickListener {

    public final EditNameActivity activity;

    public SaveNameClickListener(EditNameActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // Disabling the button first keeps a second click from posting again before finish() takes
        // effect.
        activity.saveButton.setClickable(false);
        if(activity.nameEdit.getText().toString().equals("")){
            Toast toast = Toast.makeText(activity.getBaseContext(), "请输入您想要修改的昵称", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
        else {
            EditName editName = new EditName();
            editName.setUsername(activity.nameEdit.getText().toString());
            // An empty second field is sent as the literal text "null", not as "" or a Java null.
            editName.setAge(activity.newNameEdit.getText().toString().equals("")? "null": activity.newNameEdit.getText().toString());
            EventBus.getDefault().post(editName);
        }
        // Runs after the empty-name prompt too, so the user leaves the screen without saving.
        activity.finish();
    }
}
