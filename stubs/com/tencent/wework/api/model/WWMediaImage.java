// Stand-in for the WeWork open SDK (see com.tencent.wework.api.IWWAPI): a picture message.
package com.tencent.wework.api.model;

import android.content.Intent;

public class WWMediaImage extends WWBaseMessage {
    public byte[] fileData;

    public WWMediaImage(byte[] fileData) {
        this.fileData = fileData;
    }

    @Override
    public void toBundle(Intent intent) {
        super.toBundle(intent);
        intent.putExtra("fileData", fileData);
    }
}
