/*
 * A single GET that sends each map value in its string form; the answer is a list inside
 * AppGenericBean.
 */
package service;

import com.daldenia.component.network.bean.AppGenericBean;
import com.quarinex.kwmoduleshare.model.WeWorkConfigModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WeWorkConfigService {

    @GET
    Observable<AppGenericBean<List<WeWorkConfigModel>>> getWeWorkConfig(@Url String url, @QueryMap Map<String, Object> params);
}
