/*
 * Extends ShareBuilder and is created only through ShareEntryBuilder. Its single Settings object
 * holds the app-wide values (ids, factories, providers), while the per-share values (title, link,
 * image bytes, channel signs, flags) live in the inherited builder fields. Each share() call
 * copies those fields into a ShareParam, resets the builder, hands the param to the app's
 * own-channel page and shows one of two dialog fragments under the same tag. The returned subject
 * is also placed in the param, and that is how the panel's result reaches the caller. A missing or
 * state-saved FragmentManager, or a non-FragmentActivity in shareAsync, ends with the fixed value
 * 3 and no panel.
 */
package com.quarinex.kwmoduleshare;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareStubFragment;
import com.quarinex.kwmoduleshare.impl.CopyLinkShareChannel;
import com.quarinex.kwmoduleshare.impl.SaveImageShareChannel;
import com.quarinex.kwmoduleshare.impl.WeWorkImageShareApp;
import com.quarinex.kwmoduleshare.impl.WeWorkMiniProgramShareApp;
import com.quarinex.kwmoduleshare.impl.WeWorkShareApp;
import com.quarinex.kwmoduleshare.impl.WechatMiniProgramChannel;
import com.quarinex.kwmoduleshare.impl.WechatMomentsShareChannel;
import com.quarinex.kwmoduleshare.impl.WechatShareChannel;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import oc.ShareChannel;
import sharemodel.ShareParam;
import sharepanel.PosterFragment;
import sharepanel.SelfFragment;
import sharepanel.ShareFragmentProvider;

/**
 * The share module: the app's share entry. share(fm) turns what the caller set into a share
 * (ShareEntity), makes a channel for each sign asked for (the app's signs: "5" WeChat, "6" WeChat
 * Moments, "9" save picture, "14" WeWork picture/link, "15" WeWork mini program, "16" WeChat mini
 * program, "17" open WeWork; none asked = WeChat, Moments and, for a picture, save), and opens the
 * panel (KwShareStubFragment) hosting the app's own-channel page, which offers the channels the
 * tenant allows and emits the one picked (at once when only one is left); a share that asks for the
 * poster (showQrCode, showPromotion) opens the long-picture panel hosting the app's poster page instead.
 */
public class ShareModule extends ShareBuilder {

    /**
     * Both panels are shown under this tag, so other code can find or close whichever one is
     * showing through it.
     */
    private static final String TAG_PANEL = "tag_fragment_share";

    /**
     * Package-private: code outside this package gets a module only through
     * ShareEntryBuilder.build().
     */
    ShareModule(Settings settings) {
        super(settings);
    }

    /**
     * Copies the builder fields into a fresh entity. userName fills both the user name and the
     * no-cover user name, and the app name from the settings serves as both the default title and
     * the default content. The settings' string extras go into a new Bundle, which stays empty
     * when the map is null.
     */
    private ShareEntity buildEntity() {
        ShareEntity entity = new ShareEntity();
        entity.setTitle(title);
        entity.setContent(content);
        entity.setLink(link);
        entity.setPath(miniProgramPath);
        entity.setUserName(userName);
        entity.setNoCoverUserName(userName);
        entity.setIcon(imageUrl);
        entity.setImageBytes(imageBytes);
        entity.setSubText(subText);
        entity.setLinkId(linkId);
        entity.setLinkType(linkType);
        entity.setDefaultTitle(getSettings().appName);
        entity.setDefaultContent(getSettings().appName);
        Bundle extras = new Bundle();
        Map<String, String> settingExtras = getSettings().extras;
        if (settingExtras != null) {
            for (Map.Entry<String, String> e : settingExtras.entrySet()) {
                extras.putString(e.getKey(), e.getValue());
            }
        }
        entity.setExtras(extras);
        return entity;
    }

    /** The channel of an app sign, or null for a sign the module has no channel for. */
    ShareChannel createChannel(String sign) {
        Settings s = getSettings();
        // A String switch compares with equals, so a sign must match exactly ("05" is not "5").
        // Sign "8" (copy link) has no case here and is dropped; copy link is added only through
        // enableCopy. The WeChat channels take the wxAppId and the WeWork ones the corp id, agent
        // id and schema; the WeChat mini-program channel is built without the channel factory.
        switch (sign) {
            case "5":
                return new WechatShareChannel(s.wxAppId, R.drawable.share_icon_image_default, s.channelFactory);
            case "6":
                return new WechatMomentsShareChannel(s.wxAppId, R.drawable.share_icon_image_default, s.channelFactory);
            case "9":
                return new SaveImageShareChannel(s.channelFactory);
            case "14":
                return new WeWorkImageShareApp(s.weWorkCorpId, s.weWorkAgentId, s.weWorkSchema, s.channelFactory);
            case "15":
                return new WeWorkMiniProgramShareApp(s.weWorkCorpId, s.weWorkAgentId, s.weWorkSchema, s.channelFactory);
            case "16":
                return new WechatMiniProgramChannel(s.wxAppId);
            case "17":
                return new WeWorkShareApp(s.weWorkCorpId, s.weWorkAgentId, s.weWorkSchema, s.channelFactory);
            default:
                return null;
        }
    }

    private List<ShareChannel> buildChannels() {
        // Copies the requested signs so that filling in defaults never changes the builder's own
        // list; the requested order is kept.
        List<String> signs = new ArrayList<>(channels);
        // With nothing requested and, say, three bytes of image set, the signs become "5", "6",
        // "9" (WeChat, Moments, save picture). With null or empty image bytes, save picture is
        // left out.
        if (signs.isEmpty()) {
            signs.addAll(Arrays.asList("5", "6"));
            if (imageBytes != null && imageBytes.length > 0) {
                signs.add("9");
            }
        }
        List<ShareChannel> list = new ArrayList<>();
        for (String sign : signs) {
            ShareChannel channel = createChannel(sign);
            // Signs without a channel are skipped silently, so a request made only of unknown
            // signs yields an empty list, plus copy link when it is enabled.
            if (channel != null) {
                list.add(channel);
            }
        }
        if (enableCopy) {
            // Copy link always comes last, after every requested or default channel.
            list.add(new CopyLinkShareChannel(getSettings().channelFactory));
        }
        return list;
    }

    @Override
    public Observable<Integer> share(FragmentManager fragmentManager) {
        // A PublishSubject delivers only what is emitted after subscription, so the caller should
        // subscribe to the returned Observable straight away.
        PublishSubject<Integer> result = PublishSubject.create();
        ShareParam param = new ShareParam(buildEntity(), buildChannels(), result, getSettings().shareKeyProvider);
        param.shareHandler = shareHandler;
        param.resultCallback = paramsCallback;
        boolean poster = showQrCode || showPromotion;
        // reset() runs only after every builder field this share needs has been read into param
        // and poster. It also runs when the share then ends early with 3.
        reset();
        // The self page exists only when the fragment provider is a ShareFragmentProvider. The
        // param receives the page, or null, either way, and a SelfFragment page also gets the
        // param as its share rule.
        Fragment self = getSettings().fragmentProvider instanceof ShareFragmentProvider
                ? ((ShareFragmentProvider) getSettings().fragmentProvider).getSelfFragment() : null;
        if (self instanceof SelfFragment) {
            ((SelfFragment) self).setShareRule(param);
        }
        param.setFragmentSelf(self);
        // Showing a dialog after the state is saved would throw on its fragment transaction, so
        // the share ends with the fixed value 3 instead.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return Observable.just(3);
        }
        // The poster page applies only when the provider can supply it; a poster share with any
        // other provider falls through to the plain panel.
        if (poster && getSettings().fragmentProvider instanceof ShareFragmentProvider) {
            // the poster page (QR code, promotion) above the channels; the channel picked shares its picture
            Fragment page = ((ShareFragmentProvider) getSettings().fragmentProvider).getPosterFragment();
            ((PosterFragment) page).setShareRule(param);
            // The poster page is stored in the param as its extra fragment before the long-picture
            // panel is created from that param.
            param.setFragmentExtra(page);
            KwShareLongBitmapFragment.createLongBitmap(param).show(fragmentManager, TAG_PANEL);
            return result;
        }
        KwShareStubFragment.Factory.createInstance(param).show(fragmentManager, TAG_PANEL);
        return result;
    }

    @Override
    public Observable<Integer> shareAsync(Activity activity) {
        // Only a FragmentActivity has the support FragmentManager that share() needs, so any other
        // activity resets the builder and gets 3 at once.
        if (!(activity instanceof FragmentActivity)) {
            reset();
            return Observable.just(3);
        }
        return share(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /** Builds the app's share entry from its settings (ShellSdkInitializer). */
    public static class ShareEntryBuilder {

        /**
         * Every setter writes into this one Settings, and each build() passes this same object to
         * a new module.
         */
        private final Settings settings = new Settings();

        public ShareEntryBuilder setApplication(Application application) {
            settings.application = application;
            return this;
        }

        public ShareEntryBuilder setAppCode(String appCode) {
            settings.appCode = appCode;
            return this;
        }

        public ShareEntryBuilder setAppName(String appName) {
            settings.appName = appName;
            return this;
        }

        public ShareEntryBuilder setAppIcon(int appIcon) {
            settings.appIcon = appIcon;
            return this;
        }

        public ShareEntryBuilder setWxAppId(String wxAppId) {
            settings.wxAppId = wxAppId;
            return this;
        }

        public ShareEntryBuilder setQqAppId(String qqAppId) {
            settings.qqAppId = qqAppId;
            return this;
        }

        public ShareEntryBuilder setSinaAppId(String sinaAppId) {
            settings.sinaAppId = sinaAppId;
            return this;
        }

        public ShareEntryBuilder setWeWorkAgentId(String agentId) {
            settings.weWorkAgentId = agentId;
            return this;
        }

        public ShareEntryBuilder setWeWorkSchema(String schema) {
            settings.weWorkSchema = schema;
            return this;
        }

        public ShareEntryBuilder setWeWorkCorpId(String corpId) {
            settings.weWorkCorpId = corpId;
            return this;
        }

        /**
         * The provider is passed into every ShareParam that share() creates.
         */
        public ShareEntryBuilder setShareKeyProvider(UrlProvider provider) {
            settings.shareKeyProvider = provider;
            return this;
        }

        public ShareEntryBuilder setFragmentProvider(ShareFragmentProvider provider) {
            settings.fragmentProvider = provider;
            return this;
        }

        public ShareEntryBuilder setChannelFactory(ChannelFactory factory) {
            settings.channelFactory = factory;
            return this;
        }

        public ShareEntryBuilder setExtras(Map<String, String> extras) {
            settings.extras = extras;
            return this;
        }

        public ShareBuilder build() {
            return new ShareModule(settings);
        }
    }
}
