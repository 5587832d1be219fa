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
import com.quarinex.common.share.LSFragmentSelf;
import com.quarinex.common.share.sharekey.ShareKeyRepository;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareItem;
import com.quarinex.kwmoduleshare.ShareModule;
import com.quarinex.shell.R;

import android.text.TextUtils;
import androidx.fragment.app.Fragment;

import sharepanel.PosterFragment;
import sharepanel.SelfFragment;
import sharepanel.ShareFragmentProvider;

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
        // the share entry as ShellSdkInitializer builds it; its poster page (LSFragmentPoster) is not
        // in the build yet, so the panel offers the channels only
        KWInternal.getInstance().setShare(new ShareModule.ShareEntryBuilder()
                .setApplication(application)
                .setAppCode(AppConfig.getAppCode())
                .setAppName(AppConfig.getAppName())
                .setAppIcon(R.mipmap.ic_launcher)
                .setWxAppId(AppConfig.ShareConfig.getWxAppId())
                .setQqAppId(AppConfig.ShareConfig.getQqAppId())
                .setSinaAppId(AppConfig.ShareConfig.getSinaAppId())
                .setWeWorkAgentId(AppConfig.ShareConfig.getWeWorkAgentId())
                .setWeWorkSchema(AppConfig.ShareConfig.getWeWorkSchema())
                .setWeWorkCorpId(AppConfig.ShareConfig.getWeWorkCorpId())
                .setShareKeyProvider(args -> new ShareKeyRepository().getShareKey()
                        .map(response -> response.getContent().getResult()))
                .setFragmentProvider(new ShareFragmentProvider() {
                    @Override
                    public <T extends Fragment & PosterFragment> T getPosterFragment() {
                        return null;
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public <T extends Fragment & SelfFragment> T getSelfFragment() {
                        return (T) LSFragmentSelf.getInstance();
                    }
                })
                .setChannelFactory(new ShareBuilder.ChannelFactory() {
                    @Override
                    public ShareItem create(String sign) {
                        if (TextUtils.equals(sign, "9")) {
                            return new ShareItem(R.string.ls_share_save_pic, R.mipmap.ic_share_save);
                        } else if (TextUtils.equals(sign, "5")) {
                            return new ShareItem(R.string.ls_share_wechat, R.mipmap.ic_share_wx);
                        } else if (TextUtils.equals(sign, "6")) {
                            return new ShareItem(R.string.ls_share_wechat_circle, R.mipmap.ic_share_wxc);
                        } else if (TextUtils.equals(sign, "14") || TextUtils.equals(sign, "17") || TextUtils.equals(sign, "15")) {
                            return new ShareItem(0, R.mipmap.ic_share_wework);
                        }
                        return null;
                    }
                })
                .build());
    }
}
