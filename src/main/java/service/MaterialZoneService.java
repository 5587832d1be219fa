/*
 * Retrofit interface that carries its own addresses: each constant joins HostConfig.BASE_URL with
 * a fixed path once, when the interface is first loaded. Callers pass the constant as the @Url of
 * the matching method.
 */
package service;

import com.daldenia.component.network.bean.AppGenericBean;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialTab;
import com.quarinex.material.model.home.MaterialHomeBannerNode;
import com.quarinex.material.model.home.MaterialHomeImageLink;
import com.quarinex.material.model.privilege.Privilege;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The material zone's services: its home page, the categories of a library and their materials, the music list. */
public interface MaterialZoneService {
    /**
     * Fields of an interface are implicitly public, static and final.
     */
    String HOME_URL = HostConfig.BASE_URL + "material/api/homePage.do";
    String CATEGORY_URL = HostConfig.BASE_URL + "material/api/categoryList.do";
    String CATEGORY_MATERIALS_URL = HostConfig.BASE_URL + "material/api/categoryMaterials.do";
    String MUSIC_URL = HostConfig.BASE_URL + "material/api/musicList.do";

    /**
     * Pass HOME_URL as the address.
     */
    @GET
    Observable<AppGenericBean<HomePage>> getHomePage(@Url String url);

    /** The tabs of library pid; type 1001 the material library, 1002 the product material stock. */
    @GET
    Observable<AppGenericBean<ArrayList<MaterialTab>>> getCategories(@Url String url, @Query("pid") String pid, @Query("type") String type);

    /**
     * pageIndex and pageSize are ints, so both are always sent, while a null categoryId is left
     * out.
     */
    @GET
    Observable<AppGenericBean<ArrayList<Material>>> getCategoryMaterials(@Url String url, @Query("categoryId") String categoryId,
                                                                         @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Sends no parameters besides the address, usually MUSIC_URL.
     */
    @GET
    Observable<AppGenericBean<ArrayList<Material>>> getMusicList(@Url String url);

    /** The home: the user's rights, the banner, the entries (each a link) and the recommended materials. */
    class HomePage {
        /**
         * Plain public fields with no defaults, so each stays null until set.
         */
        public List<Privilege> privileges;
        public MaterialHomeBannerNode banner;
        public List<MaterialHomeImageLink> entries;
        public List<Material> materials;
    }
}
