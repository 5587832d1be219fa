/*
 * Lists phrases as plain text rows, and each tap hands that row's phrase to the pick listener.
 * loadData replaces the list with AppConfig's phrases for a scene type. A subclass can fill the
 * protected list its own way and add handlers after calling onBindViewHolder.
 */
package phrasebook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import imconfig.AppConfig;

/** The public phrases of a chat scene (from the chat config), one a row; a tap picks the phrase. */
public class PublicPhraseBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPublicPhraseBookSelectedListener {
        void onPhraseSelected(String phrase);
    }

    /**
     * Kept final and only refilled, so the adapter's data is always this one list, which
     * getItemCount reads.
     */
    protected final List<String> phrases = new ArrayList<>();
    private OnPublicPhraseBookSelectedListener listener;

    public void loadData(String sceneType) {
        phrases.clear();
        List<String> configured = AppConfig.getPublicPhrases(sceneType);
        // A scene with no configured phrases leaves the list empty, which hasData reports as
        // false.
        if (configured != null) {
            phrases.addAll(configured);
        }
        notifyDataSetChanged();
    }

    public boolean hasData() {
        return !phrases.isEmpty();
    }

    public void setIkwPublicPhraseBookSelectedListener(OnPublicPhraseBookSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the platform's one-line layout, whose root view is the TextView itself; the bind
        // step relies on this when it casts itemView.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The phrase is captured at bind time, so a tap sends the text the row shows.
        final String phrase = phrases.get(position);
        ((TextView) holder.itemView).setText(phrase);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onPhraseSelected(phrase);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }
}
