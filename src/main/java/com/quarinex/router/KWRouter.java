/*
 * Collects router settings in a Builder and passes them to the Router singleton in one init call.
 * The KWRouter returned holds no state and turns every kwOpenRouter into Router.build(link)
 * followed by navigation. Call build() before opening links, or Router runs with no interceptors
 * and no degrade or path-replace service.
 */
package com.quarinex.router;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.quarinex.router.facade.service.DegradeService;
import com.quarinex.router.facade.service.PathReplaceService;
import com.quarinex.router.facade.template.IInterceptor;

import java.util.ArrayList;
import java.util.List;

import router.Router2;

/**
 * The configured router handed to KWInternal: built once at start-up with its interceptors (run in
 * the order added), its degrade and path-replace services and the cmd-value lists; kwOpenRouter
 * opens through Router.
 */
public class KWRouter implements Router2 {

    /**
     * Only Builder.build() creates instances, after Router has been set up.
     */
    private KWRouter() {
    }

    @Override
    public Object kwOpenRouter(Context context, String link) {
        return Router.getInstance().build(link).navigation(context);
    }

    @Override
    public Object kwOpenRouter(Context context, String link, Bundle extras) {
        return Router.getInstance().build(link).with(extras).navigation(context);
    }

    public static class Builder {
        private Application application;
        private DegradeService degradeService;
        private PathReplaceService pathReplaceService;
        private final List<IInterceptor> interceptors = new ArrayList<>();
        private final List<Object> cmdValues = new ArrayList<>();

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setDegradeService(DegradeService degradeService) {
            this.degradeService = degradeService;
            return this;
        }

        public Builder setPathReplaceService(PathReplaceService pathReplaceService) {
            this.pathReplaceService = pathReplaceService;
            return this;
        }

        /**
         * Null is ignored rather than stored, so Router's interceptor chain holds no null entries.
         */
        public Builder kwAddInterceptor(IInterceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        /** Adds a cmd-value list: an object with Class kwFindValueByCmd(String), e.g. a v8.RouteFinder. */
        public Builder kwAddCmdValue(Object cmdValue) {
            // Null is ignored; each list given here is passed to the route tables by init.
            if (cmdValue != null) {
                cmdValues.add(cmdValue);
            }
            return this;
        }

        public Router2 build() {
            // init replaces Router's interceptor list, so a second build drops the first build's
            // interceptors, while the cmd-value lists are passed to the tables again.
            Router.getInstance().init(application, degradeService, pathReplaceService, interceptors, cmdValues);
            return new KWRouter();
        }
    }
}
