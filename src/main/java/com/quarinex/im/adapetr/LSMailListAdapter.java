/*
 * Shows the saved colleagues as rows of the im_item_mail_link layout. Each row shows the name, a
 * combined department-and-role line and the mobile number. A tap routes to "lsmemberdetial" with
 * the colleague's user id. The Holder class defined here is also reused by LSMemberListAdapter,
 * which inflates the same layout.
 */
package com.quarinex.im.adapetr;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.im.R;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.router.Router;

/** The saved colleagues: name, department and role, phone; a tap opens the colleague's card. */
public class LSMailListAdapter extends KWBaseRecyclerAdapter<LSMemberModel> {

    public LSMailListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(layoutInflater.inflate(R.layout.im_item_mail_link, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        final LSMemberModel member = items.get(position);
        holder.name.setText(member.getName());
        String dept = member.getDeptName();
        // Joins department and role. Dept "Sales" with role "Lead" gives "Sales · Lead". An empty
        // dept gives just "Lead". An empty role leaves dept unchanged, possibly null.
        if (!TextUtils.isEmpty(member.getRoleName())) {
            dept = TextUtils.isEmpty(dept) ? member.getRoleName() : dept + " · " + member.getRoleName();
        }
        holder.dept.setText(dept);
        holder.mobile.setText(member.getMobile());
        // The listener is set on every bind and captures this position's member, so a recycled row
        // opens the colleague it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("lsmemberdetial")
                        .withString("memberid", member.getUserId())
                        .navigation(context);
            }
        });
    }

    /**
     * Package-private so the other adapters in this package can reuse it; the three text views are
     * looked up once per inflated row, not on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView dept;
        final TextView mobile;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.im_mail_link_name);
            dept = view.findViewById(R.id.im_mail_link_dept);
            mobile = view.findViewById(R.id.im_mail_link_mobile);
        }
    }
}
