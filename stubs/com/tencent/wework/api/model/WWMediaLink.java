// Stand-in for the WeWork open SDK (see com.tencent.wework.api.IWWAPI): a link card message.
package com.tencent.wework.api.model;

import android.content.Intent;

public class WWMediaLink extends WWBaseMessage {
    public String title;
    public String webpageUrl;
    public String description;
    public String thumbUrl;

    @Override
    public void toBundle(Intent intent) {
        super.toBundle(intent);
        intent.putExtra("title", title).putExtra("webpageUrl", webpageUrl).putExtra("description", description)
                .putExtra("thumbUrl", thumbUrl);
    }
}
