/*
 * Adapts a list of notices to a RecyclerView. A row's view type is its notice's templateType, or 0
 * when no body could be parsed. onCreateRealViewHolder turns that type into the matching
 * NoticeView card, which setMessage then fills. One ChatManager instance is shared by all cards
 * for opening links.
 */
package com.quarinex.kidim.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.BaseRecyclerAdapter;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.notice.NoticeNotSupportView;
import com.quarinex.kidim.ui.notice.NoticeView;
import com.quarinex.kidim.ui.notice.NoticeView1;
import com.quarinex.kidim.ui.notice.NoticeView10;
import com.quarinex.kidim.ui.notice.NoticeView11;
import com.quarinex.kidim.ui.notice.NoticeView2;
import com.quarinex.kidim.ui.notice.NoticeView3;
import com.quarinex.kidim.ui.notice.NoticeView4;
import com.quarinex.kidim.ui.notice.NoticeView5;
import com.quarinex.kidim.ui.notice.NoticeView6;
import com.quarinex.kidim.ui.notice.NoticeView7;
import com.quarinex.kidim.ui.notice.NoticeView8;

import tools.KwimRouter;

/**
 * The rows of a notice list: each notice as the card of its kind (NoticeViewN for templateType N,
 * NoticeNotSupportView for a kind or body this app cannot show); the cards open their links
 * through getChatManager().
 */
public class ChatHost extends BaseRecyclerAdapter<NoticeMessage> {

    /**
     * One per adapter; it holds no state and only forwards a link to KwimRouter.
     */
    private final ChatManager chatManager = new ChatManager();

    public ChatHost(Context context) {
        super(context);
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    @Override
    public int getRealItemViewType(int dataPosition) {
        NoticeMessage msg = items.get(dataPosition);
        // The body check puts unparsable content and unmapped kinds under type 0: templateType 9,
        // for example, has no body class, so its notice gets the not-supported card.
        return msg.getChatMsgBody() == null ? 0 : msg.getTemplateType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        return new RecyclerView.ViewHolder(createView(viewGroup.getContext(), viewType)) {
        };
    }

    private NoticeView createView(Context ctx, int type) {
        switch (type) {
            case 1: return new NoticeView1(ctx, this);
            case 2: return new NoticeView2(ctx, this);
            case 3: return new NoticeView3(ctx, this);
            case 4: return new NoticeView4(ctx, this);
            case 5: return new NoticeView5(ctx, this);
            case 6: return new NoticeView6(ctx, this);
            case 7: return new NoticeView7(ctx, this);
            case 8: return new NoticeView8(ctx, this);
            case 10: return new NoticeView10(ctx, this);
            case 11: return new NoticeView11(ctx, this);
            // Type 0 and any type without a card of its own end here.
            default: return new NoticeNotSupportView(ctx, this);
        }
    }

    /**
     * The cast holds because onCreateRealViewHolder always puts a NoticeView in itemView.
     */
    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition) {
        ((NoticeView) viewHolder.itemView).setMessage(dataPosition, items.get(dataPosition));
    }

    /** Opens the links of the cards. */
    public static class ChatManager {
        public void openLink(Context context, String title, String url, Object extra) {
            KwimRouter.open(context, url);
        }
    }
}
