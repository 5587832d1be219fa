/*
 * Holds one tracking point as plain string fields with getters and setters. TrackClient builds one
 * item per page, click, event or start report, fills the shared fields and hands the item to the
 * uploader. No field is validated, and every getter returns the stored value unchanged except
 * getBiztype, which substitutes a default. TrackClient fills several fields in pairs with the same
 * value: userid and ssouserid, appid and Application, and guid and hseextend.
 */
package com.quarinex.statistics.bean;

import android.text.TextUtils;

import base.BaseModel;

public class ReportPointItem implements BaseModel {

    /**
     * TrackClient fills this from its account lookup: the provider's user code, else the signed-in
     * account's uid, else null.
     */
    private String userid; //用户ID
    private String sessionid; //应用session id
    private String chansource; //渠道来源
    /**
     * TrackClient gives this the same lookup result as userid.
     */
    private String ssouserid; //用户id
    private String guid; //全局唯一id
    /**
     * TrackClient fills this with the same value as guid.
     */
    private String hseextend; //用户APP标识（guid）
    /**
     * TrackClient fills this with the same appId as Application.
     */
    private String appid; //应用ID
    /**
     * Unlike the other fields this name is capitalized, so setApplication assigns it without this
     * because the parameter differs only in case.
     */
    private String Application; //统计标识
    private String hseepread; //全局信息blob 汇总信息
    /**
     * TrackClient fills this with its per-client id, which stays fixed for the life of that
     * client.
     */
    private String pvid;
    /**
     * TrackClient reads this from the config key trackEnvNum each time it fills an item.
     */
    private String envnum; //环境号
    private String coordinate; //经纬度
    private String downchann; //应用下载渠道
    private String appversion;
    private String platform;
    private String devicetype; //设备型号
    private String os; //系统
    private String nettype; //上网类型
    private String curpageurl; //页面url
    private String referurl; //referer url
    private String display; //长 * 宽
    private String pageparam;
    /**
     * TrackClient.track sets this after the item is built: 40000 for START, 20000 for CLICK, 10000
     * for PAGE, and empty for any other type.
     */
    private String logtype; //埋点类型
    private String platformid; //平台ID
    private String platformname; //平台名称
    private String biztype; //模块类型(自定义页面类型)
    private String positionid; //位置ID
    private String positionparam; //位置参数
    private String viewid; //控件ID
    private String viewparam; //控件参数
    private String clickid; //点击ID
    private String clickparam; //点击参数
    private String hserecomKey; //算法key
    private String userName; //用户名称
    private String fronttime; //上报埋点时间
    /**
     * TrackClient.onEvent reads this from the last page item and passes it to the builder as the
     * page id of the event point.
     */
    private String pagelevelid; //埋点页面级别id
    /**
     * TrackClient.track copies this from the last page item when that item's path is non-empty;
     * otherwise it uses the module's page description.
     */
    private String pagelevelpath; //埋点页面级别path

    public String getAppid() {
        return appid;
    }

    public String getApplication() {
        return Application;
    }

    public String getAppversion() {
        return appversion;
    }

    /**
     * A null or empty value reads as "0", so this getter never returns null even though the raw
     * field can be null or empty. TrackClient.onEvent passes this result on, so an event inherits
     * "0" when its page had no type.
     */
    public String getBiztype() {
        return TextUtils.isEmpty(biztype) ? "0" : biztype;
    }

    public String getChansource() {
        return chansource;
    }

    public String getClickid() {
        return clickid;
    }

    public String getClickparam() {
        return clickparam;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCurpageurl() {
        return curpageurl;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getDisplay() {
        return display;
    }

    public String getDownchann() {
        return downchann;
    }

    public String getEnvnum() {
        return envnum;
    }

    public String getFronttime() {
        return fronttime;
    }

    public String getGuid() {
        return guid;
    }

    public String getHseepread() {
        return hseepread;
    }

    public String getHseextend() {
        return hseextend;
    }

    public String getHserecomKey() {
        return hserecomKey;
    }

    public String getLogtype() {
        return logtype;
    }

    public String getNettype() {
        return nettype;
    }

    public String getOs() {
        return os;
    }

    public String getPagelevelid() {
        return pagelevelid;
    }

    public String getPagelevelpath() {
        return pagelevelpath;
    }

    public String getPageparam() {
        return pageparam;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformid() {
        return platformid;
    }

    public String getPlatformname() {
        return platformname;
    }

    public String getPositionid() {
        return positionid;
    }

    public String getPositionparam() {
        return positionparam;
    }

    public String getPvid() {
        return pvid;
    }

    public String getReferurl() {
        return referurl;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSsouserid() {
        return ssouserid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserid() {
        return userid;
    }

    public String getViewid() {
        return viewid;
    }

    public String getViewparam() {
        return viewparam;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setApplication(String application) {
        Application = application;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    /**
     * The value is stored as given; the "0" default applies only when the value is read.
     */
    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public void setChansource(String chansource) {
        this.chansource = chansource;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public void setClickparam(String clickparam) {
        this.clickparam = clickparam;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setCurpageurl(String curpageurl) {
        this.curpageurl = curpageurl;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDownchann(String downchann) {
        this.downchann = downchann;
    }

    public void setEnvnum(String envnum) {
        this.envnum = envnum;
    }

    public void setFronttime(String fronttime) {
        this.fronttime = fronttime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHseepread(String hseepread) {
        this.hseepread = hseepread;
    }

    public void setHseextend(String hseextend) {
        this.hseextend = hseextend;
    }

    public void setHserecomKey(String hserecomKey) {
        this.hserecomKey = hserecomKey;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPagelevelid(String pagelevelid) {
        this.pagelevelid = pagelevelid;
    }

    public void setPagelevelpath(String pagelevelpath) {
        this.pagelevelpath = pagelevelpath;
    }

    public void setPageparam(String pageparam) {
        this.pageparam = pageparam;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public void setPlatformname(String platformname) {
        this.platformname = platformname;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public void setPositionparam(String positionparam) {
        this.positionparam = positionparam;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public void setReferurl(String referurl) {
        this.referurl = referurl;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSsouserid(String ssouserid) {
        this.ssouserid = ssouserid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setViewid(String viewid) {
        this.viewid = viewid;
    }

    public void setViewparam(String viewparam) {
        this.viewparam = viewparam;
    }
}
