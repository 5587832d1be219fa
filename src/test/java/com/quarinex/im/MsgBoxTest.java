/*
 * Drives the message box through the router. Navigating the "biimmsgbox" cmd from a bare host
 * activity must start MsgBoxContainerActivity, whose list shows one row per message type with its
 * name, latest content and unread badge. Clicking a row starts MsgBoxDetailActivity with that type
 * in the "msgType" extra. Building that screen must mark every stored message of the type as read
 * in BackendData's "chat_msgbox" collection. setUp signs in with a token before each test, and
 * tearDown clears backend data, Rx plugin hooks and the login model so nothing leaks into the next
 * test.
 */
package com.quarinex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.im.activity.MsgBoxContainerActivity;
import com.quarinex.im.activity.MsgBoxDetailActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendData;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The message box ("biimmsgbox", opened from the tools screen) and the messages of one type
 * ("bimpubliclist") against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgBoxTest {

    @Before
    public void setUp() {
        // Signs in and sets the token "t-1" before any screen is built; tearDown undoes the login
        // by setting the login model to null.
        ImStandIn.signIn().setToken("t-1");
    }

    @After
    public void tearDown() {
        BackendData.reset();
        // Rx plugin hooks are reset so any scheduler hooks set while the test ran do not reach the
        // next test.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    @Test
    public void messageBoxListsEachTypeWithItsUnreadCount() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("biimmsgbox").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MsgBoxContainerActivity.class.getName(), next.getComponent().getClassName());

        MsgBoxContainerActivity box = Robolectric.buildActivity(MsgBoxContainerActivity.class, next).setup().get();
        // Runs the work posted to the main looper, such as the list's load results, before the
        // views are read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = box.findViewById(R.id.msg_box_list);
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without this fixed 720x1280 pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        View order = list.getChildAt(0);
        assertEquals("订单消息", ((TextView) order.findViewById(R.id.msg_box_item_name)).getText().toString());
        assertEquals("顾客取消了一笔订单", ((TextView) order.findViewById(R.id.msg_box_item_content)).getText().toString());
        assertEquals("2", ((TextView) order.findViewById(R.id.msg_box_item_unread)).getText().toString());
        // The second row's badge must be GONE, unlike the first row's count of 2.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.msg_box_item_unread).getVisibility());

        // a type opens its messages (bimpubliclist), which are then marked read
        order.performClick();
        Intent detail = shadowOf(box).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(MsgBoxDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("order", detail.getStringExtra("msgType"));
        MsgBoxDetailActivity messages = Robolectric.buildActivity(MsgBoxDetailActivity.class, detail).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, messages.getRecyclerAdapter().getItemCount());
        // Every stored message whose msgType is "order" must now carry readStatus 1; other types
        // are not checked.
        for (JsonElement e : BackendData.collection("chat_msgbox")) {
            JsonObject m = e.getAsJsonObject();
            if ("order".equals(m.get("msgType").getAsString())) {
                assertEquals(1, m.get("readStatus").getAsInt());
            }
        }
    }
}
