package app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * initView runs inside the constructor, before subclass fields are initialised.
 */
public abstract class  BaseDialog extends Dialog{

    public BaseDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public abstract void initView();
}
