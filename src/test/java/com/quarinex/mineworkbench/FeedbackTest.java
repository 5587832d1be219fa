package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarinex.mine.presenter.LSSuggestionContract;
import com.quarinex.mine.presenter.LSSuggestionPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendData;

/** Feedback: an empty text is refused on the spot; a text is stored by the server and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    static class View2 extends StandIn.RecordingView implements LSSuggestionContract.View {
    }

    private View2 view;
    private LSSuggestionPresenter presenter;

    @Before
    public void setUp() {
        StandIn.start();
        view = new View2();
        presenter = new LSSuggestionPresenter();
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void sendsTheFeedbackAndCloses() {
        presenter.submitSuggestion("收银台打印太慢");

        assertTrue(view.calls.toString(), view.calls.contains("finish"));
        assertEquals("收银台打印太慢",
                BackendData.string(BackendData.collection("feedback").get(0).getAsJsonObject(), "feedback"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndNothingIsSent() {
        presenter.submitSuggestion("");

        assertEquals("[toast:您的意见对我们非常宝贵，请填写意见]", view.calls.toString());
        assertEquals(0, BackendData.collection("feedback").size());
    }
}
