/*
 * Holds the modules waiting to be downloaded, keyed by name, and picks the ones that may be
 * fetched on the current connection. The singleton registers itself as a network change listener
 * when it is created. When a connection returns and the pool has entries, it asks KWebConfigCheck
 * to rerun the download without fetching the setting again. A static index counter is handed out
 * to re-queued modules and moved forward after each sort in getActivityModule. A per-module retry
 * count removes a module once that count would exceed maxRetry.
 */
package com.quarinex.hhc.kit;

import android.text.TextUtils;

import com.quarinex.hhc.enums.NetType;
import com.quarinex.hhc.listener.NetChangeListener;
import com.quarinex.hhc.listener.NetChangeListenerPool;
import com.quarinex.hhc.model.SettingModel;
import com.quarinex.hhc.util.KWebLogUtils;
import com.quarinex.hhc.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @function 更新的模块池
 */
public class UpdateModulePool implements NetChangeListener {
    private static UpdateModulePool mInstance;
    /**
     * A ConcurrentHashMap, so entries can be removed while getActivityModule iterates without a
     * ConcurrentModificationException.
     */
    private ConcurrentHashMap<String, SettingModel.ModuleObj> mUpdateModuleMap;
    private static final int maxRetry = 3;
    private static int index = 0;

    private UpdateModulePool(){}

    public static UpdateModulePool getInstance(){
        if (mInstance == null){
            mInstance = new UpdateModulePool();
            mInstance.init();
        }
        return mInstance;
    }

    /**
     * Replaces all entries with the given map; a null map is ignored and the pool stays as it was.
     */
    public void setUpdateModuleMap(Map<String, SettingModel.ModuleObj> map){

        if (map != null){
            mUpdateModuleMap.clear();
            mUpdateModuleMap.putAll(map);
        }

    }

    public void clearModuleMap(){
        mUpdateModuleMap.clear();
    }

    public void removeModule(String name){
        if (!TextUtils.isEmpty(name)){
            mUpdateModuleMap.remove(name);
        }
    }

    /**
     * Raises the module's retry count by one. With maxRetry 3, a module whose count is already 3
     * would go to 4, so it is removed instead. Otherwise it gets the next counter value as its
     * index.
     */
    public void placeModuleToLast(String name){
        if (!TextUtils.isEmpty(name)){

            SettingModel.ModuleObj module = mUpdateModuleMap.get(name);
            int retry = module.getRetry() + 1;
            if (retry > maxRetry){
                KWebLogUtils.i("超过最大重试次数，从更新池移除模块" + module.getName() + "版本号:" + module.getVersion());
                removeModule(name);
                return;
            }
            module.setIndex(++index);//更新重试次数和index
            module.setRetry(retry);
        }
    }

    private void init(){
        mUpdateModuleMap = new ConcurrentHashMap<String,SettingModel.ModuleObj>();
        NetChangeListenerPool.addListener(this);
    }

    @Override
    public void netStateChanged(NetType stateType) {

        if (stateType != NetType.TYPE_DISCONNECT){
            KWebLogUtils.i("检测到网络变化，当前为连接状态");

            // No check starts while one is running or when the pool is empty, since a run with
            // checkSetting false only downloads pool entries.
            if (!KWebConfigCheck.getInstance().isRunning && mUpdateModuleMap != null && mUpdateModuleMap.keySet() != null && mUpdateModuleMap.keySet().size() > 0){
                KWebConfigCheck.getInstance().startCheck(KWebConfig.mContext,false);
            }else{
                KWebLogUtils.i("不重新检查,上次运行状态:" + KWebConfigCheck.getInstance().isRunning);
                KWebLogUtils.i("不重新检查,上次更新池数量为:" + (((mUpdateModuleMap != null && mUpdateModuleMap.keySet() != null && mUpdateModuleMap.keySet().size() > 0) ? mUpdateModuleMap.size() : 0)) + "个模块");
            }
        }
    }


    public ArrayList<SettingModel.ModuleObj> getActivityModule(){

        // Returns null, not an empty list, when there is no network, so callers must check for
        // null.
        if (!NetWorkUtils.hasNetWork(KWebConfig.mContext)){
            return null;
        }

        ArrayList<SettingModel.ModuleObj> activeModules = new ArrayList<SettingModel.ModuleObj>();

        boolean isWIFI = NetWorkUtils.isUsingWifi(KWebConfig.mContext);//WIFI

        for (Map.Entry<String,SettingModel.ModuleObj> entry : mUpdateModuleMap.entrySet()){
            SettingModel.ModuleObj module = entry.getValue();
            KWebLogUtils.i(" 准备下载此模块:" + module.getName() + " forseupdate " + module.getForseupdate());
            // On Wi-Fi every pooled module qualifies; on other connections only those with
            // forseupdate 1 do.
            if (isWIFI){
                KWebLogUtils.i(" 当前是WIFI,准备下载此模块:" + module.getName() + " 版本号 " + module.getVersion());
                activeModules.add(module);
            }else{
                if (module.getForseupdate() == 1){
                    KWebLogUtils.i(" 当前不是WIFI,因为强制更新,准备下载此模块:" + module.getName() + " 版本号 " + module.getVersion());
                    activeModules.add(module);
                }
            }
        }

        Collections.sort(activeModules);

        int size = activeModules.size();

        if (size > 0){
            index = activeModules.get(size - 1).getIndex();//下一次更新的时候,index就不能重置了
        }

        return activeModules;
    }
}
