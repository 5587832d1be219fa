package com.quarinex.shell;

import com.effective.android.anchors.h_2;
import com.quarinex.basic.app.UVBaseApplication;

import startup.InitTaskCreator;

public class AppContext extends UVBaseApplication {

    @Override
    public void _onCreate(boolean mainProcess) {
        super._onCreate(mainProcess);
        //启动器
        InitTaskCreator taskContext = new InitTaskCreator(null);
        h_2.b graphBuilder = new h_2.b("PROJECT", taskContext);
        graphBuilder.b("InitNetworkTask");
        graphBuilder.b("InitNecessaryTask_All_Process").e("InitNetworkTask");
        graphBuilder.b("InitNecessaryTask_Main_Process").e(
                "InitNecessaryTask_All_Process");
        graphBuilder.b("InitLaunchConfigTask").e("InitNecessaryTask_Main_Process");
        graphBuilder.b("InitPushTask").e("InitNetworkTask");
        graphBuilder.b("InitPrintTask").e("InitNetworkTask");
        graphBuilder.b("InitAsyncGroupTask").e("InitNecessaryTask_Main_Process");
        h_2 graph = graphBuilder.c();
        com.effective.android.anchors.a_2.d().i(this).c(false)
                .b("InitNecessaryTask_Main_Process", "InitLaunchConfigTask").k(taskContext, graph);

    }


    @Override
    public void onCreate() {
        UVBaseApplication.Companion.setDEBUG(false);
        UVBaseApplication.Companion.setDEBUG_ABLE(false);
        super.onCreate();
    }
}
