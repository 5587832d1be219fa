/*
 * Carries one share's state between the panel and its pages. The constructor fixes the content,
 * channels, result subject and key provider. The callbacks and hosted pages are set afterwards and
 * stay null until then.
 */
package sharemodel;

import androidx.fragment.app.Fragment;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import java.util.List;

import io.reactivex.subjects.PublishSubject;
import oc.ShareChannel;

/**
 * What one share hands the panel, its pages and its channels: the content, the channels offered,
 * the result subject (1 shared, 2 cancelled, 3 failed), the key provider, the callbacks, and the
 * app's own-channel page hosted in the panel.
 */
public class ShareParam {

    private final ShareEntity shareEntity;
    private final List<ShareChannel> channels;
    /**
     * Kept by reference, so anything holding this ShareParam reaches the same subject as the code
     * that built it.
     */
    private final PublishSubject<Integer> resultSubject;
    private final ShareBuilder.UrlProvider keyProvider;
    /**
     * Public and mutable, so the panel and its pages can set or read these two fields without
     * accessors.
     */
    public ShareBuilder.ParamsCallback resultCallback;
    public ShareBuilder.ShareHandler shareHandler;
    /**
     * The page for the app's own channel; null until setFragmentSelf is called.
     */
    private Fragment fragmentSelf;
    /** Pages the long-picture panel (extra: gives the picture) and the open panel (header, footer) host. */
    private Fragment fragmentExtra, fragmentHeader, fragmentFooter;

    /**
     * No null checks: each argument is stored exactly as given.
     */
    public ShareParam(ShareEntity shareEntity, List<ShareChannel> channels, PublishSubject<Integer> resultSubject,
                      ShareBuilder.UrlProvider keyProvider) {
        this.shareEntity = shareEntity;
        this.channels = channels;
        this.resultSubject = resultSubject;
        this.keyProvider = keyProvider;
    }

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public List<ShareChannel> getChannels() {
        return channels;
    }

    public PublishSubject<Integer> getResultSubject() {
        return resultSubject;
    }

    public ShareBuilder.UrlProvider getKeyProvider() {
        return keyProvider;
    }

    public Fragment getFragmentSelf() {
        return fragmentSelf;
    }

    public void setFragmentSelf(Fragment fragmentSelf) {
        this.fragmentSelf = fragmentSelf;
    }

    public Fragment getFragmentExtra() {
        return fragmentExtra;
    }

    public void setFragmentExtra(Fragment fragmentExtra) {
        this.fragmentExtra = fragmentExtra;
    }

    public Fragment getFragmentHeader() {
        return fragmentHeader;
    }

    public void setFragmentHeader(Fragment fragmentHeader) {
        this.fragmentHeader = fragmentHeader;
    }

    public Fragment getFragmentFooter() {
        return fragmentFooter;
    }

    public void setFragmentFooter(Fragment fragmentFooter) {
        this.fragmentFooter = fragmentFooter;
    }
}
