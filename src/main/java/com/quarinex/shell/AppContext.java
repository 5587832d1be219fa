/*
 * Sets up the application at startup. onCreate turns off both base debug flags before
 * super.onCreate runs. _onCreate builds a named task dependency graph and starts it through
 * AnchorsManager. The same InitTaskCreator goes to both the graph builder and start.
 */
package com.quarinex.shell;

import com.effective.android.anchors.AnchorsManager;
import com.effective.android.anchors.Project;
import com.quarinex.basic.app.UVBaseApplication;

import startup.InitTaskCreator;

public class AppContext extends UVBaseApplication {

    @Override
    public void _onCreate(boolean mainProcess) {
        super._onCreate(mainProcess);
        //启动器
        InitTaskCreator taskContext = new InitTaskCreator(null);
        Project.Builder graphBuilder = new Project.Builder("PROJECT", taskContext);
        graphBuilder.add("InitNetworkTask");
        // The chain runs network, then all-process, then main-process setup; the push, print and
        // async-group tasks wait only on their listed predecessors.
        graphBuilder.add("InitNecessaryTask_All_Process").dependOn("InitNetworkTask");
        graphBuilder.add("InitNecessaryTask_Main_Process").dependOn(
                "InitNecessaryTask_All_Process");
        graphBuilder.add("InitLaunchConfigTask").dependOn("InitNecessaryTask_Main_Process");
        graphBuilder.add("InitPushTask").dependOn("InitNetworkTask");
        graphBuilder.add("InitPrintTask").dependOn("InitNetworkTask");
        graphBuilder.add("InitAsyncGroupTask").dependOn("InitNecessaryTask_Main_Process");
        Project graph = graphBuilder.build();
        // The two named tasks are registered as anchors, and debug mode is off.
        AnchorsManager.getInstance().setContext(this).debuggable(false)
                .addAnchors("InitNecessaryTask_Main_Process", "InitLaunchConfigTask").start(taskContext, graph);

    }


    @Override
    public void onCreate() {
        // Setting these before super.onCreate means the base class already sees both flags false.
        UVBaseApplication.Companion.setDEBUG(false);
        UVBaseApplication.Companion.setDEBUG_ABLE(false);
        super.onCreate();
    }
}
