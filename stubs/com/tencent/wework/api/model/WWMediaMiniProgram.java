// Stand-in for the WeWork open SDK (see com.tencent.wework.api.IWWAPI): a mini-program card message.
package com.tencent.wework.api.model;

import android.content.Intent;

public class WWMediaMiniProgram extends WWBaseMessage {
    public String username;
    public String description;
    public String path;
    public byte[] hdImageData;
    public String title;

    @Override
    public void toBundle(Intent intent) {
        super.toBundle(intent);
        intent.putExtra("username", username).putExtra("path", path).putExtra("title", title)
                .putExtra("description", description).putExtra("hdImageData", hdImageData);
    }
}
