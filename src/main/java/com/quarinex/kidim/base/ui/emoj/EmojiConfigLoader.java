/*
 * Turns a JSON string into an EmojiConfig with fastjson, using a single null result for every kind
 * of failure.
 */
package com.quarinex.kidim.base.ui.emoj;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidim.base.ui.emoj.bean.EmojiConfig;

/** Reads the emoji panel's config JSON; null when there is none or it is not a config. */
final class EmojiConfigLoader {
    private EmojiConfigLoader() {
    }

    static EmojiConfig load(String json) {
        // A quick shape check: an array such as "[...]" or plain text is rejected before parsing.
        if (TextUtils.isEmpty(json) || !json.trim().startsWith("{")) {
            return null;
        }
        try {
            return JSON.parseObject(json, EmojiConfig.class);
        } catch (Exception e) {
            // Malformed JSON also gives null, so callers handle one failure value.
            return null;
        }
    }
}
