// Stand-in for SwipeRecyclerView's com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener: told when a row
// is tapped.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
