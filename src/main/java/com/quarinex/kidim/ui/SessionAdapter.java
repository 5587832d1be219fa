/*
 * Feeds an AdapterView from one mixed list of items. ChatSessionMsg entries become conversation
 * rows, and every other object, null included, becomes a single TextView header row. setData
 * replaces the whole list and asks for a redraw. getView then picks the row kind from the item's
 * class and fills that row. Each conversation row also carries a ViewHolder tag holding its avatar
 * address and displayed name, for code that reads the tag later.
 */
package com.quarinex.kidim.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.base.config.submodule.HeaderItem;
import com.quarinex.kidim.base.ui.module.ActivityModule;
import com.quarinex.kidim.base.ui.module.NoticeModule;
import com.quarinex.kidim.bi.kfc.modle.RecommendGroupModel;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: each conversation with its name, last message, time and unread count;
 * the header rows (notice switch, campaign, recommended group, config entries) over them.
 */
public class SessionAdapter extends BaseAdapter {
    /**
     * Row kinds returned by getItemViewType. Both values must stay below getViewTypeCount (2),
     * because the list uses them to index its recycled views.
     */
    private static final int TYPE_SESSION = 0;
    private static final int TYPE_HEADER = 1;

    private final Context context;
    /**
     * A private list filled by copying, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private final List<Object> items = new ArrayList<>();

    public SessionAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list empties the adapter, and in both cases the list is told to redraw.
     */
    public void setData(List<Object> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range gives null, which getItemViewType treats as a header and
        // headerText turns into an empty string.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a ChatSessionMsg, null included, is a header.
        return getItem(position) instanceof ChatSessionMsg ? TYPE_SESSION : TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (getItemViewType(position) == TYPE_HEADER) {
            // A recycled view is reused only when it is a TextView. The header layout must inflate
            // to a TextView, or the cast throws.
            TextView tv = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) LayoutInflater.from(context).inflate(R.layout.kidim_session_header_item, parent, false);
            tv.setText(headerText(item));
            return tv;
        }
        // The list only hands back recycled views of the same view type, so a non-null convertView
        // here already comes from the session layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.kidim_session_item, parent, false);
        ChatSessionMsg msg = (ChatSessionMsg) item;
        TextView name = (TextView) view.findViewById(R.id.session_item_name);
        TextView content = (TextView) view.findViewById(R.id.session_item_content);
        TextView time = (TextView) view.findViewById(R.id.session_item_time);
        TextView unread = (TextView) view.findViewById(R.id.session_item_unread);
        // The name falls back from nickname to real name to the target id whenever the earlier
        // value is empty.
        name.setText(!TextUtils.isEmpty(msg.nickName) ? msg.nickName
                : !TextUtils.isEmpty(msg.trueName) ? msg.trueName : msg.targetId);
        // A new holder is tagged on every bind, so the tag always matches the conversation now
        // shown, even on a recycled view.
        ViewHolder holder = new ViewHolder();
        holder.icon = msg.headUrl;
        holder.name = name.getText().toString();
        view.setTag(holder);
        ChatMsgBody body = msg.getChatMsgBody();
        // A message without a body shows empty text. A non-empty atContent is placed in front of
        // the body's preview.
        String text = body == null ? "" : body.getShowContent();
        if (!TextUtils.isEmpty(msg.atContent)) {
            text = msg.atContent + text;
        }
        content.setText(text);
        // A time of zero or less shows nothing. Any other time is shown relative to now, for
        // example "5 minutes ago".
        time.setText(msg.msgTime > 0 ? DateUtils.getRelativeTimeSpanString(msg.msgTime) : "");
        // The badge is hidden for zero or negative counts. Counts above 99 are capped, so 150
        // shows as "99+" and 7 shows as "7".
        if (msg.unreadCount > 0) {
            unread.setVisibility(View.VISIBLE);
            unread.setText(msg.unreadCount > 99 ? "99+" : String.valueOf(msg.unreadCount));
        } else {
            unread.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The types are checked in this order and the first match wins. Module items get fixed
     * strings. A recommended group gets its config title, or empty text when it has no config. Any
     * unknown object gets empty text.
     */
    private String headerText(Object item) {
        if (item instanceof NoticeModule) {
            return context.getString(R.string.im_notice_push_setting_tip);
        }
        if (item instanceof ActivityModule) {
            return context.getString(R.string.im_msgbox_activity);
        }
        if (item instanceof RecommendGroupModel) {
            RecommendGroupModel m = (RecommendGroupModel) item;
            return m.getKwimRecommendGroupConfig() == null ? "" : m.getKwimRecommendGroupConfig().getTitle();
        }
        if (item instanceof HeaderItem) {
            return ((HeaderItem) item).getTitle();
        }
        return "";
    }

    /** What a session row shows of its conversation: avatar address and name. */
    public static class ViewHolder {
        public String icon;
        public String name;
    }
}
