package channeldialog;

import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;

/** The choices of the goods channel dialog: first or second channel, or close. */
public interface ChannelDialogCallback {
    void onFirstChannel();

    void onSecondChannel();

    void onClose(SelectChannelDialog dialog);
}
