package com.quarinex.kidim.bi.kfc.modle;

import com.quarinex.kidim.model.base.KWIMChatTResponse;

/** An order looked up by id. */
public class KWIMOrderIdModelResponse extends KWIMChatTResponse<OrderIdModel> {
}
