/*
 * Starts the whole program signed in as the demo user through SignedInProgram, then checks two
 * lists. The first is the workbench's furniture task tab, reached by scrolling and tapping its tab
 * label. The second is the appointments screen, opened by a link whose cmd names the
 * "ordertomyshop" route. ProgramDriver.run advances the program between steps so that loads can
 * finish, and listed searches the fragment tree for the resumed page to count its rows.
 */
package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.telvivio.furniture.fragment.MemberScanCodeTask9Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import startprogram.ProgramDriver;
import startprogram.SignedInProgram;

/** The demo user's store (S001) from the program's start: its appointments, and its furniture tasks on the workbench's task tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DemoStoreListsTest {

    private ProgramDriver program;

    @After
    public void tearDown() {
        SignedInProgram.stop(program);
    }

    /** The number of rows the shown page of that class lists, or -1. */
    private static int listed(FragmentManager fm, Class<?> page, int listId) {
        for (Fragment f : fm.getFragments()) {
            // Searches depth first: a resumed fragment's children are checked before the fragment
            // itself, so a page nested in a host page is found. For example, if the workbench's
            // child tab holds 2 rows, the inner call returns 2 and the loop returns it without
            // testing the host.
            int n = f.isResumed() ? listed(f.getChildFragmentManager(), page, listId) : -1;
            if (n < 0 && page.isInstance(f) && f.isResumed() && f.getView() != null) {
                // Assumes the view with listId is an AbsBBSRecyclerView; the method yields -1
                // while its adapter is not yet the load-more adapter.
                Object adapter = ((AbsBBSRecyclerView<?, ?>) f.getView().findViewById(listId)).getRecyclerView().getAdapter();
                n = adapter instanceof KWRecyclerLoadMoreAdapter ? ((KWRecyclerLoadMoreAdapter<?>) adapter).getData().size() : -1;
            }
            if (n >= 0) {
                return n;
            }
        }
        return -1;
    }

    /** Scrolls the lists on screen to their ends, as a user does to reach the workbench's task tabs. */
    private static void scrollDown(View v) {
        // Moves every shown RecyclerView to its last position and recurses into all children, so
        // nested lists scroll too. A shown list must already have an adapter.
        if (v instanceof RecyclerView && v.isShown()) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scrollDown(((ViewGroup) v).getChildAt(i));
        }
    }

    @Test
    public void theDemoStoresAppointmentsAndFurnitureTasksAreListed() {
        program = SignedInProgram.start();
        Activity main = program.top();
        scrollDown(main.getWindow().getDecorView());
        program.run(500);
        // The tab label carries the count 2, the same number of rows expected in its list.
        ProgramDriver.withText(main.getWindow().getDecorView(), "扫码会员(2)").performClick();
        program.run(1000);
        assertEquals(2, listed(((FragmentActivity) main).getSupportFragmentManager(), MemberScanCodeTask9Fragment.class,
                com.telvivio.furniture.R.id.furniture_recyclerView));

        FragmentActivity orders = SignedInProgram.open(program, "https://app.example?cmd=ordertomyshop", MyOrderToStoreActivity.class);
        program.run(1000);
        assertEquals(2, listed(orders.getSupportFragmentManager(), AppointToStoreFragment.class, R.id.bbs_recyclerView));
    }
}
