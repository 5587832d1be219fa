/*
 * Builds a minimal BSBaseActivity subclass under Robolectric and checks that after setup its
 * presenter is attached with the activity itself as view, and that it is detached once the
 * activity is destroyed.
 */
package com.quarinex.fwbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A screen gets its presenter attached when created and detached when destroyed. */
@RunWith(RobolectricTestRunner.class)
public class BSBaseActivityTest {

    public static class Screen extends BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>> {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public BSBasePresenterImpl<BSBaseView> createPresenter() {
            // A fresh presenter is made here, and the test reads the same instance back through
            // getPresenter.
            return new BSBasePresenterImpl<>();
        }
    }

    @Test
    public void presenterFollowsTheScreensLife() {
        // setup() runs create, start and resume, so the attachment checked below must have
        // happened somewhere in that sequence.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        BSBasePresenterImpl<BSBaseView> presenter = screen.getPresenter();
        assertTrue(presenter.isViewAttached());
        assertSame(screen, presenter.getView());
        // The presenter reference taken before destroy is what lets the test observe the detach
        // afterwards.
        controller.pause().stop().destroy();
        assertFalse(presenter.isViewAttached());
    }
}
