/*
 * Builds a long-press menu for a chat message from the Options flags and shows it as a plain
 * AlertDialog list. Each allowed action adds its key and its label to two lists in step. The
 * tapped index therefore maps back to its key, and copy always comes before transmit. The chosen
 * key and the row position go to the ChoiceDialogListener callback. No menu appears when the
 * message or view is null, or when no action is allowed.
 */
package forward;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.ui.ChatItemCallback;
import com.quarinex.kidim.ui.dialog.ChoiceDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu a long press on a message opens: the actions the message allows (forwarding when the
 * options allow it); the picked one goes to the callback.
 */
public final class MessageForwarder {

    public static final String ACTION_TRANSMIT = "transmit";
    public static final String ACTION_COPY = "copy";

    private MessageForwarder() {
    }

    /** What the menu offers. */
    public static class Options {
        /**
         * Both flags start false, so an Options nobody set, like a null Options, shows no menu.
         */
        private boolean cantransmit;

        public void setCantransmit(boolean cantransmit) {
            this.cantransmit = cantransmit;
        }

        private boolean canCopy;

        public void setCanCopy(boolean canCopy) {
            this.canCopy = canCopy;
        }

        /** Recalling a message is the chat core's (not in the stand-in): it is not offered. */
        public void setCansel(boolean cansel) {
        }
    }

    /**
     * The view's context supplies both the labels and the dialog, so the view must belong to a
     * live context.
     */
    public static void forward(ChatItemCallback itemCallback, final int position, View anchor, ChatMessage message,
                               View v, final ChoiceDialogListener.Callback callback, Options options) {
        if (message == null || v == null) {
            return;
        }
        // actions and labels stay index-aligned because the dialog reports only the tapped index.
        // For example, with only transmit allowed, index 0 gives "transmit".
        final List<String> actions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (options != null && options.canCopy) {
            actions.add(ACTION_COPY);
            labels.add(v.getContext().getString(R.string.im_copy));
        }
        if (options != null && options.cantransmit) {
            actions.add(ACTION_TRANSMIT);
            labels.add(v.getContext().getString(R.string.im_transmit));
        }
        if (actions.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(v.getContext())
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            // position is passed on unchanged so the receiver knows which row was
                            // pressed. With a null callback the tap only closes the menu.
                            callback.onSelected(position, actions.get(which));
                        }
                    }
                })
                .show();
    }
}
