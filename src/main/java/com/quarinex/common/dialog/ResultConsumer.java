/*
 * Handles each ExBaseEntity result for a LoadingTransformer. It hides loading progress when that
 * was requested. Then, if the entity reports an expired login, it asks the host activity to log in
 * again.
 */
package com.quarinex.common.dialog;

import com.quarinex.basic.network.bean.ExBaseEntity;

import io.reactivex.functions.Consumer;

import login.ReLoginHandler;

class ResultConsumer implements Consumer<ExBaseEntity> {

    public final LoadingTransformer transformer;

    public ResultConsumer(LoadingTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void accept(ExBaseEntity entity) throws Exception {
        if (transformer.fragment.isActivityAlive() && transformer.showLoading) {
            transformer.fragment.hideLoadingProgress();
        }
        // Re-login needs a live activity that implements ReLoginHandler; otherwise the expired
        // state is ignored here.
        if (entity.isExpireLogin() && transformer.fragment.isActivityAlive()
                && transformer.fragment.getActivity() instanceof ReLoginHandler) {
            ((ReLoginHandler) transformer.fragment.getActivity()).reLogin();
        }
    }
}
