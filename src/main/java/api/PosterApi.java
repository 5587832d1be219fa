package api;

import com.quarinex.common.net.host.HostConfig;
import com.quarinex.decoration.poster.model.TemplateCategoryInfo;
import com.quarinex.decoration.theme.model.DecorationDataEntity;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The poster service (answers in the {code, message, data} envelope). */
public interface PosterApi {
    String TEMPLATE_LIST = HostConfig.BASE_URL + "decoration/api/poster/templateList.do";

    /** The poster template categories, each with its templates. */
    @GET
    Observable<DecorationDataEntity<ArrayList<TemplateCategoryInfo>>> getPosterTemplateList(@Url String url);
}
