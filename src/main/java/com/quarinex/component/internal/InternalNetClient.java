/*
 * Gives callers a NetClient whose requests go to the NetApiClient held by the KWInternal
 * singleton. Shorter overloads fill in null params, null options and this instance as the tag. All
 * four verbs, and the tagged postJson, pass through the four-argument tagged methods. Those
 * rewrite the URL through the H5ConfigProvider via convert before handing it on. Because untagged
 * calls use this as their tag, cancel() stops every request this instance started without an
 * explicit tag.
 */
package com.quarinex.component.internal;

import com.quarinex.component.function.net.NetApiClient;
import com.quarinex.component.function.net.NetRequestOptions;
import com.quarinex.component.h5.H5ConfigProvider;

import java.util.Map;

public class InternalNetClient implements NetClient {

    private NetApiClient kidApiClient;

    /**
     * The api client is read once here. A client that KWInternal resolves later, or a different
     * one, is not picked up by an instance that already exists.
     */
    public InternalNetClient() {
        if (KWInternal.getInstance() == null) {
            throw new IllegalStateException("Internal.instance == null");
        }
        kidApiClient = KWInternal.getInstance().getApiClient();
    }

    @Override
    public void cancel(Object tag) {
    }

    @Override
    public void cancel() {
        // Uses this as the tag, which matches the tag that every untagged overload supplies.
        kidApiClient.cancel(this);
    }


    @Override
    public void delete(String url, Map<String, String> params, NetRequestOptions options,
                       NetApiClient.Callback callback) {
        // The overloads below chain: the three-argument form passes null options, the two-argument
        // form passes null params, and both end in a tagged method.
        delete(this, url, params, options, callback);
    }

    @Override
    public void get(String url, Map<String, String> params, NetRequestOptions options,
                    NetApiClient.Callback callback) {
        get(this, url, params, options, callback);
    }

    @Override
    public void post(String url, Map<String, String> params, NetRequestOptions options,
                     NetApiClient.Callback callback) {
        post(this, url, params, options, callback);
    }

    @Override
    public void put(String url, Map<String, String> params, NetRequestOptions options,
                    NetApiClient.Callback callback) {
        put(this, url, params, options, callback);
    }

    @Override
    public void delete(String url, Map<String, String> params, NetApiClient.Callback callback) {
        delete(url, params, null, callback);
    }

    @Override
    public void get(String url, Map<String, String> params, NetApiClient.Callback callback) {
        get(url, params, null, callback);
    }

    @Override
    public void post(String url, Map<String, String> params, NetApiClient.Callback callback) {
        post(url, params, null, callback);
    }

    @Override
    public void put(String url, Map<String, String> params, NetApiClient.Callback callback) {
        put(url, params, null, callback);
    }

    @Override
    public void get(String url, NetApiClient.Callback callback) {
        get(url, null, callback);
    }

    @Override
    public void delete(String url, NetApiClient.Callback callback) {
        delete(url, null, callback);
    }

    @Override
    public void post(String url, NetApiClient.Callback callback) {
        post(url, null, callback);
    }

    @Override
    public void put(String url, NetApiClient.Callback callback) {
        put(url, null, callback);
    }

    /**
     * Applies rewriteUrl first, then buildUrl with false. If no provider is registered, the url is
     * returned as given. If either call throws, the url is returned as it stood at that moment, so
     * a throwing buildUrl still yields the rewritten url.
     */
    private String convert(String url){
        try{
            H5ConfigProvider provider = KWInternal.getInstance().getWebViewProvider();
            if(provider!=null){
                url = provider.rewriteUrl(url);
                url = provider.buildUrl(url, false);
            }
        }catch (Exception ignored){

        }
        return url;
    }


    @Override
    public void post(Object tag, String url, Map<String, String> params, NetRequestOptions options,
                     NetApiClient.Callback callback) {
        // Each tagged verb converts the url before delegating, so callers pass addresses in the
        // form the provider expects before rewriting.
        kidApiClient.post(tag, convert(url), params, options, callback);
    }

    @Override
    public void get(Object tag, String url, Map<String, String> params, NetRequestOptions options,
                    NetApiClient.Callback callback) {
        kidApiClient.get(tag, convert(url), params, options, callback);
    }

    @Override
    public void delete(Object tag, String url, Map<String, String> params, NetRequestOptions options,
                       NetApiClient.Callback callback) {
        kidApiClient.delete(tag, convert(url), params, options, callback);
    }

    @Override
    public void put(Object tag, String url, Map<String, String> params, NetRequestOptions options,
                    NetApiClient.Callback callback) {
        kidApiClient.put(tag, convert(url), params, options, callback);
    }

    @Override
    public void postJson(Object tag, String url, Map<String, String> params,
                         NetRequestOptions options, NetApiClient.Callback callback) {
        // postJson with a tag goes through convert, like the other tagged calls.
        kidApiClient.postJson(tag, convert(url), params, options, callback);
    }

    @Override
    public void postJson(String url, String params) {
        // Here the url is forwarded without convert and without a tag, unlike every other request
        // method.
        kidApiClient.postJson(url, params);
    }

}
