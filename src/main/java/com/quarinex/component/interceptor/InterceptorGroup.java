/*
 * Collects interceptors in a builder and turns them into one InterceptWrapper.
 */
package com.quarinex.component.interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app's link interceptors into one (InterceptWrapper): each is asked in the order added,
 * and the caller's own interceptor comes last.
 */
public class InterceptorGroup {

    public static class InterceptorBuilder {
        private final List<Interceptor> interceptors = new ArrayList<>();

        public InterceptorBuilder addInterceptor(Interceptor interceptor) {
            // Null interceptors are skipped, so callers can add optional ones without a check.
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public InterceptWrapper build() {
            // The wrapper copies the list, so the same builder can keep adding for another build.
            return new InterceptWrapper(interceptors);
        }
    }
}
