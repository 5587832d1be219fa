// Stand-in for the IM SDK's media preview launcher (the chat socket core is not available): opens
// the app's picture and video pager (universalmedia AppPicAndVideoPreviewActivity) on the pages
// from the tapped one on.
package bridge;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.universalmedia.video.ui.AppPicAndVideoPreviewActivity;
import com.quarinex.universalmedia.video.ui.adapter.FilePreviewItemModel;

import java.util.ArrayList;
import java.util.List;

public final class ImagePreviewLauncher {
    private ImagePreviewLauncher() {
    }

    public static void launch(Context context, int index, ArrayList<ProductImageOrVideoModel> items) {
        List<FilePreviewItemModel> pages = new ArrayList<>();
        for (int i = Math.max(index, 0); items != null && i < items.size(); i++) {
            pages.add(new FilePreviewItemModel(null, items.get(i).getUrl()));
        }
        AppPicAndVideoPreviewActivity.start(context, JSON.toJSONString(pages));
    }
}
