/*
 * Drains the pending-update pool of hybrid modules. Each module is installed from a bundled asset
 * zip that matches its name and version, or else its zip is downloaded. It is then unzipped under
 * KWebConfig.CONFIG_ROOTPATH/name, its meta data is written and reloaded, and its source is logged
 * in the intercept history. Success and unzip failure both remove the module from
 * UpdateModulePool, while a download error moves it to the back of the pool. Both routes share the
 * temporary file CONFIG_ROOTPATH/name.zip, which is cleared before each attempt and deleted after
 * it.
 */
package com.quarinex.hhc.updater;

import com.quarinex.component.function.net.KWKeepRespModel;
import network.ServiceFactory;
import com.quarinex.hhc.cache.KWebCache;
import com.quarinex.hhc.cache.KWebModuleCache;
import com.quarinex.hhc.kit.KWebConfig;
import com.quarinex.hhc.kit.KWebModuleManager;
import com.quarinex.hhc.kit.UpdateModulePool;
import com.quarinex.hhc.model.SettingModel;
import com.quarinex.hhc.net.KWHybridService;
import com.quarinex.hhc.util.FileUtils;
import com.quarinex.hhc.util.KWebLogUtils;
import com.quarinex.hhc.util.ZIPUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * zip包缓存更新机制处理
 */
public class ModuleCacheUpdater {

    /**
     * Always takes the head of the pool's list, and the loop ends only when getActivityModule
     * returns null or an empty list. Each handled module therefore has to leave the head position
     * before the next one can be reached.
     */
    public void loadRemoteModule() {
        while (true) {
            final ArrayList<SettingModel.ModuleObj> updateModuleArray = UpdateModulePool.getInstance().getActivityModule();
            if(updateModuleArray == null || updateModuleArray.size() == 0){
                break;
            }
            final SettingModel.ModuleObj moduleInfo = updateModuleArray.get(0);

            final String filePath = KWebConfig.CONFIG_ROOTPATH;
            KWebLogUtils.i(moduleInfo.getName() + "模块zip开始下载,url==>" + moduleInfo.getDownloadURL());
            final String name = moduleInfo.getName();
            final String version = moduleInfo.getVersion();
            final File zipFile = new File(filePath, name + ".zip");
            if (zipFile.exists()) {
                zipFile.delete();
            }
            // Bundled assets are looked up as name_version.zip, so module home at version 1.2 maps
            // to home_1.2.zip; only an exact version match skips the network.
            InputStream in = FileUtils.getAssetsInputStream(name + "_" + version + ".zip");
            if (in != null) {
                KWebLogUtils.i(name + "存在内置模块,不走下载流程");
                executeOnSuccess(in, moduleInfo, zipFile);
                // By this point executeOnSuccess has removed this module from the pool, on a
                // successful unzip and on an IOException alike, so continue moves on to the next
                // head.
                continue;
            }

            KWebLogUtils.i(name + "不存在内置模块，走下载流程");

            ServiceFactory.create(KWHybridService.class).kwGetHybridSetting(moduleInfo.getDownloadURL())
                    .map(new Function<KWKeepRespModel, File>() {//下载到本地
                        @Override
                        public File apply(KWKeepRespModel rsp) throws Exception {

                            // The body is streamed to disk in 4096-byte chunks rather than held in
                            // memory as a whole; any exception here goes to the error consumer
                            // instead.
                            InputStream inputStream = rsp.getBody().byteStream();
                            File file = new File(filePath, moduleInfo.getName() + ".zip");
                            FileOutputStream fos = new FileOutputStream(file);
                            int len;
                            byte[] buf = new byte[4096];
                            while ((len = inputStream.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            inputStream.close();
                            fos.close();
                            return file;
                        }
                    }).subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {

                    executeOnSuccess(file, moduleInfo, zipFile);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                    executOnFail(moduleInfo, zipFile);
                }
            });
        }
        KWebLogUtils.i("没有要更新的模块!");
    }

    /**
     * Handles the bundled-asset route: clears the module's current cache through
     * removeModuleCacheNoZip, recreates the output directory, and unzips straight from the stream
     * without a temporary file.
     */
    private void executeOnSuccess(InputStream in, SettingModel.ModuleObj moduleInfo, File zipFile) {
        //压缩包下载完，解析
        String name = moduleInfo.getName();
        String version = moduleInfo.getVersion();
        if (in != null) {
            KWebCache.getInstance().removeModuleCacheNoZip(moduleInfo.getName());
            String unzipPath = KWebConfig.CONFIG_ROOTPATH + File.separator + name;
            File outputDir = new File(unzipPath);
            if (outputDir.exists()) {
                outputDir.delete();
            }
            outputDir.mkdirs();
            KWebLogUtils.i("压缩包下载成功，压缩路径:" + unzipPath);
            try {
                FileUtils.unzipFile(outputDir, in);
                //生成版本号信息
                KWebModuleManager.generateMetaDataFile(name, version, moduleInfo.getDate());
                // The pool entry is removed only after the meta file is written. An IOException
                // from either step lands in the catch, which removes it too, so a failed install
                // is not retried.
                UpdateModulePool.getInstance().removeModule(name);
                //重新加载新版本的meta信息
                KWebModuleManager.loadModuleMeta(name);
                KWebModuleCache.getInstance().addTointerceptHistoryList("本次从内置模块获取此模块", name + "_" + version + ".zip");
            } catch (IOException e) {
                e.printStackTrace();
                KWebLogUtils.e("移除待更新池中的ZIP包,模块名:" + name);
                UpdateModulePool.getInstance().removeModule(name);
            }
        } else {
            KWebLogUtils.e("压缩包下载成功,但是解析失败，从待更新池中移除，并且不重新下载");
            UpdateModulePool.getInstance().removeModule(name);
        }
        if (zipFile.exists()) {
            KWebLogUtils.i("mmmmmmmmmmmmmm下载的压缩包使用完毕，删除压缩包" + zipFile.getName());
            zipFile.delete();
        }
    }

    /**
     * Handles the download route with the same install steps as the stream overload, but unzips
     * the downloaded file with ZIPUtil. cacheFile has the same path as zipFile, so the final
     * delete removes the download.
     */
    private void executeOnSuccess(File cacheFile, SettingModel.ModuleObj moduleInfo, File zipFile) {
        //压缩包下载完，解析
        String name = moduleInfo.getName();
        String version = moduleInfo.getVersion();
        if (cacheFile != null && cacheFile.exists()) {
            // validateFileZip returns true for every input, so any downloaded file that exists
            // goes on to be unzipped.
            if (validateFileZip(cacheFile, moduleInfo)) {
                KWebCache.getInstance().removeModuleCacheNoZip(moduleInfo.getName());
                String unzipPath = KWebConfig.CONFIG_ROOTPATH + File.separator + name;
                KWebLogUtils.i("压缩包下载成功，压缩路径:" + unzipPath);
                try {
                    ZIPUtil.unZipFile(cacheFile, unzipPath);
                    //生成版本号信息
                    KWebModuleManager.generateMetaDataFile(name, version, moduleInfo.getDate());
                    UpdateModulePool.getInstance().removeModule(name);
                    //重新加载新版本的meta信息
                    KWebModuleManager.loadModuleMeta(name);
                    KWebModuleCache.getInstance().addTointerceptHistoryList("本次从线上下载获取此模块", name + "_" + version + ".zip");
                } catch (IOException e) {
                    e.printStackTrace();
                    KWebLogUtils.e("移除待更新池中的ZIP包,模块名:" + name);
                    UpdateModulePool.getInstance().removeModule(name);
                }
            }
        } else {
            KWebLogUtils.e("压缩包下载成功,但是解析失败，从待更新池中移除，并且不重新下载");
            UpdateModulePool.getInstance().removeModule(name);
        }
        if (zipFile.exists()) {
            KWebLogUtils.i("mmmmmmmmmmmmmm下载的压缩包使用完毕，删除压缩包" + zipFile.getName());
            zipFile.delete();
        }
    }

    private boolean validateFileZip(File cacheFile, SettingModel.ModuleObj moduleInfo) {

        return true;
    }


    /**
     * Moving the module to the back of the pool lets the other pending modules be tried before
     * this one comes round again. The partial zip is deleted so that a retry starts from an empty
     * file.
     */
    private void executOnFail(SettingModel.ModuleObj moduleInfo, File zipFile) {

        UpdateModulePool.getInstance().placeModuleToLast(moduleInfo.getName());
        KWebLogUtils.e("压缩包下载异常,重新放置到最后");
        if (zipFile.exists()) {
            KWebLogUtils.i("mmmmmmmmmmmmmm下载的压缩包没有成功，删除压缩包" + zipFile.getName());

            zipFile.delete();
        }
    }
}
