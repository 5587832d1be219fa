/*
 * Opens the rich text editor with HTML in the "data" extra, checks that the field shows it as
 * plain text, appends to it and taps the view showing 完成. It then checks that the activity set
 * RESULT_OK and returned HTML that keeps a paragraph and a bold tag and reads back as the whole
 * edited text.
 */
package com.quarinex.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.eltalor.sample.RichEditorActivity;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The rich text editor the campaign screens open for a description. */
@RunWith(RobolectricTestRunner.class)
public class RichEditorTest {

    @Test
    public void editedDescriptionComesBackAsHtml() {
        // The route name must resolve to RichEditorActivity, so the intent built by hand below
        // matches the one the route table would start.
        assertEquals(RichEditorActivity.class, Router.getInstance().findDestination("decoration_rich_text_editor"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RichEditorActivity.class)
                .putExtra("data", "<p>新鲜<b>牛奶</b></p>").putExtra("title", "活动详情描述");
        ActivityController<RichEditorActivity> controller = Robolectric.buildActivity(RichEditorActivity.class, intent).setup();
        RichEditorActivity editor = controller.get();
        EditText text = editor.findViewById(com.eltalor.mricheditor.R.id.et_rich_editor);
        assertEquals("新鲜牛奶", text.getText().toString());
        text.append("，每日送达");

        ArrayList<View> done = new ArrayList<>();
        // The done button is found by its visible text rather than by an id; get(0) throws an
        // index error if no view shows that text.
        editor.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        String html = shadowOf(editor).getResultIntent().getStringExtra("data");
        assertTrue(html, html.startsWith("<p") && html.contains("<b>"));
        // Html.fromHtml drops the tags and trim removes the line breaks a closing paragraph leaves
        // behind, so only the plain words are compared.
        assertEquals("新鲜牛奶，每日送达", Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim());
        controller.pause().stop().destroy();
    }
}
