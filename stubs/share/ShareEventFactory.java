// Stand-in for the IM SDK's share card factory (the chat socket core is not available): the card
// of an order's goods line that the customer-service chat sends when the user shares it.
package share;

import com.quarinex.kidim.bi.kfc.modle.KWIMOrderItem;
import com.quarinex.kidim.msg.model.ChatOrderMiddleLocalMsgBody;

import imcard.CardMsgBuilder;

public final class ShareEventFactory {
    private ShareEventFactory() {
    }

    public static ChatOrderMiddleLocalMsgBody create(KWIMOrderItem item, String link) {
        ChatOrderMiddleLocalMsgBody body = new ChatOrderMiddleLocalMsgBody();
        body.contentType = CardMsgBuilder.TYPE_CARD;
        body.title = item.getTitle();
        body.pic = item.getLogo();
        body.price = item.getPrice();
        body.link = link;
        return body;
    }
}
