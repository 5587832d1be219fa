package service;

import com.daldenia.component.network.bean.AppGenericBean;
import com.quarinex.material.model.Material;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The material library's services (addresses in constant.MaterialConstants). */
public interface MaterialService {

    @GET
    Observable<AppGenericBean<List<Material>>> getPosterBgList(@Url String url, @Query("posterType") String posterType);
}
