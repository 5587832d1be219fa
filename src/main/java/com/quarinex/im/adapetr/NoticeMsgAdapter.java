/*
 * Lists the messages of one type from the message box in the im_item_notice_msg layout. Each row
 * shows the title, send time and content as given, plus an unread mark. The constructor passes the
 * application instance to the base class, so no caller Context is needed.
 */
package com.quarinex.im.adapetr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.im.R;
import com.quarinex.im.model.NoticeSessionMsg;

/** The messages of one message box type: title, time and text; an unread one shows its mark. */
public class NoticeMsgAdapter extends KWBaseRecyclerAdapter<NoticeSessionMsg> {

    public NoticeMsgAdapter() {
        // The base class receives the application instance, not an Activity.
        super(ExApplication.getInstance());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.im_item_notice_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        NoticeSessionMsg msg = items.get(position);
        holder.title.setText(msg.getTitle());
        // The send time is shown exactly as received; nothing formats it here.
        holder.time.setText(msg.getSendTime());
        holder.content.setText(msg.getContent());
        // Both branches set visibility because rows are recycled. Without the GONE branch, a read
        // message could keep the mark of the unread one that used the row before.
        holder.unread.setVisibility(msg.isRead() ? View.GONE : View.VISIBLE);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView content;
        /**
         * A plain View, so the unread mark can be any view in the layout.
         */
        final View unread;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.im_notice_msg_title);
            time = view.findViewById(R.id.im_notice_msg_time);
            content = view.findViewById(R.id.im_notice_msg_content);
            unread = view.findViewById(R.id.im_notice_msg_unread);
        }
    }
}
