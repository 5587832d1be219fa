/*
 * Text watchers that copy what is typed into one group buying field into the presenter's request
 * and, once a campaign is loaded, into its response as well. Each subclass only supplies the two
 * setters and whether empty text is ignored; CampaignFieldWatcher.afterTextChanged does the work
 * on every edit. Prices go through cents and counts through Integer.valueOf. The request and
 * response are read again from activity.getPresenter() on each edit, so the presenter must exist
 * before the first keystroke.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.quarinex.decoration.marketing.model.GroupBuyingRequest;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;

import java.math.BigDecimal;
import java.util.function.BiConsumer;

// The group buying copy screen's field watchers: each writes its field into the request, and into the
// loaded campaign when there is one.

/** Writes the typed text through its two setters; with keepOnEmpty, empty text keeps the value. */
class CampaignFieldWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;
    private final boolean keepOnEmpty;
    private final BiConsumer<GroupBuyingRequest, String> toRequest;
    private final BiConsumer<GroupBuyingResponse, String> toResponse;

    CampaignFieldWatcher(CopyBuyingActivity activity, boolean keepOnEmpty,
                         BiConsumer<GroupBuyingRequest, String> toRequest, BiConsumer<GroupBuyingResponse, String> toResponse) {
        // EmptyTextWatcher is an inner class of CopyBuyingActivity, so its constructor needs an
        // enclosing instance; the qualified activity.super() call supplies it.
        activity.super();
        this.activity = activity;
        this.keepOnEmpty = keepOnEmpty;
        this.toRequest = toRequest;
        this.toResponse = toResponse;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only watchers built with keepOnEmpty skip text here: empty text, or a lone "." after
        // trimming. BigDecimal and Integer.valueOf cannot parse either one, and the stored value
        // stays as it was until a parsable number is typed.
        if (keepOnEmpty && (TextUtils.isEmpty(s) || ".".equals(s.toString().trim()))) {
            return;
        }
        // The request is always written first. If a conversion throws on text it cannot parse, the
        // response is not touched on that edit.
        toRequest.accept(activity.getPresenter().getRequest(), s.toString());
        // A null response means no campaign was loaded, so only the request is filled.
        if (activity.getPresenter().getResponse() != null) {
            toResponse.accept(activity.getPresenter().getResponse(), s.toString());
        }
    }

    /**
     * The dot is moved two places and the rest is cut off: "19.9" becomes 1990, "19.999" becomes
     * 1999 (intValue truncates), and "5" becomes 500.
     */
    static int cents(String price) {
        return new BigDecimal(price.trim()).movePointRight(2).intValue();
    }
}

/** Writes the activity name. */
class ProductNameWatcher extends CampaignFieldWatcher {
    ProductNameWatcher(CopyBuyingActivity activity) {
        super(activity, false, GroupBuyingRequest::setGoods_name, GroupBuyingResponse::setGoods_name);
    }
}

/** Writes the original price in cents ("19.9" is 1990); empty text keeps the value. */
class GroupOriginalPriceWatcher extends CampaignFieldWatcher {
    GroupOriginalPriceWatcher(CopyBuyingActivity activity) {
        super(activity, true, (q, s) -> q.setOriginal_price(cents(s)), (r, s) -> r.setOriginal_price(cents(s)));
    }
}

/** Writes the group price in cents; empty text keeps the value. */
class GroupPriceWatcher extends CampaignFieldWatcher {
    GroupPriceWatcher(CopyBuyingActivity activity) {
        super(activity, true, (q, s) -> q.setFloor_price(cents(s)), (r, s) -> r.setFloor_price(cents(s)));
    }
}

/** Writes the number of goods on offer. */
class MaxQuantityWatcher extends CampaignFieldWatcher {
    MaxQuantityWatcher(CopyBuyingActivity activity) {
        // The request gets the count as an Integer, but the response setter receives the raw text
        // unconverted. The same pattern holds for the count watchers below.
        super(activity, true, (q, s) -> q.setGoods_stock(Integer.valueOf(s)), GroupBuyingResponse::setGoods_stock);
    }
}

/** Writes how many people make a group. */
class GroupSizeWatcher extends CampaignFieldWatcher {
    GroupSizeWatcher(CopyBuyingActivity activity) {
        super(activity, true, (q, s) -> q.setUser_num(Integer.valueOf(s)), GroupBuyingResponse::setUser_num);
    }
}

/** Writes the group purchase threshold (type 4). */
class GroupThresholdWatcher extends CampaignFieldWatcher {
    GroupThresholdWatcher(CopyBuyingActivity activity) {
        super(activity, true, (q, s) -> q.setFloor_goods_stock(Integer.valueOf(s)), GroupBuyingResponse::setFloor_goods_stock);
    }
}

/** Writes the group purchase ceiling (type 4). */
class GroupLimitWatcher extends CampaignFieldWatcher {
    GroupLimitWatcher(CopyBuyingActivity activity) {
        super(activity, true, (q, s) -> q.setCeiling_goods_stock(Integer.valueOf(s)), GroupBuyingResponse::setCeiling_goods_stock);
    }
}

/** Writes the most one person may buy. */
class PerPersonLimitWatcher extends CampaignFieldWatcher {
    PerPersonLimitWatcher(CopyBuyingActivity activity) {
        super(activity, true, (q, s) -> q.setUser_goods_limit(Integer.valueOf(s)), GroupBuyingResponse::setUser_goods_limit);
    }
}

/** Writes the preset number, kept with the per-person limit. */
class PerPersonLimitResetWatcher extends CampaignFieldWatcher {
    PerPersonLimitResetWatcher(CopyBuyingActivity activity) {
        super(activity, true, (q, s) -> q.setPreset_number(Integer.valueOf(s)), GroupBuyingResponse::setPreset_number);
    }
}

/** Writes the most one person may buy in a group purchase (type 4). */
class PerPersonMaxWatcher extends CampaignFieldWatcher {
    PerPersonMaxWatcher(CopyBuyingActivity activity) {
        // This watcher writes the same two fields as PerPersonLimitWatcher. If both are attached,
        // the field edited last decides the stored value.
        super(activity, true, (q, s) -> q.setUser_goods_limit(Integer.valueOf(s)), GroupBuyingResponse::setUser_goods_limit);
    }
}
