package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import java.math.BigDecimal;

// The group buying copy screen's field watchers: each writes its field into the request, and into the
// loaded campaign when there is one.

/** Writes the activity name. */
class ProductNameWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    ProductNameWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.getPresenter().getRequest().setGoods_name(s.toString());
        if (activity.getPresenter().getResponse() != null) {
            activity.getPresenter().getResponse().setGoods_name(s.toString());
        }
    }
}

/** Writes the original price in cents ("19.9" is 1990); empty text keeps the value. */
class GroupOriginalPriceWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    GroupOriginalPriceWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.getPresenter().getRequest().setOriginal_price(new BigDecimal(s.toString().trim()).movePointRight(2).intValue());
            if (activity.getPresenter().getResponse() != null) {
                activity.getPresenter().getResponse().setOriginal_price(new BigDecimal(s.toString().trim()).movePointRight(2).longValue());
            }
        }
    }
}

/** Writes the group price in cents; empty text keeps the value. */
class GroupPriceWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    GroupPriceWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.getPresenter().getRequest().setFloor_price(new BigDecimal(s.toString().trim()).movePointRight(2).intValue());
            if (activity.getPresenter().getResponse() != null) {
                activity.getPresenter().getResponse().setFloor_price(new BigDecimal(s.toString().trim()).movePointRight(2).longValue());
            }
        }
    }
}

/** Writes the number of goods on offer. */
class MaxQuantityWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    MaxQuantityWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.getPresenter().getRequest().setGoods_stock(Integer.valueOf(s.toString()));
            if (activity.getPresenter().getResponse() != null) {
                activity.getPresenter().getResponse().setGoods_stock(s.toString());
            }
        }
    }
}

/** Writes how many people make a group. */
class GroupSizeWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    GroupSizeWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.getPresenter().getRequest().setUser_num(Integer.valueOf(s.toString()));
            if (activity.getPresenter().getResponse() != null) {
                activity.getPresenter().getResponse().setUser_num(s.toString());
            }
        }
    }
}

/** Writes the group purchase threshold (type 4). */
class GroupThresholdWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    GroupThresholdWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.getPresenter().getRequest().setFloor_goods_stock(Integer.valueOf(s.toString()));
            if (activity.getPresenter().getResponse() != null) {
                activity.getPresenter().getResponse().setFloor_goods_stock(s.toString());
            }
        }
    }
}

/** Writes the group purchase ceiling (type 4). */
class GroupLimitWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    GroupLimitWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.getPresenter().getRequest().setCeiling_goods_stock(Integer.valueOf(s.toString()));
            if (activity.getPresenter().getResponse() != null) {
                activity.getPresenter().getResponse().setCeiling_goods_stock(s.toString());
            }
        }
    }
}

/** Writes the most one person may buy. */
class PerPersonLimitWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    PerPersonLimitWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.getPresenter().getRequest().setUser_goods_limit(Integer.valueOf(s.toString()));
            if (activity.getPresenter().getResponse() != null) {
                activity.getPresenter().getResponse().setUser_goods_limit(s.toString());
            }
        }
    }
}

/** Writes the preset number, kept with the per-person limit. */
class PerPersonLimitResetWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    PerPersonLimitResetWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.getPresenter().getRequest().setPreset_number(Integer.valueOf(s.toString()));
            if (activity.getPresenter().getResponse() != null) {
                activity.getPresenter().getResponse().setPreset_number(s.toString());
            }
        }
    }
}

/** Writes the most one person may buy in a group purchase (type 4). */
class PerPersonMaxWatcher extends CopyBuyingActivity.EmptyTextWatcher {
    private final CopyBuyingActivity activity;

    PerPersonMaxWatcher(CopyBuyingActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.getPresenter().getRequest().setUser_goods_limit(Integer.valueOf(s.toString()));
            if (activity.getPresenter().getResponse() != null) {
                activity.getPresenter().getResponse().setUser_goods_limit(s.toString());
            }
        }
    }
}
