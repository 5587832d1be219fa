/*
 * Service that keeps all of KidImBaseService's behavior; its onCreate only calls the superclass.
 */
package com.quarinex.common.communication.im;

import com.quarinex.kidim.base.bridge.open.KidImBaseService;

public class KWAppIMService extends KidImBaseService {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
