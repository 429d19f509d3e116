/*
 * Long-click listener bound to one adapter position. It returns the static dispatch method's
 * result as the consumed flag. Kind 0 casts the adapter to JBUCBaseRecyclerAdapter; any other kind
 * casts it to BaseRecyclerAdapter.
 */
package app.uc.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.uc.helper.JBUCBaseRecyclerAdapter;
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter;

public final class LongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    public LongClickListener(RecyclerView.Adapter adapter, int i, int i2) {
        this.kind = i2;
        this.adapter = adapter;
        // The position is fixed at creation, so an item bound at a new position needs a new
        // listener.
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        if (this.kind != 0) {
            return BaseRecyclerAdapter.dispatchItemLongClick((BaseRecyclerAdapter) this.adapter, this.position, view);
        }
        return JBUCBaseRecyclerAdapter.dispatchItemLongClick((JBUCBaseRecyclerAdapter) this.adapter, this.position, view);
    }
}
