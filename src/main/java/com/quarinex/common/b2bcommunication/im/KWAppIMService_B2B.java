/*
 * IM service that adds nothing to KidImBaseService, because its onCreate only calls the parent.
 */
package com.quarinex.common.b2bcommunication.im;

import com.quarinex.kidim.base.bridge.open.KidImBaseService;

public class KWAppIMService_B2B extends KidImBaseService {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
