/*
 * Fetches the online module setting, saves it to a local file and hands it to KWebConfigAnalysisor
 * for comparison. startCheck runs startChecker on a new thread. startChecker reads the saved
 * setting for its Last-Modified and ETag values and passes them to the remote request. On HTTP 304
 * it compares the saved model; otherwise it stores and compares the returned one. Without a
 * network the comparison runs on null, so no local module is mapped. UpdateModulePool reads
 * isRunning to avoid starting a second check.
 */
package com.quarinex.hhc.kit;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import network.ServiceFactory;
import com.quarinex.hhc.model.SettingModel;
import com.quarinex.hhc.net.KWHybridService;
import com.quarinex.hhc.updater.ModuleCacheUpdater;
import com.quarinex.hhc.util.FileUtils;
import com.quarinex.hhc.util.KWebLogUtils;
import com.quarinex.hhc.util.NetWorkUtils;

import java.io.File;

import retrofit2.Response;

/**
 * @function 配置信息检查
 */
public class KWebConfigCheck {

    /**
     * Created on the first getInstance call, so all callers share one saved setting and one
     * running flag.
     */
    private static KWebConfigCheck mInstance;
    SettingModel localSettingModel;
    private boolean hasCheck = false;
    public boolean isRunning = false;

    private KWebConfigCheck() {

    }

    public static KWebConfigCheck getInstance() {

        if (mInstance == null) {
            mInstance = new KWebConfigCheck();
        }

        return mInstance;
    }

    /**
     * Exceptions from the worker thread are caught so that isRunning is reset instead of staying
     * true.
     */
    public void startCheck(Context context,Boolean checkSetting){
        final Context mContext = context;
        final Boolean isCheckExist = checkSetting;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    startChecker(mContext,isCheckExist);
                } catch (Throwable e) {
                    isRunning = false;
                    KWebLogUtils.e("startCheck 异常",e);
                }
            }
        }).start();
    }

    /**
     *    获取线上配置模块信息
     * */
    public synchronized void startChecker(Context context,Boolean checkSetting) {

        // Set before any work and cleared on every return path, including the early one for
        // checkSetting false.
        isRunning = true;

        // With checkSetting false the online setting is not requested and only the modules already
        // in the update pool are downloaded again. Network-change retries use this path.
        if (!checkSetting){
            ModuleCacheUpdater moduleCacheUpdater = new ModuleCacheUpdater();
            moduleCacheUpdater.loadRemoteModule();
            isRunning = false;
            return;
        }

        //是否有网络
        boolean hasNetWork = NetWorkUtils.hasNetWork(context);

        if (hasNetWork){
            String lastModifiedTime = "";
            String eTag = "";

            //解析本地是否有配置信息
            try {
                File file = new File(KWebConfig.LOCAL_SETTING_PATH);
                String localSettingJSON = FileUtils.readFileToString(file);
                if (!TextUtils.isEmpty(localSettingJSON)) {
                    localSettingModel = JSON.parseObject(localSettingJSON, SettingModel.class);
                    if (localSettingModel != null) {
                        // These values come from the last response stored by updateConfig and stay
                        // empty when no saved setting exists.
                        lastModifiedTime = localSettingModel.getLastModifiedTime();
                        eTag = localSettingModel.geteTag();
                    }
                }
            } catch (Throwable e) {
                KWebLogUtils.e("检查配置信息解析本地失败", e);
            }
            kwGetHybridConfig(KWebConfig.CONFIG_UPDATEURL,lastModifiedTime,eTag);

        }else {
            KWebLogUtils.i("检查配置信息不存在5");
            updateConfig(null,"","");
        }

        isRunning = false;
    }

    private void kwGetHybridConfig(String mUrl ,String LastModifiedTime,String Etag){
        try {

            Response<SettingModel> response = ServiceFactory
                    .create(KWHybridService.class).kwGetHybridConfig2(mUrl,LastModifiedTime,Etag).execute();

            String lastModifiedTime = response.headers().get("Last-Modified");
            String eTag = response.headers().get("ETag");

            KWebLogUtils.i("HHHHH Last-Modified="+lastModifiedTime);
            KWebLogUtils.i("HHHHH ETag="+eTag);

            SettingModel model = response.body();
            int code = response.code();
            // 304 is the HTTP Not Modified status, so the body is not used and the setting read
            // from the local file is compared instead.
            if (code == 304){//读取本地的,无需更新

                KWebLogUtils.i("HHHHH 304");
                KWebConfigAnalysisor analysisor =  new KWebConfigAnalysisor();
                analysisor.compareSettings(localSettingModel);

            }else{//读取最新的

                KWebLogUtils.i("HHHHH 正常");
                updateConfig(model,eTag,lastModifiedTime);

            }
        } catch (Throwable e) {
            // Any failure here is only printed, so no comparison runs and the update pool is left
            // unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Stamps the model with the response's validators before writing it, so the next check can
     * send them back. If serializing or writing throws, the comparison is skipped after logging.
     */
    private void updateConfig(SettingModel model,String eTag,String lastModifiedTime){
        if (model != null){
            try {
                //缓存
                model.setLastModifiedTime(lastModifiedTime);
                model.seteTag(eTag);
                String resultString = JSON.toJSONString(model);
                com.quarinex.hhc.util.FileUtils.writeTxtToFile(resultString, KWebConfig.LOCAL_SETTING_PATH, false);


                //比较
                new KWebConfigAnalysisor().compareSettings(model);
            } catch (Exception e) {
                KWebLogUtils.e("解析线上数据并且加入到缓存中异常，因此不使用本地缓存", e);
            }
        }else{
            KWebLogUtils.i("解析线上数据为空，执行compareSettings null");
            new KWebConfigAnalysisor().compareSettings(null);
        }
    }

}
