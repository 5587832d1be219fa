/*
 * Response wrapper that counts as successful only when the business code equals "0"; a null code
 * fails, and login expiry is never reported.
 */
package com.quarinex.template.v3.common.mvvm.request;

import com.daldenia.component.network.bean.AppGenericBean;

public class CmsResponse<T> extends AppGenericBean<T> {

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public boolean isExpireLogin() {
        return false;
    }

    @Override
    public boolean isSuccessful() {
        //业务码判断
        if ("0".equals(getCode())) {
            return true;
        }
        return false;
    }
}
