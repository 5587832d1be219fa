/*
 * Runs the tag picker. setBundle seeds the ids the campaign already has. Each refresh reloads the
 * store's tags and ticks those ids plus whatever the user ticked in the rows shown before. commit
 * posts the ticked rows as an event and closes the screen. The chosen list holds the starting ids,
 * tags holds the rows now shown, and every refresh merges the two so ticks survive a reload or a
 * delete.
 */
package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.model.AddTagItem;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.model.TagItem;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;

/**
 * The service tag list: the store's tags (the campaign's tags ticked) and an "add" row; the ticked
 * ones (at most 10) go back to the campaign as a ChooseTagEvent; a tag can be deleted.
 */
public class TagListPresenter extends BaseRecyclerRefreshPresenter<TagListContract.View, Object> {
    /**
     * Ten ticked tags count as full; isSelectLimitReached reports this.
     */
    private static final int MAX_SELECTED = 10;
    private final MarketingApi api = ServiceFactory.create(MarketingApi.class);
    /**
     * Ids ticked when the screen opened; setBundle adds to it and deleteTag removes from it.
     */
    private final List<String> chosen = new ArrayList<>();
    /**
     * The tag rows from the last successful refresh, without the add row; their selected flags are
     * the current ticks.
     */
    private final List<TagItem> tags = new ArrayList<>();

    /** The campaign's tags ("tag_data"). */
    public void setBundle(Bundle bundle) {
        // A null bundle or a missing list leaves nothing ticked from the start.
        ArrayList<TagDataBean> data = bundle == null ? null : bundle.getParcelableArrayList("tag_data");
        if (data != null) {
            for (TagDataBean tag : data) {
                chosen.add(tag.getId());
            }
        }
    }

    @Override
    public void onCreate() {
        onRefresh();
    }

    @Override
    public void onRefresh(DataCallback<Object> callback) {
        addDisposable(api.listTags(MarketingApi.TAG_LIST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            if (e == null || !"0".equals(e.getCode()) || e.getContent() == null) {
                callback.onFail(e == null || TextUtils.isEmpty(e.getMsg()) ? "请求失败" : e.getMsg());
                return;
            }
            // Merges ticks before the rows are replaced: start from the opening ids, add each
            // shown tag that is ticked, and drop each shown one that is not. Example: chosen
            // [a,b], with a shown unticked and c shown ticked, gives [b,c].
            List<String> ticked = new ArrayList<>(chosen);
            for (TagItem tag : tags) {
                if (tag.isSelected() && !ticked.contains(tag.getId())) {
                    ticked.add(tag.getId());
                } else if (!tag.isSelected()) {
                    ticked.remove(tag.getId());
                }
            }
            // Cleared only after a good answer, so a failed refresh keeps the old rows and their
            // ticks.
            tags.clear();
            List<Object> rows = new ArrayList<>();
            for (TagItem tag : e.getContent().result) {
                // The new row objects take their tick from the merged ids; a tag missing from the
                // answer simply drops out.
                tag.setSelected(ticked.contains(tag.getId()));
                tags.add(tag);
                rows.add(tag);
            }
            // The add row always comes last, even when the store has no tags.
            rows.add(new AddTagItem());
            callback.onSuccess(rows);
        }, t -> callback.onError("网络异常，请稍后重试")));
    }

    @Override
    public void onLoadMore(DataCallback<Object> callback) {
        // All tags come in one refresh, so loading more never adds rows.
        callback.onSuccess(new ArrayList<>());
    }

    /**
     * Counts ticks in the shown rows and returns true from 10 on, so the screen can refuse an
     * eleventh.
     */
    public boolean isSelectLimitReached() {
        int count = 0;
        for (TagItem tag : tags) {
            count += tag.isSelected() ? 1 : 0;
        }
        return count >= MAX_SELECTED;
    }

    /** The ticked tags go back to the campaign. */
    public void commit() {
        // Only shown rows count, so a starting id whose tag is no longer listed is not sent back.
        ArrayList<TagDataBean> result = new ArrayList<>();
        for (TagItem tag : tags) {
            if (tag.isSelected()) {
                TagDataBean bean = new TagDataBean();
                bean.setId(tag.getId());
                bean.setName(tag.getTag_name());
                result.add(bean);
            }
        }
        // Posted before the screen closes, it carries the id and tag_name of each ticked row in
        // list order.
        EventBusHelper.post(new ChooseTagEvent(result));
        getView().finishActivity();
    }

    public void deleteTag(TagItem tag) {
        // Removed from the starting ids before the call, so it is no longer ticked through them
        // even if the delete fails.
        chosen.remove(tag.getId());
        addDisposable(api.deleteTag(MarketingApi.TAG_DELETE, tag.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            if (e != null && "0".equals(e.getCode())) {
                // A successful delete reloads the list, and the merge keeps the other ticks.
                onRefresh();
            } else {
                // A failure only shows a toast and leaves the list as it was.
                getView().showToast(e == null || TextUtils.isEmpty(e.getMsg()) ? "删除失败" : e.getMsg());
            }
        }, t -> getView().showToast("网络异常，请稍后重试")));
    }
}
