/*
 * Decorates another degrade service so that every link left unopened leaves a warning in the log,
 * while the wrapped service's answer is passed through.
 */
package com.quarinex.shell.interceptor.router;

import android.content.Context;
import android.util.Log;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.service.DegradeService;

/**
 * The shell's degrade service: hands each lost link to the wrapped service and logs the links
 * nothing could open.
 */
public class DegradeServiceWrapper implements DegradeService {

    private final DegradeService service;

    public DegradeServiceWrapper(DegradeService service) {
        this.service = service;
    }

    @Override
    public boolean onLost(Context context, Postcard postcard) {
        // A null wrapped service counts as not opened, so the link is still logged and false
        // returned.
        boolean opened = service != null && service.onLost(context, postcard);
        if (!opened) {
            Log.w("Router", "no screen for " + postcard.getPath());
        }
        return opened;
    }
}
