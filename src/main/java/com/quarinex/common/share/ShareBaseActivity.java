/*
 * Collects the details of one share from the launching intent, then obtains a share key and a
 * mini-program account and turns them into share links. onViewsCreated calls initData, which
 * copies intent extras into the public fields; subclasses may then adjust them through the
 * setters. fetchShareInfo runs requestShareKey and fetchMiniProgram together and emits one pair,
 * recording the key in shareKey on the way. buildH5ShareUrl, buildMiniProgramPath and
 * buildWxAppUrl each wrap the query from buildShareQuery. shareType selects the branch in both
 * requestShareKey and buildShareQuery, so it must not change between fetching the key and building
 * the links.
 */
package com.quarinex.common.share;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.authapp.AuthAppModel.Data;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.net.host.HostUrls;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.common.share.sharekey.ShareKeyService;
import com.quarinex.component.function.net.KidException;
import com.daldenia.component.util.PosSettingHolder;

import api.AuthAppApi;
import app.format.ConfigStore;
import config.AppConfig;
import network.ServiceFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

/**
 * Generic over the view and presenter so subclasses keep BSBaseActivity's typing; all share state
 * sits in public fields that initData and the setters write and the builders read.
 */
public abstract class ShareBaseActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends BSBaseActivity<V, P> {
    public String activeId;
    public String activeUrl;
    public String articleId;
    public String businessTag;
    public String columnId;
    public String desc;
    public String entityId;
    public String headPicUrl;
    public String liveState;
    public String liveTime;
    public String materialId;
    public String materialType;
    public String name;
    public String originalPrice;
    public String picUrl;
    public String price;
    public String roomId;
    /**
     * Set by parseShareResult only after a non-blank key arrives; stays null before that.
     */
    public String shareKey;
    /**
     * Values 0 to 8 each have a branch in requestShareKey and buildShareQuery; any other value
     * adds no cmd to the query and sends an empty parameter map with a null code.
     */
    public int shareType;
    public String skuId;
    public long startTime;
    public String src;
    public String token;
    /**
     * Like startTime, only overwritten when the extra is all digits, so otherwise keeps its
     * earlier value, 0 on a fresh activity.
     */
    public long time;
    public String trackParam;
    public String stkId;
    public String spuId;

    /**
     * Returns the query without a leading "?", so callers prepend their own base. A blank ruleId
     * or category falls back to materialId or materialType, and that same id fills ruleId,
     * sourceid and, when non-empty, marketactivity.
     */
    private String buildShareQuery(String ruleId, String category, String shareKey) {
        String sId = TextUtils.isEmpty(ruleId) ? this.materialId : ruleId;
        String cId = TextUtils.isEmpty(category) ? this.materialType : category;
        StringBuffer sb = new StringBuffer();
        sb.append("_platform_num=");
        sb.append(BSInternal.getInstance().getPlatformNum());
        sb.append("&bsharekey=");
        sb.append(shareKey);
        sb.append("&entityid=");
        sb.append(AppConfig.formatEntityId(this.entityId));
        sb.append("&sharetime=");
        // Share time in whole seconds, for example 1700000000123 ms becomes 1700000000.
        sb.append(System.currentTimeMillis() / 1000);
        sb.append("&sharessouserid=");
        sb.append(BSInternal.getInstance().getLsLoginInfoModel().getCode());
        sb.append("&ruleId=");
        sb.append(sId);
        sb.append("&sourceid=");
        sb.append(sId);
        sb.append("&category=");
        sb.append(cId);
        // The market tool pair is only added when some rule id exists; with both ruleId and
        // materialId empty the query carries empty ruleId and sourceid but no markettool.
        if (!TextUtils.isEmpty(sId)) {
            sb.append("&markettool=");
            sb.append("100010");
            sb.append("&marketactivity=");
            sb.append(sId);
        }
        if (this.shareType == 0) {
            String cmd = PosSettingHolder.getQueryParameter(this.activeUrl, "cmd");
            if (TextUtils.isEmpty(cmd)) {
                String src = PosSettingHolder.getQueryParameter(this.activeUrl, "src");
                if (TextUtils.isEmpty(src)) {
                    src = Uri.encode(this.activeUrl);
                }
                sb.append("&cmd=");
                sb.append("activity");
                sb.append("&src=");
                sb.append(src);
            } else {
                // the activity url already carries a cmd, forward all of its parameters
                Map<String, String> params = PosSettingHolder.getQueryParameters(this.activeUrl);
                // Keys come out in the map's own iteration order, so the forwarded parameters may
                // not keep their order in activeUrl.
                for (String key : params.keySet()) {
                    sb.append("&");
                    sb.append(key);
                    sb.append("=");
                    sb.append(params.get(key));
                }
            }
        } else if (this.shareType == 2) {
            sb.append("&cmd=");
            sb.append("h5page");
            sb.append("&src=");
            sb.append("https://h5.example/common/m/module/articles-m/detail?articleId=");
            sb.append(this.articleId);
            sb.append("&columnId=");
            sb.append(this.columnId);
            sb.append("&_business_tag=");
            sb.append(BSInternal.getInstance().getBusinessTag());
            sb.append("&miniShare=1&shareType=article");
            sb.append("&sourceid=");
            sb.append(sId);
        } else if (this.shareType == 1) {
            sb.append("&cmd=");
            sb.append("seckillDetail");
            sb.append("&token=");
            sb.append(this.token);
        } else if (this.shareType == 3) {
            sb.append("&cmd=");
            sb.append("kwproduct");
            sb.append("&skuid=");
            sb.append(this.skuId);
            sb.append("&spuid=");
            sb.append(this.spuId);
            sb.append("&isshare=1");
        } else if (this.shareType == 4) {
            // Here the inner page URL is built first and encoded as a whole, so its stkid,
            // _platform_num and entityid stay inside src instead of mixing with the outer
            // parameters.
            sb.append("&cmd=h5Page");
            sb.append("&src=");
            String url = "https://h5.example/common/m/module/service/qianbao?wxatype=2&validity=1&stkid=" + this.stkId + "&_platform_num=" + BSInternal.getInstance().getPlatformNum() + "&entityid=" + AppConfig.formatEntityId(this.entityId);
            sb.append(Uri.encode(url));
        } else if (this.shareType == 5) {
            sb.append("&cmd=");
            sb.append("kwproduct");
            sb.append("&skuid=");
            sb.append(this.skuId);
            sb.append("&spuid=");
            sb.append(this.spuId);
        } else if (this.shareType == 6) {
            sb.append("&cmd=");
            sb.append("kwproduct");
            sb.append("&skuid=");
            sb.append(this.skuId);
            sb.append("&spuid=");
            sb.append(this.spuId);
            sb.append("&isshare=1");
        } else if (this.shareType == 7) {
            sb.append("&cmd=h5Page");
            sb.append("&src=");
            sb.append(this.src);
        } else if (this.shareType == 8) {
            sb.append("&cmd=liveRoom");
            sb.append("&roomId=");
            sb.append(this.roomId);
        }
        return sb.toString();
    }

    /**
     * Picks a service code and body for the share key request from shareType. Types 4 and 7 send
     * an empty map with code "0003", and an unmatched type sends an empty map with a null code.
     * ruleId and category use the same blank fallback as buildShareQuery.
     */
    private Observable<BaseAppEntity<ShareKeyResponse>> requestShareKey(String ruleId, String category) {
        String sId = TextUtils.isEmpty(ruleId) ? this.materialId : ruleId;
        String cId = TextUtils.isEmpty(category) ? this.materialType : category;
        String skCode = null;
        Map<String, Object> params = new HashMap<>();
        if (this.shareType == 0) {
            params.put("uid", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
            params.put("type", 11);
            if (!TextUtils.isEmpty(this.activeId)) {
                params.put("id", this.activeId);
            }
            skCode = "0008";
        } else if (this.shareType == 1) {
            // Sends the user id as a number when it parses; a non-numeric or null id makes
            // Long.valueOf throw, and the raw value is sent instead.
            try {
                params.put("uid", Long.valueOf(BSInternal.getInstance().getLsLoginInfoModel().getUserId()));
            } catch (Exception e) {
                params.put("uid", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
            }
            params.put("channel", "1");
            params.put("markettool", 10);
            if (!TextUtils.isEmpty(this.activeId)) {
                params.put("marketactivity", this.activeId);
            }
            skCode = "0008";
        } else if (this.shareType == 2) {
            params.put("id", this.articleId);
            params.put("ruleId", sId);
            params.put("category", cId);
            params.put("sourceid", sId);
            skCode = "0014";
        } else if (this.shareType == 3) {
            params.put("uid", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
            params.put("SKUID", this.skuId);
            skCode = "0013";
        } else if (this.shareType == 4) {
            skCode = "0003";
        } else if (this.shareType == 5) {
            params.put("uid", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
            params.put("SKUID", this.skuId);
            skCode = "0013";
        } else if (this.shareType == 6) {
            params.put("skuId", this.skuId);
            params.put("ruleId", sId);
            params.put("category", cId);
            params.put("sourceid", sId);
            skCode = "0002";
        } else if (this.shareType == 7) {
            skCode = "0003";
        } else if (this.shareType == 8) {
            params.put("roomId", this.roomId);
            params.put("ruleId", sId);
            params.put("category", cId);
            params.put("sourceid", sId);
            skCode = "0001";
        }
        return new ShareKeyService().getShareKey(skCode, params);
    }

    /**
     * Maps both null and "" to "", so every field filled through it in initData is non-null
     * afterwards.
     */
    public String emptyIfNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    public String buildH5ShareUrl(String shareKey, String ruleId, String category) {
        StringBuffer sb = new StringBuffer(String.format("https://%s", ConfigStore.getValue("build_appHost")));
        sb.append("?");
        sb.append(buildShareQuery(ruleId, category, shareKey));
        return sb.toString();
    }

    /**
     * Same query as the web link but under the fixed mini-program index page path.
     */
    public String buildMiniProgramPath(String shareKey, String ruleId, String category) {
        StringBuffer sb = new StringBuffer();
        sb.append("/pages/index/index.html");
        sb.append("?");
        sb.append(buildShareQuery(ruleId, category, shareKey));
        return sb.toString();
    }

    /**
     * Acts as the zip combiner: a missing body or blank result throws KidException with code 1,
     * which ends the whole fetchShareInfo stream with an error. On success it also stores the key
     * in shareKey, a write that may happen off the main thread.
     */
    private Pair<String, Data> parseShareResult(BaseAppEntity<ShareKeyResponse> response, Data miniProgressModel) throws Exception {
        ShareKeyResponse shareKeyEntity = response.getContent();
        if (shareKeyEntity == null || TextUtils.isEmpty(shareKeyEntity.getResult())) {
            throw new KidException("获取分享人信息失败，请重试", 1);
        }
        this.shareKey = shareKeyEntity.getResult();
        return new Pair<>(shareKeyEntity.getResult(), miniProgressModel);
    }

    @SuppressLint({"CheckResult"})
    private Observable<Data> fetchMiniProgram() {
        // A cached account is reused only when both its app id and user name are non-empty;
        // otherwise the list is fetched for this platform.
        Data miniProgram = BSInternal.getInstance().getLsLoginInfoModel().getMiniProgressModel();
        if (miniProgram != null && !TextUtils.isEmpty(miniProgram.getAppid()) && !TextUtils.isEmpty(miniProgram.getUserName())) {
            return Observable.just(miniProgram);
        }
        Map<String, String> header = new HashMap<>();
        header.put("_platform_num", BSInternal.getInstance().getPlatformNum());
        AuthAppApi authAppApi = ServiceFactory.create(AuthAppApi.class);
        // Removes at most one entry, the first whose app id matches the excluded id. The loop
        // stops right after the removal because going on with the iterator after list.remove would
        // throw ConcurrentModificationException.
        return authAppApi.getAuthApps(HostUrls.AUTH_APP_URL, header).map(new Function<AuthAppModel, AuthAppModel>() {
            @Override
            public AuthAppModel apply(AuthAppModel authAppModel) throws Exception {
                // drop the first entry of the excluded mini program
                List<Data> data = authAppModel.getData();
                if (data != null) {
                    Iterator<Data> iterator = data.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Data info = iterator.next();
                        if (TextUtils.equals(info.getAppid(), "WECHAT_APP_ID_PLACEHOLDER")) {
                            data.remove(info);
                            break;
                        }
                    }
                }
                return authAppModel;
            }
        }).map(new Function<AuthAppModel, Data>() {
            @Override
            public Data apply(AuthAppModel authApp) throws Exception {
                // Whatever entry is first after that removal is used, and it must carry both a
                // user name and an app id; otherwise the stream fails with KidException.
                if (authApp == null || authApp.getData() == null || authApp.getData().isEmpty() || TextUtils.isEmpty(authApp.getData().get(0).getUserName()) || TextUtils.isEmpty(authApp.getData().get(0).getAppid())) {
                    throw new KidException("未获取到小程序");
                }
                return authApp.getData().get(0);
            }
        });
    }

    @SuppressLint({"CheckResult"})
    public Observable<Pair<String, Data>> fetchShareInfo(String ruleId, String category) {
        // zip waits for one item from each source and emits a single pair of the key and the
        // account; an error in either source fails the whole call. Work is subscribed on the io
        // scheduler, so callers choose their own observeOn before touching views.
        return Observable.zip(requestShareKey(ruleId, category), fetchMiniProgram(),
                (response, miniProgram) -> parseShareResult(response, miniProgram)).subscribeOn(Schedulers.io());
    }

    /**
     * The mini-program app id comes first, then the shared query, giving
     * MINI_APP_URL?appId=<id>&<query>; appid usually comes from the second value of the pair that
     * fetchShareInfo emits.
     */
    public String buildWxAppUrl(String shareKey, String appid, String ruleId, String category) {
        StringBuffer sb = new StringBuffer();
        sb.append(HostUrls.MINI_APP_URL);
        sb.append("?");
        sb.append("appId=");
        sb.append(appid);
        sb.append("&");
        sb.append(buildShareQuery(ruleId, category, shareKey));
        return sb.toString();
    }

    /** The share's data from the starting intent, before the views are set up (BSBaseActivity has no such step). */
    @Override
    protected void onViewsCreated(@Nullable Bundle savedInstanceState) {
        // Filled before super.onViewsCreated so the fields are ready when the base class sets up
        // views. initData reads getIntent() itself and does not use the bundles passed to it.
        initData(savedInstanceState, getIntent() == null ? null : getIntent().getExtras());
        super.onViewsCreated(savedInstanceState);
    }

    /**
     * shareType may arrive as a digit string or as an int extra. "8" gives 8, while "abc" or a
     * missing extra falls to getIntExtra with default 3. A digit string too long for an int makes
     * Integer.valueOf throw NumberFormatException.
     */
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        String shareType = getIntent().getStringExtra("shareType");
        if (!TextUtils.isEmpty(shareType) && TextUtils.isDigitsOnly(shareType)) {
            this.shareType = Integer.valueOf(shareType).intValue();
        } else {
            this.shareType = getIntent().getIntExtra("shareType", 3);
        }
        this.picUrl = emptyIfNull(getIntent().getStringExtra("picUrl"));
        this.desc = emptyIfNull(getIntent().getStringExtra("desc"));
        String time = getIntent().getStringExtra("time");
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            this.time = Long.valueOf(time).longValue();
        }
        String startTime = getIntent().getStringExtra("startTime");
        if (!TextUtils.isEmpty(startTime) && TextUtils.isDigitsOnly(startTime)) {
            this.startTime = Long.valueOf(startTime).longValue();
        }
        this.headPicUrl = emptyIfNull(getIntent().getStringExtra("headPicUrl"));
        this.name = emptyIfNull(getIntent().getStringExtra("name"));
        this.price = emptyIfNull(getIntent().getStringExtra("price"));
        this.originalPrice = emptyIfNull(getIntent().getStringExtra("originalPrice"));
        this.activeId = emptyIfNull(getIntent().getStringExtra("activeId"));
        this.activeUrl = emptyIfNull(getIntent().getStringExtra("activeUrl"));
        this.articleId = emptyIfNull(getIntent().getStringExtra("articleId"));
        this.columnId = emptyIfNull(getIntent().getStringExtra("columnId"));
        // Several intent keys differ from the field names: skuid, spuid, stkid, material_id,
        // material_type and entity_id.
        this.skuId = emptyIfNull(getIntent().getStringExtra("skuid"));
        this.spuId = emptyIfNull(getIntent().getStringExtra("spuid"));
        this.token = emptyIfNull(getIntent().getStringExtra("token"));
        this.trackParam = emptyIfNull(getIntent().getStringExtra("trackParam"));
        this.stkId = emptyIfNull(getIntent().getStringExtra("stkid"));
        this.materialId = emptyIfNull(getIntent().getStringExtra("material_id"));
        this.materialType = emptyIfNull(getIntent().getStringExtra("material_type"));
        this.entityId = emptyIfNull(getIntent().getStringExtra("entity_id"));
        this.src = emptyIfNull(getIntent().getStringExtra("src"));
        this.roomId = emptyIfNull(getIntent().getStringExtra("roomId"));
        this.liveState = emptyIfNull(getIntent().getStringExtra("liveState"));
        this.liveTime = emptyIfNull(getIntent().getStringExtra("liveTime"));
        this.businessTag = emptyIfNull(getIntent().getStringExtra("_business_tag"));
    }

    /**
     * The setters assign values as given without emptyIfNull, so a null reaching buildShareQuery
     * is appended as the text "null".
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Call this before fetchShareInfo and the URL builders so the share key code and the query use
     * the same branch.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
