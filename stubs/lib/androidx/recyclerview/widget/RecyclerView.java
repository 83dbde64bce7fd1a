// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.RecyclerView): a vertical LinearLayout
// holding one row per adapter item, each created by the adapter's onCreateViewHolder and bound by its
// onBindViewHolder. The adapter's notify calls add, remove and rebind rows; item decoration offsets are
// applied to the rows as margins (added to the margins the row already had).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AndroidX, which creates and binds only the rows on screen and recycles them, this stub
 * keeps a view and holder for every item in a LinearLayout.
 */
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayoutManager;
    private final List<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final State mState = new State();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        removeAllViews();
        mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            dataSetChanged();
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        // The layout manager is only stored and rows are always stacked vertically, whereas
        // AndroidX lays out nothing without one.
        mLayoutManager = layout;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        applyDecorations();
    }

    /** The adapter position of the row (or of its item view), or NO_POSITION. */
    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            if (holder.mRowView == child || holder.itemView == child) {
                return i;
            }
        }
        return NO_POSITION;
    }

    /**
     * The view added to this list for a newly created holder; subclasses may wrap the item view
     * (the default is the item view itself).
     */
    protected View createRow(ViewHolder holder, int viewType) {
        // AndroidX RecyclerView has no such hook.
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private ViewHolder create(int position) {
        int viewType = mAdapter.getItemViewType(position);
        ViewHolder holder = mAdapter.onCreateViewHolder(this, viewType);
        holder.mRowView = createRow(holder, viewType);
        ViewGroup.LayoutParams params = holder.mRowView.getLayoutParams();
        LayoutParams row = params == null ? generateDefaultLayoutParams()
                : params instanceof LayoutParams ? (LayoutParams) params : generateLayoutParams(params);
        holder.mBaseMargins = new Rect(row.leftMargin, row.topMargin, row.rightMargin, row.bottomMargin);
        holder.mRowView.setLayoutParams(row);
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void bind(int position) {
        mAdapter.onBindViewHolder(mHolders.get(position), position);
    }

    /**
     * AndroidX applies decoration offsets as insets at layout time, apart from margins; here they
     * are summed into each row's margins on top of the margins recorded when the row was created.
     */
    private void applyDecorations() {
        Rect offsets = new Rect();
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            int left = 0, top = 0, right = 0, bottom = 0;
            for (ItemDecoration decor : mItemDecorations) {
                offsets.setEmpty();
                decor.getItemOffsets(offsets, holder.mRowView, this, mState);
                left += offsets.left;
                top += offsets.top;
                right += offsets.right;
                bottom += offsets.bottom;
            }
            LayoutParams row = (LayoutParams) holder.mRowView.getLayoutParams();
            row.setMargins(holder.mBaseMargins.left + left, holder.mBaseMargins.top + top,
                    holder.mBaseMargins.right + right, holder.mBaseMargins.bottom + bottom);
            holder.mRowView.setLayoutParams(row);
        }
    }

    void dataSetChanged() {
        int count = mAdapter.getItemCount();
        while (mHolders.size() > count) {
            removeView(mHolders.remove(mHolders.size() - 1).mRowView);
        }
        while (mHolders.size() < count) {
            ViewHolder holder = create(mHolders.size());
            mHolders.add(holder);
            addView(holder.mRowView);
        }
        for (int i = 0; i < count; i++) {
            bind(i);
        }
        applyDecorations();
    }

    void itemRangeChanged(int positionStart, int itemCount) {
        for (int i = Math.max(positionStart, 0); i < positionStart + itemCount && i < mHolders.size(); i++) {
            bind(i);
        }
        applyDecorations();
    }

    void itemInserted(int position) {
        if (position < 0 || position > mHolders.size() || mHolders.size() + 1 != mAdapter.getItemCount()) {
            dataSetChanged();
            return;
        }
        ViewHolder holder = create(position);
        mHolders.add(position, holder);
        addView(holder.mRowView, position);
        bind(position);
        applyDecorations();
    }

    void itemRemoved(int position) {
        if (position < 0 || position >= mHolders.size() || mHolders.size() - 1 != mAdapter.getItemCount()) {
            dataSetChanged();
            return;
        }
        removeView(mHolders.remove(position).mRowView);
        applyDecorations();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(mRecyclerViews)) {
                view.dataSetChanged();
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(mRecyclerViews)) {
                view.itemRangeChanged(positionStart, itemCount);
            }
        }

        public final void notifyItemInserted(int position) {
            for (RecyclerView view : new ArrayList<>(mRecyclerViews)) {
                view.itemInserted(position);
            }
        }

        public final void notifyItemRemoved(int position) {
            for (RecyclerView view : new ArrayList<>(mRecyclerViews)) {
                view.itemRemoved(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        View mRowView;
        Rect mBaseMargins;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class LayoutManager {
    }

    public static class State {
    }
}
