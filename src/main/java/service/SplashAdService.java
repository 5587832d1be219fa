/*
 * A single GET whose answer converts straight to SplashAdModel, with no wrapper entity.
 */
package service;

import com.quarinex.main.splash.model.SplashAdModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The splash ad configuration. */
public interface SplashAdService {

    @GET
    Observable<SplashAdModel> getSplashAd(@Url String url);
}
