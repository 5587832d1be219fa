/*
 * Holds one share's fields plus the app-wide Settings, for a subclass to turn into a share panel.
 * Callers chain setters, each returning this, then call share or shareAsync, which the subclass
 * implements and which emit the result. Several setters are aliases that write the same field, so
 * the last call among them wins. reset empties every per-share field but keeps the settings.
 */
package com.quarinex.component.share;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The share entry KWInternal hands out (built by ShareModule.ShareEntryBuilder at start-up): it
 * holds the app's share settings and the share being set up. The callers set what they share
 * (several setter names lead to the same field), then share(fm)/shareAsync(activity) opens the
 * share panel, whose result is 1 (shared), 2 (cancelled) or 3 (failed). One builder serves the whole
 * app, so a share starts from a clean slate once its panel is open.
 */
public abstract class ShareBuilder {

    /** Fetches the share key (or link) a share needs, from the arguments of the share. */
    public interface UrlProvider {
        /**
         * Reached through Settings.shareKeyProvider.
         */
        Observable<String> fetchUrl(Map<String, String> args);
    }

    /** The panel item (label and icon) of a share channel sign, or null for a channel not offered. */
    public interface ChannelFactory {
        ShareItem create(String sign);
    }

    /** Told the channel code and label of a share that went through. */
    public interface ParamsCallback {
        void onParams(String channel, String title);
    }

    /** A step before a mini-program share: may rewrite its user name, and emits when the share may go on. */
    public interface ShareHandler {
        void prepare(Context context, PublishSubject<Boolean> subject);

        String buildText(String noCoverUserName, String userName);
    }

    /**
     * Final and untouched by reset, unlike the per-share fields below.
     */
    private final Settings settings;

    protected String title;
    protected String content;
    protected String link;
    protected String miniProgramPath;
    protected String userName;
    protected String imageUrl;
    protected byte[] imageBytes;
    protected String subText;
    protected String linkId;
    protected String linkType;
    /**
     * Kept in the order added, without repeats (see setChannel).
     */
    protected final List<String> channels = new ArrayList<>();
    protected boolean showQrCode;
    protected boolean showPromotion;
    protected boolean enableCopy;
    protected ShareHandler shareHandler;
    protected ParamsCallback paramsCallback;

    public ShareBuilder(Settings settings) {
        this.settings = settings;
    }

    public Settings getSettings() {
        return settings;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    /** The description: the share's content. */
    public ShareBuilder setRkEmpId(String content) {
        // Writes content, the same field as setContent and setDesc; the last of them called wins.
        return setContent(content);
    }

    public ShareBuilder setDesc(String content) {
        return setContent(content);
    }

    /** The H5 link of the share. */
    public ShareBuilder setLink(String link) {
        this.link = link;
        return this;
    }

    public ShareBuilder setLinkName(String link) {
        // Writes link, as setLink does.
        return setLink(link);
    }

    /** The mini-program page path of the share. */
    public ShareBuilder setMiniProgramPath(String path) {
        this.miniProgramPath = path;
        return this;
    }

    public ShareBuilder setRkLink(String path) {
        // Writes miniProgramPath, as setMiniProgramPath does.
        return setMiniProgramPath(path);
    }

    /** The mini program's original id (its user name). */
    public ShareBuilder setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public ShareBuilder setTitleText(String userName) {
        // Writes userName, not title.
        return setUserName(userName);
    }

    /** The icon of the card, by URL. */
    public ShareBuilder setImageUrl(String url) {
        this.imageUrl = url;
        return this;
    }

    public ShareBuilder setShareImage(String url) {
        // Writes imageUrl, as setImageUrl does.
        return setImageUrl(url);
    }

    /** The picture itself (an image share, or the card's picture). */
    public ShareBuilder setImageBytes(byte[] bytes) {
        this.imageBytes = bytes;
        return this;
    }

    public ShareBuilder clearImages() {
        // Only imageUrl is set to null; imageBytes keeps its value.
        this.imageUrl = null;
        return this;
    }

    public ShareBuilder setSubText(String subText) {
        this.subText = subText;
        return this;
    }

    public ShareBuilder setLinkId(String linkId) {
        this.linkId = linkId;
        return this;
    }

    /** The kind of the shared thing (the share key's type). */
    public ShareBuilder setType(String type) {
        this.linkType = type;
        return this;
    }

    /** Adds a channel (the app's channel sign) to the panel. */
    public ShareBuilder setChannel(String sign) {
        // Null and repeated signs are ignored. Example: setChannel("a"), then setShareType("b"),
        // then setEarnTimeInfo("a") leaves [a, b].
        if (sign != null && !channels.contains(sign)) {
            channels.add(sign);
        }
        return this;
    }

    public ShareBuilder setShareType(String sign) {
        return setChannel(sign);
    }

    public ShareBuilder setEarnTimeInfo(String sign) {
        return setChannel(sign);
    }

    /** The poster page with the QR code. */
    public ShareBuilder showQrCode() {
        // These three flags only switch on here; only reset turns them off.
        this.showQrCode = true;
        return this;
    }

    /** The poster page's editable promotion text. */
    public ShareBuilder showPromotion() {
        this.showPromotion = true;
        return this;
    }

    /** The copy-link channel on the panel. */
    public ShareBuilder enableCopy() {
        this.enableCopy = true;
        return this;
    }

    public ShareBuilder setShareHandler(ShareHandler shareHandler) {
        this.shareHandler = shareHandler;
        return this;
    }

    public ShareBuilder setParamsCallback(ParamsCallback callback) {
        this.paramsCallback = callback;
        return this;
    }

    /** Opens the share panel on the screen of this fragment manager; emits the share's result. */
    public abstract Observable<Integer> share(FragmentManager fragmentManager);

    /** Opens the share panel on the activity's screen; emits the share's result. */
    public abstract Observable<Integer> shareAsync(Activity activity);

    public Observable<Integer> show(FragmentManager fragmentManager) {
        // Same as share.
        return share(fragmentManager);
    }

    public Observable<Integer> showShareDialog(FragmentManager fragmentManager) {
        // Same as share.
        return share(fragmentManager);
    }

    /** Back to an empty share (the settings stay). */
    protected void reset() {
        // One chained assignment sets all nine text fields to null.
        title = content = link = miniProgramPath = userName = imageUrl = subText = linkId = linkType = null;
        imageBytes = null;
        channels.clear();
        showQrCode = showPromotion = enableCopy = false;
        shareHandler = null;
        // The handler and callback are dropped too, so a later share does not call an earlier
        // caller's code.
        paramsCallback = null;
    }

    /** The app-wide share settings given at start-up. */
    public static class Settings {
        /**
         * Public mutable fields, filled once and then read by the subclass; nothing here checks
         * them.
         */
        public android.app.Application application;
        public String appCode;
        public String appName;
        public int appIcon;
        public String wxAppId;
        public String qqAppId;
        public String sinaAppId;
        public String weWorkAgentId;
        public String weWorkSchema;
        public String weWorkCorpId;
        public UrlProvider shareKeyProvider;
        /**
         * Typed Object, so this class does not depend on its real type.
         */
        public Object fragmentProvider;
        public ChannelFactory channelFactory;
        public Map<String, String> extras;
    }
}
