/*
 * Feeds a PinnedSectionListView from one flat list in which letter-header entries and colleague
 * entries are mixed. The view type comes from each entry's type compared with
 * LSLinkManActivity.TYPE_LETTER_HEADER. Type 0 rows are headers and the list pins them. Type 1
 * rows show a colleague and report taps by position to the listener.
 */
package com.quarinex.im.adapetr;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinex.common.view.headlistview.PinnedSectionListView;
import com.quarinex.im.R;
import com.quarinex.im.activity.LSLinkManActivity;
import com.quarinex.im.model.LSMemberModel;

import java.util.List;

/** The contact list rows: a pinned letter header per initial, then that letter's colleagues. */
public class LinkManAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /** A tap on a colleague's row (header rows are not tappable). */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final LayoutInflater inflater;
    /**
     * Layout resource ids. The header layout must contain im_linkman_letter; the member layout
     * must contain the three im_mail_link ids.
     */
    private final int headerLayout;
    private final int memberLayout;
    /**
     * The caller's list is kept by reference, not copied, so changes made to it appear after
     * notifyDataSetChanged.
     */
    private final List<LSMemberModel> members;
    /**
     * Called without a null check on every member tap, so it must not be null.
     */
    private final OnItemClickListener listener;

    public LinkManAdapter(Context context, int headerLayout, int memberLayout, List<LSMemberModel> members,
            OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.headerLayout = headerLayout;
        this.memberLayout = memberLayout;
        this.members = members;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public LSMemberModel getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Header entries are type 0 and every other entry is type 1; the count of 2 above must
        // match these values.
        return getItem(position).getType() == LSLinkManActivity.TYPE_LETTER_HEADER ? 0 : 1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only letter headers stick to the top while scrolling.
        return viewType == 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LSMemberModel member = getItem(position);
        boolean header = getItemViewType(position) == 0;
        // ListView hands back only a recycled view of the same type, since there are two view
        // types, so a header view is never reused as a member row.
        if (view == null) {
            view = inflater.inflate(header ? headerLayout : memberLayout, parent, false);
        }
        if (header) {
            ((TextView) view.findViewById(R.id.im_linkman_letter)).setText(member.getSortLetters());
            // Removes any listener so a tap on a header reports nothing.
            view.setOnClickListener(null);
            return view;
        }
        ((TextView) view.findViewById(R.id.im_mail_link_name)).setText(member.getName());
        ((TextView) view.findViewById(R.id.im_mail_link_dept)).setText(
                TextUtils.isEmpty(member.getRoleName()) ? member.getDeptName() : member.getRoleName());
        ((TextView) view.findViewById(R.id.im_mail_link_mobile)).setText(member.getMobile());
        // The position is captured here; the listener must resolve it against the same list,
        // headers included.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return view;
    }
}
