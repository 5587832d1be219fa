package com.quarinex.component.share;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The share entry KWInternal hands out (built by ShareModule.ShareEntryBuilder at start-up): it
 * holds the app's share settings. The share flow itself (title, link, images, channels, share())
 * comes with the share part.
 */
public class ShareBuilder {

    /** Fetches the share key (or link) a share needs, from the arguments of the share. */
    public interface UrlProvider {
        Observable<String> fetchUrl(Map<String, String> args);
    }

    /** The panel item (label and icon) of a share channel sign, or null for a channel not offered. */
    public interface ChannelFactory {
        ShareItem create(String sign);
    }

    private final Settings settings;

    public ShareBuilder(Settings settings) {
        this.settings = settings;
    }

    public Settings getSettings() {
        return settings;
    }

    /** The app-wide share settings given at start-up. */
    public static class Settings {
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
        public Object fragmentProvider;
        public ChannelFactory channelFactory;
        public Map<String, String> extras;
    }
}
