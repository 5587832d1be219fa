/*
 * Shows the user's own phrases, reusing the parent's rows, text binding and tap-to-pick handling,
 * and adds a long press that reports the row for options. One listener serves both purposes:
 * setting it here also hands it to the parent as the pick listener. loadData refills the list from
 * PhraseBookHelper.
 */
package phrasebook;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.bbkf.util.PhraseBookHelper;

/**
 * The user's own phrases, one a row: a tap picks the phrase (as the public list's rows), a long
 * press asks for its options.
 */
public class PhraseBookAdapter extends PublicPhraseBookAdapter {

    public interface OnPhraseBookItemClickListener extends OnPublicPhraseBookSelectedListener {
        void onPhraseOptions(View view, int position);
    }

    private final Context context;
    private OnPhraseBookItemClickListener listener;

    public PhraseBookAdapter(Context context) {
        this.context = context;
    }

    /**
     * Refills the parent's list in place, since that field is final, and then notifies a full
     * change.
     */
    public void loadData() {
        phrases.clear();
        phrases.addAll(PhraseBookHelper.getPhrases(context));
        notifyDataSetChanged();
    }

    public void setOnPhreaseBookItemClickListener(OnPhraseBookItemClickListener listener) {
        this.listener = listener;
        setIkwPublicPhraseBookSelectedListener(listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // Passes the holder's current adapter position, so a row moved since binding
                    // reports where it is now; during a layout change this can be
                    // RecyclerView.NO_POSITION.
                    listener.onPhraseOptions(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so it is not also handled as a tap.
                return true;
            }
        });
    }
}
