/*
 * Each name forwards to the next by default. An implementation overrides whichever name it uses,
 * and calls made to any earlier name in the chain reach it.
 */
package channeldialog;

import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;

/**
 * The choices of the goods channel dialog: the first channel (own goods), the second (service), or
 * close. Screens name them differently (onFirstChannel / onChooseGoods / onPositiveClick / onConfirm / onChooseFirst / onSelectFirst, ...); the
 * dialog calls the first names and each default leads on to the next name.
 */
public interface ChannelDialogCallback {
    /**
     * The first-channel chain runs down to onSelect. Overriding onConfirm, for example, catches
     * onFirstChannel, onChooseGoods and onPositiveClick, and the names after it run only if it
     * calls them.
     */
    default void onFirstChannel() {
        onChooseGoods();
    }

    default void onChooseGoods() {
        onPositiveClick();
    }

    default void onPositiveClick() {
        onConfirm();
    }

    default void onConfirm() {
        onChooseFirst();
    }

    default void onChooseFirst() {
        onSelectFirst();
    }

    default void onSelectFirst() {
        onLoadGoods();
    }

    default void onLoadGoods() {
        onRefresh();
    }

    default void onRefresh() {
        onSelect();
    }

    /**
     * End of the chain: with nothing overridden, the first choice does nothing.
     */
    default void onSelect() {
    }

    default void onSecondChannel() {
        onChooseService();
    }

    default void onChooseService() {
        onNegativeClick();
    }

    default void onNegativeClick() {
        onSkip();
    }

    default void onSkip() {
        onChooseSecond();
    }

    default void onChooseSecond() {
        onSelectSecond();
    }

    default void onSelectSecond() {
        onChangeGoods();
    }

    default void onChangeGoods() {
        onChange();
    }

    /**
     * In the same way, the second chain from onSecondChannel ends here and does nothing.
     */
    default void onChange() {
    }

    default void onClose(SelectChannelDialog dialog) {
        onExit(dialog);
    }

    default void onExit(SelectChannelDialog dialog) {
        onNeutralClick(dialog);
    }

    /**
     * The close chain ends by dismissing the dialog; overriding onClose or onExit without passing
     * the call on leaves the dialog open.
     */
    default void onNeutralClick(SelectChannelDialog dialog) {
        dialog.dismiss();
    }
}
