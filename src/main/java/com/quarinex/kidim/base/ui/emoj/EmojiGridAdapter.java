/*
 * Lays out one EmojiPage as tappable text cells, reusing EmojiTabAdapter.Holder as a plain
 * TextView holder. Each cell's text is the emoji string itself, and a tap reports the page's type
 * with that emoji to the delegate.
 */
package com.quarinex.kidim.base.ui.emoj;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kidim.base.ui.emoj.bean.EmojiPage;

/** The emoji of a page; a tap puts it into the input. */
class EmojiGridAdapter extends RecyclerView.Adapter<EmojiTabAdapter.Holder> {
    private final EmojiPage page;
    private final EmojiBottomPannel.EmojiItemDelegate delegate;

    EmojiGridAdapter(EmojiPage page, EmojiBottomPannel.EmojiItemDelegate delegate) {
        this.page = page;
        this.delegate = delegate;
    }

    @Override
    public EmojiTabAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(22);
        return new EmojiTabAdapter.Holder(tv);
    }

    @Override
    public void onBindViewHolder(EmojiTabAdapter.Holder holder, int position) {
        // The position indexes the page's list directly; getItemCount uses the same list, so
        // positions stay in range while the list is unchanged.
        final String emoji = page.getEmojis().get(position);
        holder.text.setText(emoji);
        // The listener is replaced on every bind, so a recycled cell reports the emoji it now
        // shows, not the one it was created with.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no delegate, taps are ignored.
                if (delegate != null) {
                    delegate.onEmojiSelected(page.getType(), emoji);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return page.getEmojis().size();
    }
}
