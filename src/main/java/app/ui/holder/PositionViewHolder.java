/*
 * Keeps a RecyclerView item's position in its own PositionState, written by setItemPosition and
 * read back by getItemPosition, separate from RecyclerView's own position tracking.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.state.PositionHolder;
import app.ui.state.PositionState;

public abstract class PositionViewHolder  extends RecyclerView.ViewHolder implements PositionHolder {

    public final PositionState state = new PositionState();

    public PositionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setItemPosition(int position) {
        state.position = position;
    }

    @Override
    public int getItemPosition() {
        return state.position;
    }
}
