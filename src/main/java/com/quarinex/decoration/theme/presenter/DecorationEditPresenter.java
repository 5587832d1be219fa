/*
 * Runs the decoration service requests for the theme screens and turns their answers into view
 * callbacks. Nearly every request goes through call, which runs it on the IO scheduler and
 * delivers the answer on the main thread. call ties the request to the presenter's disposables and
 * drops answers once the view is detached. Template-changing answers are also written to SpHelper
 * ("current_template", "current_id"), which other screens read back. Page requests read the
 * editor's page JSON from SpHelper under the page's effect_subpath. replaceProductPoolId alone
 * returns a raw Observable for the caller to subscribe to.
 */
package com.quarinex.decoration.theme.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import storage.SpHelper;
import store.StoreSession;

/**
 * The store decoration calls of the theme screens: the store's current template, publishing or
 * switching to a template, its theme fields, the page config (which modules may be switched off
 * and edited) and publishing one edited page (the page JSON the editor keeps under the page's
 * effect_subpath in SpHelper).
 */
public class DecorationEditPresenter extends BSBasePresenterImpl<DecorationEditContract.View> {

    /** The decoration service (answers in the {code, msg, content:{result}} envelope). */
    public interface DecorationApi {
        String BASE = HostConfig.BASE_URL + "decoration/api/";
        String TEMPLATE_LIST = BASE + "template/list.do";
        String TEMPLATE_DETAIL = BASE + "template/detail.do";
        String CURRENT_TEMPLATE = BASE + "template/current.do";
        String PUBLISH_TEMPLATE = BASE + "template/publish.do";
        String SWITCH_TEMPLATE = BASE + "template/switch.do";
        String UPDATE_THEME = BASE + "theme/update.do";
        String PAGE_CONFIG = BASE + "page/config.do";
        String PUBLISH_PAGE = BASE + "page/publish.do";
        String POOL_IDS = BASE + "page/poolIds.do";

        /**
         * The content object of the envelope; T is chosen per request, Object for generic answers,
         * which are then re-serialized with fastjson.
         */
        class Result<T> {
            public T result;
        }

        @GET
        Observable<BaseAppEntity<Result<Object>>> get(@Url String url, @Query("templateId") String templateId,
                                                      @Query("_platform_num") String platformNum);

        /**
         * The answer maps a pool id found in another template's page to the store's own pool id.
         */
        @GET
        Observable<BaseAppEntity<Result<Map<String, String>>>> getPoolIds(@Url String url, @Query("effectSubpath") String effectSubpath);

        /**
         * The map is serialized as the JSON request body by the converter that ServiceFactory
         * configures.
         */
        @POST
        Observable<BaseAppEntity<Result<Object>>> post(@Url String url, @Body Map<String, Object> body);
    }

    private final DecorationApi api = ServiceFactory.create(DecorationApi.class);

    /**
     * Only one of onResult, onFailure or reLogin runs for each request, and never after the view
     * has detached.
     */
    private void call(Observable<BaseAppEntity<DecorationApi.Result<Object>>> request, Consumer<Object> onResult, Consumer<String> onFailure) {
        addDisposable(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            // The view can detach before a slow answer arrives; without this check the callbacks
            // would call getView() on a detached screen.
            if (!isViewAttached()) {
                return;
            }
            // Code "0" is success; a missing content gives onResult a null result rather than a
            // failure.
            if (e != null && "0".equals(e.getCode())) {
                onResult.accept(e.getContent() == null ? null : e.getContent().result);
            } else if (e != null && "1024".equals(e.getCode())) {
                getView().reLogin();
            } else {
                // Any other code, or a null envelope, reports the server message, or a fixed
                // fallback text when the message is empty.
                onFailure.accept(e == null || TextUtils.isEmpty(e.getMsg()) ? "请求失败" : e.getMsg());
            }
        }, t -> {
            // Transport or parsing errors give a fixed network message instead of the exception
            // text.
            if (isViewAttached()) {
                onFailure.accept("网络异常，请稍后重试");
            }
        }));
    }

    /** The templates the store may use (the decoration home). */
    public void loadTemplates() {
        // Only the platform number is sent; templateId is null and therefore omitted.
        call(api.get(DecorationApi.TEMPLATE_LIST, null, BSInternal.getInstance().getPlatformNum()), r -> {
            // The result arrives untyped, so it is written back to JSON and parsed as a list of
            // templates. onLoadComplete follows so the screen can settle its state.
            getView().onTemplatesLoaded(JSON.parseArray(JSON.toJSONString(r), DecorationTemplatesInfo.class));
            getView().onLoadComplete();
        }, msg -> getView().onLoadComplete());
    }

    public void loadTemplate(String templateId, String platformNum) {
        // Hands the raw result on as a JSON string; the screen parses it itself.
        call(api.get(DecorationApi.TEMPLATE_DETAIL, templateId, platformNum), r -> {
            getView().onLoadResult(JSON.toJSONString(r));
            getView().onLoadComplete();
        }, msg -> getView().onLoadComplete());
    }

    /** Stores the store's current template ("current_template", its id as "current_id"). */
    public void loadCurrentTemplate() {
        // Failures are ignored; the previously stored current template stays in SpHelper.
        call(api.get(DecorationApi.CURRENT_TEMPLATE, null, null), r -> {
            storeCurrent(r);
            getView().onCurrentTemplateLoaded();
        }, msg -> {
        });
    }

    /**
     * A null result leaves both stored values untouched.
     */
    private static void storeCurrent(Object current) {
        if (current == null) {
            return;
        }
        String json = JSON.toJSONString(current);
        SpHelper.putString("current_template", json);
        // The id is read from the stored JSON. When it is empty, any earlier "current_id" is kept,
        // so the two keys can then disagree.
        String id = JSON.parseObject(json).getString("id");
        if (!TextUtils.isEmpty(id)) {
            SpHelper.putString("current_id", id);
        }
    }

    /** Publishes the template (all its pages) as the store's current one. */
    public void publishTemplate(String name, DecorationTemplatesInfo template) {
        // Reads template.getId() and getName(), so template must not be null.
        Map<String, Object> body = new HashMap<>();
        body.put("templateId", template.getId());
        // An empty name falls back to the template's own name, which is how updateCurrentTemplate
        // republishes under that name.
        body.put("name", TextUtils.isEmpty(name) ? template.getName() : name);
        call(api.post(DecorationApi.PUBLISH_TEMPLATE, body), r -> {
            storeCurrent(r);
            getView().onPublishSuccess(template.getId());
        }, msg -> getView().onPublishFailed(msg));
    }

    /** Publishes the store's current template again (its pages as the template has them). */
    public void updateCurrentTemplate(DecorationTemplatesInfo template) {
        publishTemplate("", template);
    }

    /**
     * siteId and pageId are sent as given, even when null; multi is the update's field list.
     */
    public void updateTheme(String templateId, DecorationUpdateThemeInfo info, String siteId, String pageId) {
        Map<String, Object> body = new HashMap<>();
        body.put("templateId", templateId);
        body.put("siteId", siteId);
        body.put("pageId", pageId);
        body.put("multi", info.getMulti());
        call(api.post(DecorationApi.UPDATE_THEME, body), r -> getView().onUpdateThemeSuccess(templateId),
                msg -> getView().showUpdateError(msg));
    }

    /** Which modules of the template's pages the store may switch off and edit (StoreSession). */
    public void loadPageConfig(String templateId, String platformNum) {
        // Failures, and a null result, leave the page config in StoreSession unchanged.
        call(api.get(DecorationApi.PAGE_CONFIG, templateId, platformNum), r -> {
            JSONObject config = r == null ? null : JSON.parseObject(JSON.toJSONString(r));
            if (config != null) {
                StoreSession.setPageConfig(ids(config, "switchable"), ids(config, "editable"));
            }
        }, msg -> {
        });
    }

    /**
     * Returns null rather than an empty set when the key is absent, so the two sets can be told
     * apart from "present but empty".
     */
    private static HashSet<String> ids(JSONObject config, String key) {
        if (!config.containsKey(key)) {
            return null;
        }
        List<String> list = config.getJSONArray(key).toJavaList(String.class);
        return new HashSet<>(list);
    }

    /**
     * Shared body of publishPage and switchTemplate. url is added only when a page was found, and
     * page only when the editor has stored JSON for this effectSubpath.
     */
    private static Map<String, Object> pageBody(DecorationTemplatesInfo template, DecorationTemplatesInfo.TemplatePageInfo page,
                                                String effectSubpath, boolean current) {
        Map<String, Object> body = new HashMap<>();
        body.put("templateId", template.getId());
        body.put("effectSubpath", effectSubpath);
        if (page != null) {
            body.put("url", page.getTrueAddress(current));
        }
        // The page editor's working JSON for this kind of page; it is parsed into an object so it
        // is sent as nested JSON, not as a string.
        String json = SpHelper.getString(effectSubpath);
        if (!TextUtils.isEmpty(json)) {
            body.put("page", JSON.parseObject(json));
        }
        return body;
    }

    /** Publishes the edited page (kept under effectSubpath) of the store's current template. */
    public void publishPage(DecorationTemplatesInfo template, DecorationTemplatesInfo.TemplatePageInfo page,
                            String effectSubpath, String siteId, String pageId) {
        // Passes current as true, so the body's url is the store's copy when the page has one.
        Map<String, Object> body = pageBody(template, page, effectSubpath, true);
        body.put("siteId", siteId);
        body.put("pageId", pageId);
        call(api.post(DecorationApi.PUBLISH_PAGE, body), r -> getView().onSavePageSuccess(),
                msg -> getView().showSaveError(msg));
    }

    /** Makes the edited template the store's current one, with the edited page; then its theme follows. */
    public void switchTemplate(String effectSubpath, DecorationTemplatesInfo template) {
        // Takes the first page whose effect_subpath matches; with no match page stays null and the
        // body carries no url.
        DecorationTemplatesInfo.TemplatePageInfo page = null;
        for (DecorationTemplatesInfo.TemplatePageInfo p : template.getPages()) {
            if (TextUtils.equals(p.getEffect_subpath(), effectSubpath)) {
                page = p;
                break;
            }
        }
        // Passes current as false, so the body's url is always the template's own page address. On
        // success the store's current template is stored before the view is told to follow with
        // its theme.
        call(api.post(DecorationApi.SWITCH_TEMPLATE, pageBody(template, page, effectSubpath, false)), r -> {
            storeCurrent(r);
            getView().updateCurrentTheme();
        }, msg -> getView().showPublishError(msg));
    }

    /**
     * A page of another template refers to that template's product pools: each "poolId" the store
     * has its own pool for (for this kind of page) is replaced by the store's.
     */
    public Observable<org.json.JSONObject> replaceProductPoolId(org.json.JSONObject page, String effectSubpath) {
        // This request bypasses call: it has no scheduler, no attached-view check and no
        // disposable, so the caller must subscribe, choose threads and dispose. The page object is
        // changed in place and returned as the same instance.
        return api.getPoolIds(DecorationApi.POOL_IDS, effectSubpath).map(e -> {
            // A failed code or an empty map leaves the page unchanged instead of raising an error.
            Map<String, String> ids = e != null && "0".equals(e.getCode()) && e.getContent() != null ? e.getContent().result : null;
            if (ids != null && !ids.isEmpty()) {
                replacePoolIds(page, ids);
            }
            return page;
        });
    }

    /**
     * Depth-first walk over objects and arrays; other values end the recursion. Example:
     * {"a":[{"poolId":12}]} with ids {"12":"34"} becomes {"a":[{"poolId":"34"}]}. The number 12 is
     * matched through String.valueOf, and the replacement is stored as the map's string.
     */
    private static void replacePoolIds(Object node, Map<String, String> ids) throws org.json.JSONException {
        if (node instanceof org.json.JSONObject) {
            org.json.JSONObject o = (org.json.JSONObject) node;
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = o.get(key);
                // A replaced poolId value is not walked further; a poolId with no mapping is
                // walked like any other value.
                if ("poolId".equals(key) && ids.containsKey(String.valueOf(value))) {
                    o.put(key, ids.get(String.valueOf(value)));
                } else {
                    replacePoolIds(value, ids);
                }
            }
        } else if (node instanceof org.json.JSONArray) {
            org.json.JSONArray a = (org.json.JSONArray) node;
            for (int i = 0; i < a.length(); i++) {
                replacePoolIds(a.get(i), ids);
            }
        }
    }
}
