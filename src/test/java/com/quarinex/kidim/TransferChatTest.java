/*
 * Robolectric tests of transferring a customer-service chat with chat id "kf1".
 * openTransferScreen() starts the transfer screen through its static start() from a bare host and
 * keeps the controller for tearDown. A company is chosen in a separate picker activity, built from
 * the intent the transfer screen starts. A group is chosen in a dialog fragment attached to the
 * transfer screen. laidOut() sizes a RecyclerView so its rows exist to be clicked, and withText()
 * finds the title bar's complete button by its text. The chosen group is read back as an id such
 * as g11, either from the server or from the group label's tag.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kidim.bi.kfb.module.ChatKfSessionMsg;
import com.quarinex.kidim.ui.KWCompanySelectActivity;
import com.quarinex.kidim.ui.KWTransferChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import imcore.ChatServer;

/** Transferring a customer-service chat: pick a company, then one of its groups, then complete. */
@RunWith(RobolectricTestRunner.class)
public class TransferChatTest {

    /**
     * Holds the transfer screen so tearDown can destroy it.
     */
    private ActivityController<KWTransferChatActivity> controller;

    @Before
    public void setUp() {
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatTestSupport.signOut();
    }

    /**
     * Exact 720 by 1280 specs give the list a size in the headless test, and layout then creates
     * its rows; the argument is returned so calls can chain.
     */
    private static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return rows;
    }

    /**
     * Depth-first search that returns the view itself if it is a TextView whose text equals the
     * given text exactly, else the first match among its children in order, else null. A missing
     * button therefore makes the chained performClick throw.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private KWTransferChatActivity openTransferScreen() {
        // Only the chat id is set on the session; the server is later asked for the transfer group
        // stored under that id.
        ChatKfSessionMsg chat = new ChatKfSessionMsg();
        chat.setChatId("kf1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KWTransferChatActivity.start(host, chat);
        controller = Robolectric.buildActivity(KWTransferChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void chatIsTransferredToTheChosenCompanysGroup() {
        KWTransferChatActivity screen = openTransferScreen();

        // completing before choosing asks for the company
        withText(screen.findViewById(R.id.layout_titlebar), "完成").performClick();
        assertEquals("请选择公司", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.rl_kidim_company_select).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(KWCompanySelectActivity.class.getName(), pick.getComponent().getClassName());
        KWCompanySelectActivity companies = Robolectric.buildActivity(KWCompanySelectActivity.class, pick).setup().get();
        RecyclerView rows = laidOut((RecyclerView) companies.findViewById(R.id.rcv_kidim_company));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Clicking the first company finishes the picker, and the transfer screen shows that
        // company's name at once, without the test delivering any activity result.
        rows.getChildAt(0).performClick();
        assertTrue(companies.isFinishing());
        assertEquals("一号门店", ((TextView) screen.findViewById(R.id.tv_kidim_select_company)).getText().toString());

        screen.findViewById(R.id.rl_kidim_group_select).performClick();
        ShadowLooper.idleMainLooper();
        // The group dialog is taken as the first fragment in the support fragment manager, then
        // looked up again by its tag.
        DialogFragment groups = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(
                screen.getSupportFragmentManager().getFragments().get(0).getTag());
        assertNotNull(groups);
        // The dialog's views sit in its own window's decor view, not in the activity's view tree.
        View dialog = groups.getDialog().getWindow().getDecorView();
        RecyclerView groupRows = laidOut((RecyclerView) dialog.findViewById(R.id.rlv_kidim));
        assertEquals(2, groupRows.getAdapter().getItemCount());
        // A group is selected through the row's button view rather than the row itself; OK then
        // carries the choice back to the transfer screen.
        groupRows.getChildAt(0).findViewById(R.id.tv_kidim_item_buttom).performClick();
        dialog.findViewById(R.id.tv_kidim_ok).performClick();
        assertEquals("售前客服", ((TextView) screen.findViewById(R.id.tv_kidim_select_group)).getText().toString());

        withText(screen.findViewById(R.id.layout_titlebar), "完成").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("转接成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The server records g11, the first group of the first company, against chat kf1.
        assertEquals("g11", ChatServer.getInstance().getTransferGroup("kf1"));
    }

    @Test
    public void theGroupDialogReopenedAndConfirmedWithoutATapKeepsTheGroupPickedBefore() {
        KWTransferChatActivity screen = openTransferScreen();
        screen.findViewById(R.id.rl_kidim_company_select).performClick();
        KWCompanySelectActivity companies = Robolectric.buildActivity(KWCompanySelectActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        laidOut((RecyclerView) companies.findViewById(R.id.rcv_kidim_company)).getChildAt(0).performClick();

        screen.findViewById(R.id.rl_kidim_group_select).performClick();
        ShadowLooper.idleMainLooper();
        // Taking fragment 0 relies on the group dialog being the only fragment attached to the
        // screen.
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        // Picks the second group, which is shown as the after-sales group and whose id is g12.
        laidOut((RecyclerView) dialog.findViewById(R.id.rlv_kidim)).getChildAt(1).findViewById(R.id.tv_kidim_item_buttom).performClick();
        dialog.findViewById(R.id.tv_kidim_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("售后客服", ((TextView) screen.findViewById(R.id.tv_kidim_select_group)).getText().toString());

        // reopened on the group picked before, OK without a tap keeps that group
        screen.findViewById(R.id.rl_kidim_group_select).performClick();
        ShadowLooper.idleMainLooper();
        // Each opening makes a new dialog, so its decor view is fetched again.
        dialog = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.tv_kidim_ok).performClick();
        assertEquals("售后客服", ((TextView) screen.findViewById(R.id.tv_kidim_select_group)).getText().toString());
        // The chosen group's id is kept as the group label's tag, next to the name that label
        // shows.
        assertEquals("g12", screen.findViewById(R.id.tv_kidim_select_group).getTag());

        // another company's groups open with none of them preset
        screen.findViewById(R.id.rl_kidim_company_select).performClick();
        companies = Robolectric.buildActivity(KWCompanySelectActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // After the second company is chosen, its group list opens with no group preset, and
        // picking its first group gives g21.
        laidOut((RecyclerView) companies.findViewById(R.id.rcv_kidim_company)).getChildAt(1).performClick();
        screen.findViewById(R.id.rl_kidim_group_select).performClick();
        ShadowLooper.idleMainLooper();
        dialog = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        laidOut((RecyclerView) dialog.findViewById(R.id.rlv_kidim)).getChildAt(0).findViewById(R.id.tv_kidim_item_buttom).performClick();
        dialog.findViewById(R.id.tv_kidim_ok).performClick();
        assertEquals("g21", screen.findViewById(R.id.tv_kidim_select_group).getTag());
    }
}
