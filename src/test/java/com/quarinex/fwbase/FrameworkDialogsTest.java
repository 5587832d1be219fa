/*
 * Drives two dialog fragments inside a BSBaseActivityTest.Screen. The picker is built with two
 * apps and shown, and the main looper is idled so the fragment transaction runs. Its RecyclerView
 * is then dug out of the binding and measured and laid out by hand so the rows exist as children.
 * The login model held by the BSInternal singleton supplies the preselected program and receives
 * the new choice. The confirm-dialog test checks button text, Back handling through onKey, and
 * which CancelCallback method fires before the dialog closes.
 */
package com.quarinex.fwbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.databinding.SelectMiniProgressDialogBinding;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.dialog.SelectMiniProgressDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import callback.CancelCallback;

/**
 * Dialog callbacks: the mini-program picker (a BaseCenterDialogFragment) preselects the bound
 * program, stores the choice in the login state and calls back only when the program changed; the
 * confirm dialog tells its caller which button was tapped and, when not cancelable, keeps Back.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkDialogsTest {

    /**
     * Counts callbacks. describeContents and writeToParcel exist only because the callback type
     * requires them, and nothing is written.
     */
    static class Recorder implements SelectMiniProgressDialog.ISelectMiniDialogCallback {
        int calls;

        @Override
        public void onSelectMiniDialogCallback() {
            calls++;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Only appid and nickName are set, which is all the picker tests read back.
     */
    private static AuthAppModel.Data app(String appId, String name) {
        AuthAppModel.Data data = new AuthAppModel.Data();
        data.setAppid(appId);
        data.setNickName(name);
        return data;
    }

    /**
     * show() only commits a fragment transaction. Idling the main looper runs it, so the binding
     * exists when this returns.
     */
    private SelectMiniProgressDialog show(FragmentActivity activity, Recorder recorder) {
        ArrayList<AuthAppModel.Data> apps = new ArrayList<>();
        apps.add(app("wxA", "Store A"));
        apps.add(app("wxB", "Store B"));
        SelectMiniProgressDialog dialog = new SelectMiniProgressDialog.Builder()
                .miniProgressList(apps).callback(recorder).build();
        dialog.show(activity.getSupportFragmentManager(), "mini");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * A RecyclerView attaches no child rows until it is measured and laid out. An exact 800×1200
     * gives room for both rows.
     */
    private static RecyclerView rows(SelectMiniProgressDialogBinding binding) {
        RecyclerView rv = find(binding.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1200);
        return rv;
    }

    /**
     * Depth-first search that returns the first RecyclerView, whether the view passed in is one or
     * only contains one. Returns null when there is none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void choosingAnotherProgramStoresItAndCallsBack() {
        LSLoginInfoModel model = new LSLoginInfoModel();
        model.setUserId("10001");
        model.setMiniProgressModel(app("wxA", "Store A"));
        // The bound program has to be set before the dialog is shown, because that is when row 0
        // gets its tick.
        BSInternal.getInstance().setLsLoginInfoModel(model);
        FragmentActivity activity = Robolectric.buildActivity(BSBaseActivityTest.Screen.class).setup().get();
        Recorder recorder = new Recorder();

        SelectMiniProgressDialog dialog = show(activity, recorder);
        SelectMiniProgressDialogBinding binding = dialog.getBinding();
        assertNotNull(binding);
        RecyclerView rv = rows(binding);
        assertEquals(2, rv.getChildCount());
        // the bound program is preselected: its tick shows
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(com.quarinex.common.R.id.ivSelect).getVisibility());

        // Tapping row 1 chooses Store B, and the right button confirms. The idle afterwards lets
        // the dismissal run.
        rv.getChildAt(1).performClick();
        binding.rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.calls);
        // One callback, because the program changed, and the login model now holds wxB.
        assertEquals("wxB", BSInternal.getInstance().getLsLoginInfoModel().getMiniProgressAppId());
        assertFalse(dialog.isAdded());

        // confirming the program already bound calls nobody
        SelectMiniProgressDialog again = show(activity, recorder);
        SelectMiniProgressDialogBinding againBinding = again.getBinding();
        RecyclerView againRows = rows(againBinding);
        assertEquals(View.VISIBLE, againRows.getChildAt(1).findViewById(com.quarinex.common.R.id.ivSelect).getVisibility());
        againBinding.rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.calls);
        assertFalse(again.isAdded());
    }

    @Test
    public void confirmDialogTellsWhichButtonAndKeepsBackWhenNotCancelable() {
        FragmentActivity activity = Robolectric.buildActivity(BSBaseActivityTest.Screen.class).setup().get();
        final List<String> calls = new ArrayList<>();
        CancelCallback callback = new CancelCallback() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        // The texts "No" and "Yes" come in the order cancel, then confirm, since okBtn shows
        // "Yes". Compared with the call at the bottom, the first boolean is the one that changes
        // the Back result.
        BaseConfirmDialog dialog = BaseConfirmDialog.createFull("Title", "Delete?", false, true, "No", "Yes", callback);
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yes", dialog.okBtn.getText().toString());
        // onKey returning true means Back is consumed and the dialog stays up.
        assertTrue(dialog.onKey(dialog.getDialog(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // The confirm tap fires only onConfirm and dismisses the dialog.
        dialog.okBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList("confirm"), calls);
        assertFalse(dialog.isAdded());

        BaseConfirmDialog cancelable = BaseConfirmDialog.createMessageWithCancel("Leave?", true, true, callback);
        cancelable.show(activity.getSupportFragmentManager(), "confirm2");
        shadowOf(Looper.getMainLooper()).idle();
        // With the first flag true, onKey returns false and leaves Back to the dialog's default
        // handling.
        assertFalse(cancelable.onKey(cancelable.getDialog(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // The cancel button fires onCancel, so the calls read confirm, then cancel.
        cancelable.cancelBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", calls.get(1));
    }
}
