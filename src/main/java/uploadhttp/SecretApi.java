/*
 * Retrofit interface whose one GET takes its full URL and query parameters when called.
 */
package uploadhttp;

import com.quarinex.common.net.host.HostConfig;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The storage service's temporary secret (bucket, key pair, token, deadline) for an upload. */
public interface SecretApi {
    /**
     * As an interface field it is implicitly public static final, built once from the default
     * host.
     */
    String url = HostConfig.Default.host + "retailApp-web/api/file/getTmpSecret.do";

    @GET
    Observable<KWUpDownloadTmpSecretResponse> getTmpSecret(@Url String url, @QueryMap Map<String, String> params);
}
