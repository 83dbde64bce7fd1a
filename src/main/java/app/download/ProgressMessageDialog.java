/*
 * Titled message dialog with positive and negative buttons, built from the dialog_progress_message
 * layout with the dialog style. Callers set texts and click listeners through setters after
 * construction.
 */
package app.download;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.R;

public class ProgressMessageDialog extends Dialog {

    public Context context = null;
    public View contentView = null;
    public TextView titleView = null;
    public TextView messageView = null;
    public TextView positiveButton = null;
    public TextView negativeButton = null;

    public ProgressMessageDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // contentView must be set before bindViews(), which looks up the title, message and button
        // views inside it. Every setter below relies on those fields.
        contentView = getLayoutInflater().inflate(R.layout.dialog_progress_message, null);
        setContentView(contentView);
        bindViews();
    }

    public final void bindViews() {
        titleView = contentView.findViewById(R.id.dialog_title);
        messageView = contentView.findViewById(R.id.dialog_message);

        positiveButton = contentView.findViewById(R.id.dialog_positive);
        negativeButton = contentView.findViewById(R.id.dialog_negative);
    }

    public void setMessage(String text) {
        messageView.setText(text);
    }

    /**
     * The listener replaces any earlier one. A click does not dismiss the dialog unless the
     * listener calls dismiss().
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setTitle(int resId) {
        setTitleText(context.getString(resId));
    }

    @Override
    public void show() {
        // The dialog is reported to the GrowingIO agent only after it is shown.
        super.show();
        VdsAgent.showDialog(this);
    }
}
