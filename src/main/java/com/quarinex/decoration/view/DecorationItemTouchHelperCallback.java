/*
 * Lets the module editor's rows be reordered by dragging; each step of a drag is passed to the
 * editor view, and swiping is turned off.
 */
package com.quarinex.decoration.view;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.editer.presenter.DecorationEditContract;

/** Long-press drag of the module editor's rows: a row dragged up or down is moved there. */
public class DecorationItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final DecorationEditContract.View view;

    public DecorationItemTouchHelperCallback(DecorationEditContract.View view) {
        this.view = view;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only up and down drags are allowed, and the swipe flags are 0, so onSwiped is never
        // reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // The view moves the row in its own data; returning true tells ItemTouchHelper the move
        // took place, so the drag goes on from the new position.
        view.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
