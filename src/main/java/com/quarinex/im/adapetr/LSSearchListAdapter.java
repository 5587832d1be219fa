/*
 * Shows name-search results in the mail-list row layout. A tap passes the captured member to the
 * screen's onMemberSelected. Unlike the other two member adapters, it keeps no view holder fields
 * and looks each text view up on every bind.
 */
package com.quarinex.im.adapetr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.im.R;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSSearchMailLinkContact;

/** The colleagues found by name; a tap saves the colleague to the mail list (the screen's onMemberSelected). */
public class LSSearchListAdapter extends KWBaseRecyclerAdapter<LSMemberModel> {

    private final LSSearchMailLinkContact.View view;

    public LSSearchListAdapter(Context context, LSSearchMailLinkContact.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous ViewHolder is enough here because onBindViewHolder finds the views by
        // id itself.
        return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.im_item_mail_link, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LSMemberModel member = items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.im_mail_link_name)).setText(member.getName());
        ((TextView) row.findViewById(R.id.im_mail_link_dept)).setText(member.getDeptName());
        ((TextView) row.findViewById(R.id.im_mail_link_mobile)).setText(member.getMobile());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the member captured at bind time, not a position, so later changes to
                // items do not affect which colleague a tap reports.
                view.onMemberSelected(member);
            }
        });
    }
}
