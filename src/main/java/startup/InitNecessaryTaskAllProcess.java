package startup;

import android.app.Application;

import app.format.ConfigStore;
import com.quarinex.component.util.DeviceUtil;
import config.AppConfig;

import com.effective.android.anchors.Task;
import com.quarinex.ccs.CcsManager;
import com.quarinex.common.router.service.DegradeH5Service;
import com.quarinex.common.router.service.RouterPathReplace;
import com.quarinex.router.KWRouter;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.shell.interceptor.router.DegradeServiceWrapper;
import com.quarinex.shell.interceptor.router.MiniProgramInterceptor;

import loginrouter.LoginInterceptor;
import router.Router2;
import routerinterceptor.ActionInterceptor;
import routerinterceptor.CmdInterceptor;

/**
 * Start-up task run in every process: the SDK wiring, com.quarinex.shell.task.ShellSdkInitializer.initSdk
 * (router with its interceptors, KWInternal delegate). ShellSdkInitializer also wires the share,
 * CCS, cashier, tracking and H5 modules; while those are not all in the build it stays out of it,
 * and this task builds the router here with the same degrade and path services and the
 * interceptors at hand, and gives it to KWInternal, so the router is built once (README).
 */
public class InitNecessaryTaskAllProcess extends Task {

    public static final String NAME = "InitNecessaryTask_All_Process";
    static final String SHELL_SDK_INITIALIZER = "com.quarinex.shell.task.ShellSdkInitializer";
    private final Application application;

    public InitNecessaryTaskAllProcess(Application application) {
        super(NAME);
        this.application = application;
    }

    @Override
    protected void run(String name) {
        try {
            Class.forName(SHELL_SDK_INITIALIZER)
                    .getMethod("initSdk", Application.class)
                    .invoke(null, application);
            return;
        } catch (ClassNotFoundException e) {
            // not in this build: the router is built below
        } catch (Exception e) {
            throw new IllegalStateException("SDK set-up failed", e);
        }
        Router2 router = new KWRouter.Builder()
                .setApplication(application)
                .setDegradeService(new DegradeServiceWrapper(new DegradeH5Service()))
                .setPathReplaceService(new RouterPathReplace())
                .kwAddInterceptor(new LoginInterceptor())
                .kwAddInterceptor(new CmdInterceptor())
                .kwAddInterceptor(new ActionInterceptor())
                .kwAddInterceptor(new MiniProgramInterceptor())
                .build();
        KWInternal.getInstance().setRouter(router);
        // the CCS manager as ShellSdkInitializer builds it (its print traces and log reporter); its
        // config URL is left out: reading it here would fix the host URLs before the host is set
        KWInternal.getInstance().setCcsManager(new CcsManager.Builder(application)
                .setAppCode(AppConfig.getAppCode())
                .setLogReportEnable(ConfigStore.getBooleanOrDefault("logReportEnable", true))
                .setDeviceId(DeviceUtil.getDeviceId(application))
                .build());
    }
}
