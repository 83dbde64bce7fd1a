/*
 * Logs the user out from the MeFragment confirmation dialog. It starts MainActivity, blanks the
 * "Tag" entry in the fragment's user preferences, closes the dialog, and on newer systems finishes
 * the hosting activity.
 */
package app.diet.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MeFragment;
import com.alvefen.system.MainActivity;
import android.app.AlertDialog;

public class LogoutListener implements View.OnClickListener {
    public final MeFragment fragment;
    public final AlertDialog dialog;

    public LogoutListener(MeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        fragment.startActivity(intent);
        SharedPreferences.Editor editor = MeFragment.getUserPrefs(fragment).edit();
        editor.putString("Tag", "");
        // apply() updates the in-memory preferences at once and writes to storage asynchronously,
        // so later reads already see the blank tag.
        editor.apply();
        dialog.dismiss();

        // The hosting activity is finished only on KitKat (API 19) and later. On older versions it
        // is left running behind MainActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fragment.getActivity().finish();
        }
    }
}
