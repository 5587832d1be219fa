/*
 * Turns a JSON menu configuration into a row of equal-width text buttons, filtered by whether a
 * robot or a person is serving. setup stores the listener and the parsed items, and setIsRobot
 * switches the filter. Both rebuild the row through render, so the buttons always match the last
 * config and mode. A tap hands the item's fields to the listener: it takes the event path when the
 * item has a type and the click path otherwise.
 */
package com.quarinex.kidim.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer-service menu over the chat input: one button per configured menu item (JSON list of
 * {name, action, val, type, hint, robot}); robot items show while a robot serves, the others while
 * a person does.
 */
public class ChatCSMenuView extends LinearLayout {

    public interface ChatCSMenuListener {
        void onMenuClick(Context context, String action, String val);

        void onMenuEvent(String type, String hint, Map<String, String> extras);
    }

    /**
     * Parsed items in config order. render reads them again on each call, so they survive changes
     * of the robot filter.
     */
    private final List<JSONObject> items = new ArrayList<>();
    private ChatCSMenuListener listener;
    private boolean robot;

    public ChatCSMenuView(Context context) {
        this(context, null);
    }

    public ChatCSMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setup(String config, ChatCSMenuListener listener) {
        this.listener = listener;
        items.clear();
        // An empty or null config leaves no items, so render shows no buttons.
        if (!TextUtils.isEmpty(config)) {
            // If parsing throws, the items added before the exception stay, the rest are dropped,
            // and no error reaches the caller.
            try {
                JSONArray array = JSON.parseArray(config);
                for (int i = 0; i < array.size(); i++) {
                    items.add(array.getJSONObject(i));
                }
            } catch (Exception ignored) {
            }
        }
        render();
    }

    public void setIsRobot(boolean robot) {
        this.robot = robot;
        render();
    }

    /** How many menu items show now. */
    public int getMenuCount() {
        // Counts the buttons after the robot filter, so it can be 0 even with items configured,
        // for example when every item is robot-only while a person serves.
        return getChildCount();
    }

    private void render() {
        removeAllViews();
        for (final JSONObject item : items) {
            // getBooleanValue yields false for a missing key. An item without robot therefore
            // shows only while a person serves, and one with robot true shows only in robot mode.
            if (item.getBooleanValue("robot") != robot) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(item.getString("name"));
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while no listener is set.
                    if (listener == null) {
                        return;
                    }
                    String type = item.getString("type");
                    // A non-empty type takes precedence: action and val are then never sent, and
                    // extras carries only the item's name.
                    if (!TextUtils.isEmpty(type)) {
                        Map<String, String> extras = new HashMap<>();
                        extras.put("name", item.getString("name"));
                        listener.onMenuEvent(type, item.getString("hint"), extras);
                    } else {
                        listener.onMenuClick(getContext(), item.getString("action"), item.getString("val"));
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally, so three buttons each take a third.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
