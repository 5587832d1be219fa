/*
 * Reacts to each broadcast it receives by reading the current network type once and passing that
 * same NetType to every non-null listener in NetChangeListenerPool.mListeners.
 */
package com.quarinex.hhc.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarinex.hhc.enums.NetType;
import com.quarinex.hhc.listener.NetChangeListener;
import com.quarinex.hhc.listener.NetChangeListenerPool;
import com.quarinex.hhc.util.KWebLogUtils;
import com.quarinex.hhc.util.NetWorkUtils;

/**
 * 监听网络的变化，并通知已注册的监听器
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        KWebLogUtils.i("网络发生变化！！！！");
        NetType netWorkType = NetWorkUtils.getNetWorkType(context);
        // A null listener collection skips notification entirely, leaving only the log line.
        if (NetChangeListenerPool.mListeners != null) {
            for (NetChangeListener listener : NetChangeListenerPool.mListeners) {
                if (listener != null) {
                    listener.netStateChanged(netWorkType);
                }
            }
        }
    }
}
