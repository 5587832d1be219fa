/*
 * Service-locator contract: each getter hands KWInternal one component, covering account, config,
 * interception, logging, routing, networking, sharing, H5, tracking and toasts. KWInternal keeps
 * the first answers, so each getter must return a ready instance on its first call. A different
 * instance returned later is not picked up.
 */
package kwinternal;

import com.quarinex.ccs.CcsManager;
import com.quarinex.component.function.kibana.KibanaLogger;
import com.quarinex.component.function.net.NetApiClient;
import com.quarinex.component.function.statistic.IKWTrackClient;
import com.quarinex.component.function.toast.ToastProvider;
import com.quarinex.component.h5.H5ConfigProvider;
import com.quarinex.component.interceptor.Interceptor;
import com.quarinex.component.internal.AuthAccount;
import com.quarinex.component.share.ShareBuilder;

import router.Router2;

/**
 * The component services the app hands to KWInternal (ShellSdkInitializer's delegate); KWInternal
 * caches what each getter answers.
 */
public interface IKWInternal {

    AuthAccount getAuthAccount();

    CcsManager getCcsManager();

    Interceptor getInterceptor();

    KibanaLogger getKibanaer();

    Router2 getRouter();

    NetApiClient getApiClient();

    ShareBuilder getShare();

    H5ConfigProvider getWebViewProvider();

    IKWTrackClient getTrackClient();

    ToastProvider getToast();
}
