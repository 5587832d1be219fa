/*
 * Acts as the process-wide registry of shared services: account, router, network client, web view
 * config, sharing, tracking, toast, interceptor, CCS manager and logger. Each getter returns its
 * own field when set. Otherwise, if a delegate is present, it asks the delegate and caches the
 * result only when it is non-null, so a null answer is retried on the next call. All getters and
 * most setters synchronize on the instance.
 */
package com.quarinex.component.internal;

import com.quarinex.component.function.net.NetApiClient;
import com.quarinex.component.function.statistic.IKWTrackClient;
import com.quarinex.component.function.toast.ToastProvider;
import com.quarinex.component.function.kibana.KibanaLogger;
import com.quarinex.component.h5.H5ConfigProvider;
import com.quarinex.component.interceptor.Interceptor;
import com.quarinex.component.share.ShareBuilder;

import kwinternal.IKWInternal;
import com.quarinex.ccs.CcsManager;
import router.Router2;

public class KWInternal implements IKWInternal {
	/**
	 * Source consulted lazily for any service whose field is still null. It is not consulted for a
	 * field that already holds a value.
	 */
	private IKWInternal delegate;
	private H5ConfigProvider webViewProvider;
	private AuthAccount authAccount;
	private Router2 router;
	private NetApiClient apiClient;
	private KibanaLogger kibanaer;
	private ShareBuilder share;
	private IKWTrackClient trackClient;
	private ToastProvider toast;
	private Interceptor interceptor;
	private CcsManager ccsManager;

	/**
	 * Holder's static initializer creates the single instance the first time this is called.
	 */
	public static KWInternal getInstance() {
		return Holder.INSTANCE;
	}

	public KWInternal setDelegate(IKWInternal delegate) {
		this.delegate = delegate;
		return this;
	}

	/** The CCS manager, for start-ups without a delegate (the delegate's one wins once set). */
	public synchronized KWInternal setCcsManager(CcsManager ccsManager) {
		this.ccsManager = ccsManager;
		return this;
	}

	/** The share entry, for start-ups without a delegate (the delegate's one wins once set). */
	public synchronized KWInternal setShare(ShareBuilder share) {
		this.share = share;
		return this;
	}

	public synchronized KWInternal setRouter(Router2 router) {
		this.router = router;
		return this;
	}

	public synchronized KWInternal setTrackClient(IKWTrackClient trackClient) {
		this.trackClient = trackClient;
		return this;
	}

	@Override
	public synchronized AuthAccount getAuthAccount() {
		// A value placed here, or one cached earlier, is returned without consulting the delegate
		// again. A delegate set later therefore never replaces it.
		if (delegate != null && authAccount == null) {
			AuthAccount t = delegate.getAuthAccount();
			if (t != null) {
				authAccount = t;
			}
		}
		return authAccount;
	}

	@Override
	public synchronized CcsManager getCcsManager() {
		// The inner synchronized block re-enters the same monitor the method already holds, so the
		// check and assignment are one atomic step either way.
		if(delegate!=null&&ccsManager==null){
			synchronized (this){
				if(ccsManager==null){
					CcsManager t = delegate.getCcsManager();
					if(t!=null){
						ccsManager = t;
					}
				}
			}
		}
		return ccsManager;
	}

	@Override
	public synchronized Interceptor getInterceptor() {
		if (delegate != null && interceptor == null) {
			// Assigned directly, but a null result leaves the field null, so the delegate is asked
			// again next time, just as in the other getters.
			interceptor = delegate.getInterceptor();
		}
		return interceptor;
	}

	@Override
	public synchronized KibanaLogger getKibanaer() {
		// The logger is taken from the CCS manager, not straight from the delegate. With no
		// delegate this returns null even when a CCS manager was set through setCcsManager.
		if (delegate != null && kibanaer == null) {
			CcsManager ccsManager = getCcsManager();
			KibanaLogger t = ccsManager == null ? null : ccsManager.getKibanaLogger();
			if (t != null) {
				kibanaer = t;
			}
		}
		return kibanaer;
	}

	@Override
	public synchronized Router2 getRouter() {
		if (delegate != null && router == null) {
			Router2 t = delegate.getRouter();
			if (t != null) {
				router = t;
			}
		}
		return router;
	}

	@Override
	public synchronized NetApiClient getApiClient() {
		if (delegate != null && apiClient == null) {
			NetApiClient t = delegate.getApiClient();
			if (t != null) {
				apiClient = t;
			}
		}
		return apiClient;
	}

	@Override
	public synchronized ShareBuilder getShare() {
		if (delegate != null && share == null) {
			ShareBuilder t = delegate.getShare();
			if (t != null) {
				share = t;
			}
		}
		return share;
	}

	@Override
	public synchronized H5ConfigProvider getWebViewProvider() {
		if(delegate!=null&&webViewProvider==null){
			H5ConfigProvider t = delegate.getWebViewProvider();
			if(t!=null){
				webViewProvider = t;
			}
		}
		return webViewProvider;
	}

	@Override
	public synchronized IKWTrackClient getTrackClient() {
		if(delegate!=null&&trackClient==null){
			IKWTrackClient t = delegate.getTrackClient();
			if(t!=null){
				trackClient = t;
			}
		}
		return trackClient;
	}

	@Override
	public synchronized ToastProvider getToast() {
		if(delegate!=null&&toast==null){
			ToastProvider t = delegate.getToast();
			if(t!=null){
				toast = t;
			}
		}
		return toast;
	}

	private KWInternal() {

	}

	/**
	 * A static holder class, so the singleton is created on first access to getInstance rather
	 * than when KWInternal itself loads.
	 */
	public static class Holder {
		public static KWInternal INSTANCE = new KWInternal();

		private Holder() {
		}
	}

}
