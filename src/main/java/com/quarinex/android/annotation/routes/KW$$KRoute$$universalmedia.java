/*
 * Routes four media commands to preview fragments and to recording and cover-choosing activities.
 * loadInto must run before kwFindValueByCmd, whose lookup throws NullPointerException on the
 * still-null map and returns null for unknown commands.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.universalmedia.video.ui.AppChooseVideoCoverActivity;
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment;
import com.quarinex.universalmedia.video.ui.fragment.VideoPreviewFragment;
import com.tencent.liteav.linkkids.videorecord.TCVideoRecordActivity;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

public class KW$$KRoute$$universalmedia implements IRouteRoot, RouteFinder {

    private Map<String, Class> routes;

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }

    @Override
    public void loadInto() {
        if (null == routes) {
            routes = new HashMap<>();
        }
        // albumpreview and videopreview yield fragment classes, unlike the two lt-prefixed
        // activity routes, so a caller has to host each result according to its type.
        routes.put("albumpreview", PicPreviewFragment.class);
        routes.put("ltchoosevideocover", AppChooseVideoCoverActivity.class);
        routes.put("ltrecordvideo", TCVideoRecordActivity.class);
        routes.put("videopreview", VideoPreviewFragment.class);
    }
}
