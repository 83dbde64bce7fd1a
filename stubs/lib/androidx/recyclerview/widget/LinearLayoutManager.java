// Stand-in for AndroidX's androidx.recyclerview.widget.LinearLayoutManager: the stand-in RecyclerView
// always lays its rows out as a vertical list, so this only marks that choice.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
