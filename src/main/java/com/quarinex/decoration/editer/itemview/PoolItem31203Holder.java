/*
 * Shows a product pool row and lets the user replace its pool. A click registers this holder with
 * the contract view as the receiver of the pool choice, then routes to "poolView". The choice
 * comes back through notifyPoolItemUpdated, which copies the id and name into the bound model and
 * asks the view to refresh. setData must run before a choice arrives, because the update is
 * dropped while model is null.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.router.Router;

import editview.IProductPoolItemView;

/** A product pool field: the pool's name (or id); a click opens the pool search (route poolView), whose choice comes back here. */
public class PoolItem31203Holder extends EditRowHolder implements IProductPoolItemView {
    private final DecorationEditContract.View view;
    private PoolItem31203Model model;

    public PoolItem31203Holder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.view = view;
        // Set once, in the constructor. The click needs no model of its own because the result is
        // applied to whatever the model field holds when the choice comes back.
        itemView.setOnClickListener(v -> {
            view.setiProductPoolItemView(this);
            Router.getInstance().build("poolView").navigation((Activity) itemView.getContext());
        });
    }

    public void setData(PoolItem31203Model model) {
        this.model = model;
        label(model.getLabel());
        // Falls back to the id when the name is null or empty. For example, poolid "12" with
        // poolname "" shows "12".
        value(TextUtils.isEmpty(model.getPoolname()) ? model.getPoolid() : model.getPoolname());
    }

    @Override
    public void notifyPoolItemUpdated(PoolItem31203Model chosen) {
        // Ignored when nothing has been bound yet or when the search returned no choice.
        if (model != null && chosen != null) {
            model.setPoolid(chosen.getPoolid());
            model.setPoolname(chosen.getPoolname());
            // The view refreshes its data so that the row can show the new name or id.
            view.onDataRefresh();
        }
    }
}
