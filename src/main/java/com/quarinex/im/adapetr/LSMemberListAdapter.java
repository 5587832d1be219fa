/*
 * Lists one department's colleagues in the same row layout as the mail list, reusing
 * LSMailListAdapter.Holder. A tap hands the member to the screen's linkMember. The adapter itself
 * keeps no state beyond that screen reference and the base class's items.
 */
package com.quarinex.im.adapetr;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.im.R;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSMemberListContact;

/** A department's colleagues as the mail list shows them; a tap saves the colleague to the mail list. */
public class LSMemberListAdapter extends KWBaseRecyclerAdapter<LSMemberModel> {

    private final LSMemberListContact.View view;

    public LSMemberListAdapter(Context context, LSMemberListContact.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Works only because this layout is the one Holder's ids were written for; changing the
        // layout means changing Holder too.
        return new LSMailListAdapter.Holder(layoutInflater.inflate(R.layout.im_item_mail_link, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LSMailListAdapter.Holder holder = (LSMailListAdapter.Holder) viewHolder;
        final LSMemberModel member = items.get(position);
        holder.name.setText(member.getName());
        // The role replaces the department rather than joining it as in LSMailListAdapter. Role
        // "Lead" shows "Lead"; an empty role shows the department.
        holder.dept.setText(TextUtils.isEmpty(member.getRoleName()) ? member.getDeptName() : member.getRoleName());
        holder.mobile.setText(member.getMobile());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member captured at bind time is passed, so a recycled row reports the
                // colleague it currently shows.
                view.linkMember(member);
            }
        });
    }
}
