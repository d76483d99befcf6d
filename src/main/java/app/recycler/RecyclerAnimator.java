package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

/**
 * The drag-and-drop manager of the home list: advrecyclerview's RecyclerViewDragDropManager, with
 * its two start modes set as fields before attachToRecyclerView().
 */
public class RecyclerAnimator extends RecyclerViewDragDropManager {
    public boolean moveEnabled = true;
    public boolean longPressEnabled;

    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        return createWrappedAdapter(adapter);
    }

    /** The wrapped adapter must be set on the RecyclerView first. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        setInitiateOnMove(moveEnabled);
        setInitiateOnLongPress(longPressEnabled);
        attachRecyclerView(recyclerView);
    }
}
