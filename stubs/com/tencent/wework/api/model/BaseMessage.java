// Stand-in for the WeWork open SDK (see com.tencent.wework.api.IWWAPI): a message to or from WeWork.
package com.tencent.wework.api.model;

import android.content.Intent;

public class BaseMessage {
    /** Puts the message's fields on the intent that carries it to the WeWork app. */
    public void toBundle(Intent intent) {
        intent.putExtra("type", getClass().getSimpleName());
    }
}
