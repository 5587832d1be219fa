// Stand-in for the IM SDK's chat page presenter (the chat core is not available): the one call the
// chat's CMS pages make, reading a published CMS page. The pages name it on the CMS portal's
// placeholder host; it is read from the app's own CMS host (ServerHostUtils.getCmsHost()) under
// the same path.
package presenter;

import android.net.Uri;

import com.quarinex.basic.network.transformer.ResultTransformers;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.function.net.host.ServerHostUtils;

import api.CmsApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;

public class ChatInputPresenter {

    public void getCmsData(String url, final NetCallback<String> callback) {
        callback.onStart();
        String path = Uri.parse(url == null ? "" : url).getPath();
        String pageUrl = ServerHostUtils.getCmsHost() + (path == null ? "" : path.replaceFirst("^/", ""));
        ServiceFactory.create(CmsApi.class).getCmsContent(pageUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel response) throws Exception {
                        return response.getBody().string();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String content) {
                        callback.onSuccess(content);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callback.onFail(ResultTransformers.toKidException(e));
                    }
                });
    }
}
