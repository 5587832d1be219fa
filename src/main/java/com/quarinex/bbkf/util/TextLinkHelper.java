/*
 * Scans a Spannable with a pattern and attaches a ClickableSpan to each match. A tap first offers
 * the matched text to the optional callback. Only when the callback is absent or returns false
 * does the opener act, browsing for web links or opening the dialer for numbers.
 */
package com.quarinex.bbkf.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tools.KwimRouter;

/** Makes web links and phone numbers in chat text tappable: a link opens, a number dials. */
public final class TextLinkHelper {
    /**
     * Seven or more digits in a row: 1234567 matches but 123456 does not.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d{7,}");

    private TextLinkHelper() {
    }

    /** True when the whole text is one web link. */
    public static boolean isLinkText(String text) {
        return !TextUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    public static void linkifyUrls(final Context context, Spannable text, ChatNavigationUtil.LinkClickCallback callback) {
        link(text, Patterns.WEB_URL, callback, new Opener() {
            @Override
            public void open(String target) {
                // A match without a scheme gets http prefixed; one that has a scheme opens as it
                // is.
                KwimRouter.open(context, target.contains("://") ? target : "http://" + target);
            }
        });
    }

    public static void linkifyNumbers(final Context context, Spannable text, ChatNavigationUtil.LinkClickCallback callback) {
        link(text, NUMBER, callback, new Opener() {
            @Override
            public void open(String target) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + target));
                // Needed because the context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    private interface Opener {
        void open(String target);
    }

    private static void link(Spannable text, Pattern pattern, final ChatNavigationUtil.LinkClickCallback callback,
                             final Opener opener) {
        if (text == null) {
            return;
        }
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            // Matches that overlap an existing clickable span are skipped, so running linkifyUrls
            // before linkifyNumbers keeps digits inside a link as part of that link.
            if (text.getSpans(m.start(), m.end(), ClickableSpan.class).length > 0) {
                continue;
            }
            final String target = m.group();
            // The span is exclusive at both ends, so text typed next to it does not join the link.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback == null || !callback.onLinkClick(target)) {
                        opener.open(target);
                    }
                }
            }, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
