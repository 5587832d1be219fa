/*
 * Copies the receivers of a mass-send model into its own list once, in the constructor, and shows
 * them in a ListView. Each row is a TextView that shows the receiver's name, or the uid when the
 * name is empty. No method adds to or changes the list later, so the rows always reflect the model
 * as it was when the adapter was built.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinex.kidim.base.bridge.web.KWIMJSMassendModel;

import java.util.ArrayList;
import java.util.List;

/** The receivers of a mass send, one name (else the user id) a row. */
public class MassendAdapter extends BaseAdapter {
    /**
     * Filled only by the constructor, and left empty when the model or its user list is null.
     */
    private final List<KWIMJSMassendModel.BroadcastUser> users = new ArrayList<>();

    public MassendAdapter(KWIMJSMassendModel model) {
        if (model != null && model.getBroadcastUsers() != null) {
            users.addAll(model.getBroadcastUsers());
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public KWIMJSMassendModel.BroadcastUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is given; otherwise builds the row from the parent's
        // context, since this adapter keeps no Context of its own.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        KWIMJSMassendModel.BroadcastUser user = getItem(position);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the uid.
        view.setText(TextUtils.isEmpty(user.name) ? user.uid : user.name);
        return view;
    }
}
