package phrasebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.bbkf.util.PhraseBookHelper;

import java.util.ArrayList;
import java.util.List;

/** The user's own phrases, one a row: a tap picks the phrase, a long press asks for its options. */
public class PhraseBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPhraseBookItemClickListener {
        void onPhraseSelected(String phrase);

        void onPhraseOptions(View view, int position);
    }

    private final Context context;
    private final List<String> phrases = new ArrayList<>();
    private OnPhraseBookItemClickListener listener;

    public PhraseBookAdapter(Context context) {
        this.context = context;
    }

    public void loadData() {
        phrases.clear();
        phrases.addAll(PhraseBookHelper.getPhrases(context));
        notifyDataSetChanged();
    }

    public boolean hasData() {
        return !phrases.isEmpty();
    }

    public void setOnPhreaseBookItemClickListener(OnPhraseBookItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final String phrase = phrases.get(position);
        ((TextView) holder.itemView).setText(phrase);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhraseSelected(phrase);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onPhraseOptions(v, holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }
}
