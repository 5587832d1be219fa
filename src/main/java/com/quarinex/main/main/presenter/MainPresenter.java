/*
 * Drives the main screen: builds the bottom tab bar from a remote config and caches it in the main
 * module, shows at most one pop-up task per command per user per day, and loads mini programs,
 * system share parameters and the user's role and department. Pop task lists live in a preferences
 * cache that is reused while younger than an hour. Network work runs on RxJava io threads, and
 * most callbacks check isViewAttached before touching the view. The constructor clears the pop
 * task list cache, so the first loadPopTasks of each presenter goes to the server.
 */
package com.quarinex.main.main.presenter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import storage.SpHelper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.dialog.SelectMiniProgressDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.common.net.host.HostUrls;
import com.quarinex.common.share.ShareSupportType;
import com.quarinex.main.app.MainAppModule;
import com.quarinex.main.main.model.LSUserRoleDeptModel;
import com.quarinex.main.main.model.MainPopScreenTask;
import com.quarinex.main.main.model.MainPopTaskList;
import com.quarinex.main.main.model.MainTabItemModel;
import com.quarinex.main.main.model.MainTabModel;
import com.quarinex.main.main.model.SyParamsResponse;

import service.ApiService;

import app.format.DateUtils;
import app.format.FileUrlUtil;

import config.AppConfig;
import error.ErrorHandler;
import api.AuthAppApi;
import constants.ApiPaths;
import network.ServiceFactory;
import modules.ModuleManager;
import digest.DigestUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BSBasePresenterImpl<MainContract.View> implements MainContract.TabConfigActions {
    /**
     * Preferences key for the JSON map from show position to its list of pop tasks, written by
     * fetchPopTasks.
     */
    public static final String POP_TASK_LIST_KEY = "main_pop_task_list";
    /**
     * Preferences key for the time in milliseconds when the pop task list was last fetched and
     * cached.
     */
    public static final String POP_TASK_UPDATE_TIME_KEY = "main_pop_task_update_time";

    /**
     * Key prefix joined with the user id; holds the formatted date of the last pop task shown to
     * that user.
     */
    public static final String POP_TASK_LAST_LOOK_DATE_PREFIX_KEY = "pop_task_last_look_date_prefix";
    /**
     * Key prefix joined with the user id; holds a JSON list of command digests already shown to
     * that user on the stored date.
     */
    public static final String POP_TASK_LAST_LOOK_LIST_KEY = "pop_task_last_look_list";

    /**
     * Freshness window of the cached pop task list: 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    public static final int POP_TASK_INTERVAL_MS = 60 * 60 * 1000;

    private ApiService apiService = ServiceFactory.create(ApiService.class);
    /**
     * Looked up from ModuleManager by class name; getCacheTabs returns null when it is missing.
     */
    private MainAppModule mainApp;

    /**
     * Removing the cached list first means the freshness check in loadPopTasks fails once and a
     * fetch follows.
     */
    public MainPresenter() {
        clearPopTaskCache();
        mainApp = (MainAppModule) ModuleManager.getInstance().getModule(MainAppModule.class.getName());
    }

    @Override
    public List<BottomBarModel> getCacheTabs() {
        if (mainApp == null) {
            return null;
        }
        return mainApp.getBottomModels();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getConfig() {
        apiService.getTabConfig(ApiPaths.TAB_CONFIG, "loginSourceCode", "retailapp")
                .compose(handleEverythingResult(false))
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseDataEntity9<MainTabModel>, ObservableSource<List<BottomBarModel>>>() {
                    @Override
                    public ObservableSource<List<BottomBarModel>> apply(BaseDataEntity9<MainTabModel> resultBean) throws Exception {
                        // An empty or missing tab list is thrown as an error so the error consumer
                        // below shows the default navigation.
                        if (resultBean == null || resultBean.getData() == null || resultBean.getData().getApptab() == null
                                || resultBean.getData().getApptab().isEmpty()) {
                            throw new KResultException(resultBean.getCode(), "tab数组为0");
                        }
                        List<MainTabItemModel> resultTabs = resultBean.getData().getApptab();
                        List<BottomBarModel> bottomBarModels = new ArrayList<>();
                        for (MainTabItemModel tabModel : resultTabs) {
                            BottomBarModel bottomBarModel = new BottomBarModel();
                            bottomBarModel.setContentText(tabModel.getResName());
                            bottomBarModel.setLink(tabModel.getUrl());
                            // Unselected text colour is fixed; the selected colour is only set
                            // when AppConfig supplies a non-empty one.
                            bottomBarModel.setTextColor("A1A2A4");
                            if (!TextUtils.isEmpty(AppConfig.getTabTextColor())) {
                                bottomBarModel.setSelectedColor(AppConfig.getTabTextColor());
                            }
                            bottomBarModel.setContentText(tabModel.getResName());
                            bottomBarModel.setNormalDrawableUrl(tabModel.getIconNormal());
                            bottomBarModel.setSelectedDrawableUrl(tabModel.getIconSelected());
                            bottomBarModel.setAppTabCodes(tabModel.getResourceCode());
                            bottomBarModels.add(bottomBarModel);
                        }
                        return Observable.just(bottomBarModels);
                    }
                }).map(new Function<List<BottomBarModel>, List<BottomBarModel>>() {
                    @Override
                    public List<BottomBarModel> apply(List<BottomBarModel> bottomBarModels) throws Exception {
                        // If serialising fails, the cache is cleared rather than left holding tabs
                        // that no longer match what is shown.
                        if (bottomBarModels != null && bottomBarModels.size() > 0) {
                            try {
                                String json = JSON.toJSONString(bottomBarModels);
                                mainApp.saveBottomModels(json);
                            } catch (Exception e) {
                                mainApp.clearBottomModels();
                            }
                        } else {
                            mainApp.clearBottomModels();
                            if (isViewAttached()) {
                                bottomBarModels = getView().getDefaultNav();
                            }
                        }
                        return bottomBarModels;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BottomBarModel>>() {
                               @Override
                               public void accept(List<BottomBarModel> bottomBarModels) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   getView().showBottomTabs(bottomBarModels);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable mainTabModels) throws Exception {
                                // Clears cached tabs even when the view is gone, so getCacheTabs
                                // cannot return a config that failed to load.
                                mainApp.clearBottomModels();
                                if (isViewAttached()) {
                                    getView().showBottomTabs(getView().getDefaultNav());
                                    ErrorHandler.handle(getView().provideContext(), mainTabModels, "菜单配置错误");
                                }
                            }
                        });
    }

    public List<BottomBarModel> getDefaultSevenStarNav() {

        BottomBarModel workModel = new BottomBarModel();
        workModel.setContentText("工作台");
        workModel.setLink("workbench");
        workModel.setAppTabCodes("retailapp_zzt");
        workModel.setTextColor("A1A2A4");
        workModel.setNormalDrawableUrl("https://cdn.example/sphimspic/e0e28a3c380c40d8a76860f13c75a227");
        workModel.setSelectedDrawableUrl("https://cdn.example/sphimspic/087b509999fc46a3bb92e08df7f6d9e3");

        BottomBarModel membushipModel = new BottomBarModel();
        membushipModel.setContentText("会员经营");
        membushipModel.setLink("membership");
        membushipModel.setTextColor("A1A2A4");
        membushipModel.setNormalDrawableUrl("https://cdn.example/sphimspic/128ce9691ec3405aa5d2e01cd96b9600");
        membushipModel.setSelectedDrawableUrl("https://cdn.example/sphimspic/bfa963efe4314a84b02f7d8d4f63dc42");

        BottomBarModel onlineModel = new BottomBarModel();
        onlineModel.setContentText("线上运营");
        onlineModel.setLink("onlinebusiness");
        onlineModel.setAppTabCodes("retailapp_xxyy");
        onlineModel.setTextColor("A1A2A4");
        onlineModel.setNormalDrawableUrl("https://cdn.example/sphimspic/198285471a9740e3b50c331efc3f9cea");
        onlineModel.setSelectedDrawableUrl("https://cdn.example/sphimspic/08c52617719d48e0b1a33f7969a45539");

        BottomBarModel myModel = new BottomBarModel();
        myModel.setContentText("我的");
        myModel.setLink("newminehomepage");
        myModel.setAppTabCodes("retailapp-wd");
        myModel.setTextColor("A1A2A4");
        myModel.setNormalDrawableUrl("https://cdn.example/sphimspic/74c49984c4084d2781128a578aae09dc");
        myModel.setSelectedDrawableUrl("https://cdn.example/sphimspic/c30e9eeddad74b0db04554e5dabdfeb4");

        // The returned list holds the workbench model first and the "my" model second.
        List<BottomBarModel> bottomBarModels = new ArrayList<>();
        bottomBarModels.add(workModel);
        bottomBarModels.add(myModel);

        return bottomBarModels;
    }


    @Override
    public void onPageSelected(String pageName) {

    }

    @Override
    public void loadPopTasks(final String topNavUrl) {
        String cmd = extractCmd(topNavUrl);
        if (TextUtils.isEmpty(cmd)) {
            return;
        }

        // try to show from cache
        long cacheUpdateTime = SpHelper.getLong(POP_TASK_UPDATE_TIME_KEY);
        String mainPopTaskList = SpHelper.getString(POP_TASK_LIST_KEY);
        // Cache use example: list fetched 30 minutes ago gives 1,800,000 ≤ 3,600,000 and is
        // reused; after 61 minutes it is refetched.
        if (!TextUtils.isEmpty(mainPopTaskList) && System.currentTimeMillis() - cacheUpdateTime <= POP_TASK_INTERVAL_MS) {
            // The TypeToken keeps the generic map and list types, so Gson rebuilds
            // MainPopScreenTask objects instead of plain maps.
            Map<String, ArrayList<MainPopScreenTask>> cache = new Gson().fromJson(mainPopTaskList, new TypeToken<Map<String, ArrayList<MainPopScreenTask>>>() {
            }.getType());
            showPopTask(cache, cmd);
            return;
        }

        // fetch new from remote
        fetchPopTasks(cmd);
    }

    /**
     * Without "cmd=" the whole URL is the command; otherwise the cmd query parameter is used, e.g.
     * "page?cmd=home" gives "home".
     */
    private String extractCmd(String navUrl) {
        if (!navUrl.contains("cmd=")) {
            return navUrl;
        }
        try {
            Uri uri = Uri.parse(navUrl);
            return uri.getQueryParameter("cmd");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows the task chosen by findPopTask; nothing happens when it returns null.
     */
    private void showPopTask(Map<String, ArrayList<MainPopScreenTask>> taskMap, String cmd) {
        MainPopScreenTask mainPopScreenTask = findPopTask(taskMap, cmd);
        if (mainPopScreenTask != null) {
            onPopTaskShown(mainPopScreenTask.name);
            getView().showPopScreenTask(mainPopScreenTask);
        }
    }

    private void onPopTaskShown(String taskName) {
    }

    /**
     * Picks the active task for this app with the lowest priority under the command key, unless
     * this user already saw a pop for the same command today. The seen list is keyed by user id
     * and compared by formatted date, so a new day starts an empty list. Seen state is written
     * only when a task is returned.
     */
    private MainPopScreenTask findPopTask(Map<String, ArrayList<MainPopScreenTask>> taskMap, String cmd) {
        if (taskMap == null || taskMap.isEmpty() || TextUtils.isEmpty(cmd)) {
            return null;
        }

        LSLoginInfoModel lsLoginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
        long currentTimeMillis = System.currentTimeMillis();
        String currentDate = DateUtils.formatDate(currentTimeMillis);
        String lastLookDate = SpHelper.getString(POP_TASK_LAST_LOOK_DATE_PREFIX_KEY + lsLoginInfoModel.getUserId());
        // The digest of the command, not the command itself, is what the seen list stores and
        // compares.
        String cmdHash = DigestUtils.digest(cmd);
        ArrayList<String> lastLookIds;
        // Same day: load today's seen digests and stop if this command is already among them.
        if (TextUtils.equals(currentDate, lastLookDate)) {
            String lastLookPosList = SpHelper.getString(POP_TASK_LAST_LOOK_LIST_KEY + lsLoginInfoModel.getUserId());
            if (!TextUtils.isEmpty(lastLookPosList)) {
                lastLookIds = new Gson().fromJson(lastLookPosList, new TypeToken<ArrayList<String>>() {
                }.getType());
            } else {
                lastLookIds = new ArrayList<>();
            }

            if (lastLookIds.contains(cmdHash)) {
                return null;
            }

            lastLookIds.add(cmdHash);
        } else {
            lastLookIds = new ArrayList<>();
            lastLookIds.add(cmdHash);
        }


        // Commands are looked up as keys, so they must equal the task showPosition values used
        // when grouping in fetchPopTasks.
        ArrayList<MainPopScreenTask> mainPopScreenTasks = taskMap.get(cmd);
        if (mainPopScreenTasks == null || mainPopScreenTasks.isEmpty()) {
            return null;
        }

        MainPopScreenTask result = null;
        // Selection example: two active tasks for this app with priorities 3 and 1 give the one
        // with 1; with equal priorities the strict comparison keeps the earlier task.
        for (MainPopScreenTask task : mainPopScreenTasks) {
            // 当前app的任务且在生效期内，取priority最小的一个

            if (TextUtils.equals(task.appCode, AppConfig.getAppCode())
                    && task.startDate <= currentTimeMillis && task.failureDate >= currentTimeMillis) {
                if (result == null || task.priority < result.priority) {
                    result = task;
                }
            }
        }

        // With no match nothing is persisted, so the same command can still show a task later that
        // day.
        if (result == null) {
            return null;
        }

        // Saving the list and date together records the show for this user and today's date.
        SpHelper.putString(POP_TASK_LAST_LOOK_LIST_KEY + lsLoginInfoModel.getUserId(), new Gson().toJson(lastLookIds));
        SpHelper.putString(POP_TASK_LAST_LOOK_DATE_PREFIX_KEY + lsLoginInfoModel.getUserId(), currentDate);

        return result;
    }

    /**
     * Fetches all pop tasks, groups them by show position, caches the map with the current time,
     * then shows the task matching the given command on the main thread.
     */
    private void fetchPopTasks(final String matchCmd) {
        apiService.getPopTaskList(ApiPaths.POP_TASK_LIST)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate<BaseDataEntity3<MainPopTaskList>>() {
                    @Override
                    public boolean test(BaseDataEntity3<MainPopTaskList> listBaseDataEntity3) throws Exception {
                        return listBaseDataEntity3 != null && listBaseDataEntity3.isSuccessful()
                                && listBaseDataEntity3.getData() != null && listBaseDataEntity3.getData().content != null
                                && !listBaseDataEntity3.getData().content.isEmpty();
                    }
                })
                .map(new Function<BaseDataEntity3<MainPopTaskList>, ArrayList<MainPopScreenTask>>() {
                    @Override
                    public ArrayList<MainPopScreenTask> apply(BaseDataEntity3<MainPopTaskList> listBaseDataEntity3) throws Exception {
                        return listBaseDataEntity3.getData().content;
                    }
                })
                .map(new Function<ArrayList<MainPopScreenTask>, Map<String, ArrayList<MainPopScreenTask>>>() {
                    @Override
                    public Map<String, ArrayList<MainPopScreenTask>> apply(ArrayList<MainPopScreenTask> mainPopScreenTasks) throws Exception {
                        HashMap<String, ArrayList<MainPopScreenTask>> taskMap = new HashMap<>();
                        for (MainPopScreenTask task : mainPopScreenTasks) {
                            ArrayList<MainPopScreenTask> list = taskMap.get(task.showPosition);
                            if (list == null) {
                                list = new ArrayList<>();
                                taskMap.put(task.showPosition, list);
                            }
                            list.add(task);
                        }
                        return taskMap;
                    }
                })
                .map(new Function<Map<String, ArrayList<MainPopScreenTask>>, Map<String, ArrayList<MainPopScreenTask>>>() {
                    @Override
                    public Map<String, ArrayList<MainPopScreenTask>> apply(Map<String, ArrayList<MainPopScreenTask>> mainPopScreenTasks) throws Exception {
                        SpHelper.putString(POP_TASK_LIST_KEY, new Gson().toJson(mainPopScreenTasks));
                        SpHelper.putLong(POP_TASK_UPDATE_TIME_KEY, System.currentTimeMillis());
                        return mainPopScreenTasks;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, ArrayList<MainPopScreenTask>>>() {
                               @Override
                               public void accept(Map<String, ArrayList<MainPopScreenTask>> mainPopScreenTasks) throws Exception {
                                   showPopTask(mainPopScreenTasks, matchCmd);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable mainTabModels) throws Exception {
                            }
                        });
    }

    /**
     * Only the list is removed; the timestamp stays, but an empty list alone forces a fetch in
     * loadPopTasks.
     */
    public void clearPopTaskCache() {
        SpHelper.remove(POP_TASK_LIST_KEY);
    }

    @SuppressLint("CheckResult")
    public void loadMiniPrograms() {
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", BSInternal.getInstance().getPlatformNum());
        ServiceFactory.create(AuthAppApi.class).getAuthApps(HostUrls.AUTH_APP_LIST, map)
                .map(new Function<AuthAppModel, AuthAppModel>() {
                    @Override
                    public AuthAppModel apply(AuthAppModel authAppModel) throws Exception {
                        List<AuthAppModel.Data> list = authAppModel.getData();
                        if (list != null) {
                            // Breaking right after the remove ends the for-each loop before it
                            // iterates again over the changed list, avoiding a
                            // ConcurrentModificationException; only the first match is removed.
                            for (AuthAppModel.Data item : list) {
                                if (TextUtils.equals(item.getAppid(), "YOUR_WECHAT_APP_ID")) {
                                    list.remove(item);
                                    break;
                                }
                            }
                        }
                        return authAppModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthAppModel>() {
                    @Override
                    public void accept(AuthAppModel authAppModel) throws Exception {
                        ArrayList<AuthAppModel.Data> list = authAppModel.getData();
                        if (list != null && !list.isEmpty()) {
                            LSLoginInfoModel lsLoginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
                            // An existing selection is kept; only a missing one is defaulted to
                            // the first entry and saved back.
                            if (lsLoginInfoModel.getMiniProgressModel() == null) {
                                lsLoginInfoModel.setMiniProgressModel(list.get(0));
                                BSInternal.getInstance().setLsLoginInfoModel(lsLoginInfoModel);
                            }
                            // A single program needs no choice, so the dialog appears only for two
                            // or more.
                            if (list.size() > 1) {
                                SelectMiniProgressDialog.Builder builder = new SelectMiniProgressDialog.Builder()
                                        .callback(new SelectMiniProgressDialog.ISelectMiniDialogCallback() {
                                            @Override
                                            public void onSelectMiniDialogCallback() {
                                                if (isViewAttached()) {
                                                    getView().onMiniProgramSelected();
                                                }
                                            }
                                        })
                                        .miniProgressList(list)
                                        ;
                                SelectMiniProgressDialog selectMiniProgressDialog = builder.build();
                                // The dialog is attached to whatever activity is on top, which
                                // must be a FragmentActivity for this cast.
                                selectMiniProgressDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    @SuppressLint("CheckResult")
    public void loadSyParams() {
        Map<String, String> map = new HashMap<>();
        // The three keys are requested in one comma-separated value.
        map.put("paramKey", "isMaterialShare,onlineMall,isWeWorkShare");
        apiService.getSyParams(HostUrls.SY_PARAMS, map)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseAppEntity<SyParamsResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<SyParamsResponse> syParamsResponse) throws Exception {
                        // A missing result falls back to no material share, an empty mall value
                        // and the WeChat share type.
                        if (syParamsResponse == null || syParamsResponse.getContent() == null
                                || syParamsResponse.getContent().getResult() == null) {
                            com.quarinex.basic.utils.preferences.PreferencesUtil.putBoolean("support_material_share", false);
                            com.quarinex.basic.utils.preferences.PreferencesUtil.putString("online_mall", "");
                            BSInternal.getInstance().setWeWorkShare(ShareSupportType.SUPPORT_TYPE_WECHAT.getType());
                        } else {
                            SyParamsResponse.ResultBean resultBean = syParamsResponse.getContent().getResult();
                            // Material share is enabled only when the server value is exactly "1".
                            com.quarinex.basic.utils.preferences.PreferencesUtil.putBoolean("support_material_share", TextUtils.equals(resultBean.getIsMaterialShare(), "1"));
                            com.quarinex.basic.utils.preferences.PreferencesUtil.putString("online_mall", resultBean.getOnlineMall());
                            BSInternal.getInstance().setWeWorkShare(resultBean.getIsWeWorkShare());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On error only material share and the mall value are reset; the share type
                    // keeps its previous value.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        com.quarinex.basic.utils.preferences.PreferencesUtil.putBoolean("support_material_share", false);
                        com.quarinex.basic.utils.preferences.PreferencesUtil.putString("online_mall", "");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadLoginUserRole() {
        LSLoginInfoModel lsLoginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
        // Without login info or a mobile number no request is made.
        if (lsLoginInfoModel == null || TextUtils.isEmpty(lsLoginInfoModel.getMobile())) {
            return;
        }
        String pfNum = lsLoginInfoModel.getPlatformNum();
        if(TextUtils.isEmpty(pfNum)){
            pfNum = "";
        }
        String userId = lsLoginInfoModel.getUserId();
        if(TextUtils.isEmpty(userId)){
            userId = "";
        }
        String token = lsLoginInfoModel.getToken();
        if(TextUtils.isEmpty(token)){
            token = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", pfNum);
        map.put("mobile", lsLoginInfoModel.getMobile());
        // The user id is encoded from its bytes with newline characters removed before it is sent.
        map.put("siteUserId", FileUrlUtil.encode(userId.getBytes()).replaceAll("\\n",""));
        map.put("siteToken", token);
        apiService.getUserRoleDept(ApiPaths.USER_ROLE_DEPT, map)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseContentEntity<LSUserRoleDeptModel>, String>() {
                    @Override
                    public String apply(@NonNull BaseContentEntity<LSUserRoleDeptModel> lsUserRoleDeptModel) throws Exception {
                        if (lsUserRoleDeptModel.getContent() != null) {
                            LSUserRoleDeptModel.LSUserRoleDeptResult result = lsUserRoleDeptModel.getContent().getResult();
                            // With no departments nothing is stored and the view receives an empty
                            // string.
                            if (result != null && result.getDeptList() != null && !result.getDeptList().isEmpty()) {
                                String belongingDeptCode = result.getBelongingDeptCode();
                                String belongingDeptName = result.getBelongingDeptName();
                                StringBuffer roleCode = new StringBuffer();
                                List<String> list = new ArrayList<String>();
                                boolean shopManagerFlag = false;
                                boolean deptListContainBelongDeptCode = false;

                                // Only entries with both a role code and a role name count toward
                                // roles, fallback department and flags.
                                for (LSUserRoleDeptModel.LSUserDeptDetail deptDetail : result.getDeptList()) {
                                    if(deptDetail != null && !TextUtils.isEmpty(deptDetail.getRoleCode())
                                            && !TextUtils.isEmpty(deptDetail.getRoleName())) {
                                        // Role codes are kept unique in order, each URI-encoded
                                        // and followed by "|"; roles A, B, A give "A|B|".
                                        if(!list.contains(deptDetail.getRoleCode())) {
                                            list.add(deptDetail.getRoleCode());
                                            roleCode.append(Uri.encode(deptDetail.getRoleCode())).append("|");
                                        }
                                        // When the server gives no belonging department, the first
                                        // counted entry's code and name are used.
                                        if(TextUtils.isEmpty(belongingDeptCode)) {
                                            belongingDeptCode = deptDetail.getDeptCode();
                                            belongingDeptName = deptDetail.getDeptName();
                                        }

                                        // The shop manager flag is set when an entry in the
                                        // server's belonging department has the role
                                        // "default_shop_manager".
                                        if(!TextUtils.isEmpty(result.getBelongingDeptCode())
                                                && TextUtils.equals(result.getBelongingDeptCode(), deptDetail.getDeptCode())
                                                && TextUtils.equals(deptDetail.getRoleCode(), "default_shop_manager") ) {
                                            shopManagerFlag = true;
                                        }

                                        // The containment flag ignores the code "000" and needs
                                        // the server's belonging code among the entry codes.
                                        if(!TextUtils.isEmpty(result.getBelongingDeptCode())
                                                && !TextUtils.equals(result.getBelongingDeptCode(), "000")
                                                && TextUtils.equals(deptDetail.getDeptCode(), result.getBelongingDeptCode())) {
                                            deptListContainBelongDeptCode = true;
                                        }

                                    }
                                }
                                // The updated model is written back through BSInternal so other
                                // screens see the department, flags and profile fields.
                                lsLoginInfoModel.setDeptListContainBelongDeptCode(deptListContainBelongDeptCode);
                                lsLoginInfoModel.setShopManagerFlag(shopManagerFlag);
                                lsLoginInfoModel.setDeptCode(belongingDeptCode);
                                lsLoginInfoModel.setDeptName(belongingDeptName);
                                lsLoginInfoModel.setCompanyName(result.getCompanyName());
                                lsLoginInfoModel.setName(result.getName());
                                lsLoginInfoModel.setMobile(result.getMobile());
                                lsLoginInfoModel.setPicUrl(result.getHeadPicUrl());
                                BSInternal.getInstance().setLsLoginInfoModel(lsLoginInfoModel);
                                BSInternal.getInstance().setUserRoleDept(roleCode.toString());
                                // The view gets the server's belonging department name, not the
                                // fallback name chosen above.
                                return result.getBelongingDeptName();
                            }
                        }
                        return "";
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String belongingDeptName) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showBelongingDept(belongingDeptName);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showBelongingDept("");
                    }
                });
    }
}
