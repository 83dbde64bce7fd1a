// Stand-in for Glide's com.bumptech.glide.request.target.ViewTarget: what into() returns, holding the view.
package com.bumptech.glide.request.target;

import android.view.View;

public class ViewTarget<T extends View, Z> {
    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }
}
