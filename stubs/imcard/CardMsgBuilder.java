// Stand-in for the IM SDK's card builder (the chat socket core is not available): the goods and
// order cards a customer-service chat shows before the user sends them.
package imcard;

import com.quarinex.kidim.bi.kfc.modle.OrderIdModel;
import com.quarinex.kidim.msg.model.ChatOrderMiddleLocalMsgBody;

public final class CardMsgBuilder {
    public static final int TYPE_CARD = 603;

    private CardMsgBuilder() {
    }

    public static ChatOrderMiddleLocalMsgBody buildSkuCard(String skuId, String pic, String title, String price) {
        ChatOrderMiddleLocalMsgBody body = new ChatOrderMiddleLocalMsgBody();
        body.contentType = TYPE_CARD;
        body.title = title;
        body.pic = pic;
        body.price = price;
        body.link = "kwproduct?skuid=" + (skuId == null ? "" : skuId);
        body.persistent = false;
        return body;
    }

    public static ChatOrderMiddleLocalMsgBody buildOrderCard(OrderIdModel model, String link) {
        ChatOrderMiddleLocalMsgBody body = new ChatOrderMiddleLocalMsgBody();
        body.contentType = TYPE_CARD;
        body.title = model.getTitle();
        body.pic = model.getLogo();
        body.price = model.getPayment();
        body.link = link;
        return body;
    }
}
