/*
 * Turns click and page-enter callbacks into track records: each reporting method builds a
 * TrackModule from its arguments and passes it to the track client held by KWInternal, and does
 * nothing when that client is null.
 */
package com.quarinex.monitor.statistics.core;

import com.quarinex.component.function.statistic.TrackModule;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.monitor.statistics.IAopMonitor;

public class DefaultAopMonitor implements IAopMonitor {
    @Override
    public void onClickEvent(String pageparam, String bussinessType, String curpageurl, String clickId, String positionid, String positionparam, String hserecomKey, String referurl) {
        // 点击事件埋点上报
        if (KWInternal.getInstance().getTrackClient() != null) {
            // Only the click report carries clickId, positionid and positionparam; the page-enter
            // report below sends viewId in their place.
            TrackModule info = new TrackModule.Builder()
                    .setBussinessType(bussinessType)//业务类型
                    .setCurpageurl2(curpageurl)
                    .setClickId2(clickId)
                    .setPositionid2(positionid)
                    .setPositionparam2(positionparam)
                    .setPageparam2(pageparam)
                    .setHserecomKey(hserecomKey)
                    .setReferurl2(referurl)
                    .build();
            // The event type passed here (CLICK, or PAGE in the page-enter method) is what
            // separates the two kinds of record for the track client.
            KWInternal.getInstance().getTrackClient().track(TrackModule.MaiDianType.CLICK, info);
        }
    }

    @Override
    public void onPageEnterEvent(String pageparam, String bussinessType, String curpageurl, String viewId, String hserecomKey, String referurl) {
        // 页面生命周期之页面进入事件上报
        if (KWInternal.getInstance().getTrackClient() != null) {
            TrackModule info = new TrackModule.Builder()
                    .setBussinessType(bussinessType)
                    .setCurpageurl2(curpageurl)
                    .setViewId2(viewId)
                    .setPageparam2(pageparam)
                    .setHserecomKey(hserecomKey)
                    .setReferurl2(referurl)
                    .build();
            KWInternal.getInstance().getTrackClient().track(TrackModule.MaiDianType.PAGE, info);
        }
    }

    /**
     * Page exit sends no track record, and its arguments are not used.
     */
    @Override
    public void onPageExitEvent(String pageparam, String bussinessType, String curpageurl, String clickId, String positionid) {


    }

}
