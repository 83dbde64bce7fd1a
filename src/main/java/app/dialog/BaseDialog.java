package app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * initView runs when the dialog is first shown (onCreate), after subclass fields are initialised.
 */
public abstract class  BaseDialog extends Dialog{

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public abstract void initView();
}
