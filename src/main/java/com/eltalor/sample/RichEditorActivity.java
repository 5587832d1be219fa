/*
 * Round-trips a description between HTML and an editable styled text. onCreate parses the incoming
 * HTML into the EditText. onClickGetHtml turns the EditText back into HTML and finishes with
 * RESULT_OK. The two conversions use different Html flags, one for parsing and one for writing.
 */
package com.eltalor.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltalor.mricheditor.R;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.titlebar.TitleBarTextAction;

import route.Route;

/**
 * The rich text editor the campaign screens open for a description: the "data" extra (HTML) is
 * edited as styled text under the "title" extra; "完成" answers the edited HTML as "data".
 */
@Route(path = "decoration_rich_text_editor")
public class RichEditorActivity extends KidBaseActivity {
    public TitleBarLayout titleBarLayout;
    public EditText editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rich_editor_activity);
        titleBarLayout = findViewById(R.id.title_bar);
        editor = findViewById(R.id.et_rich_editor);
        String title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to 编辑.
        TitleBarHelper.setupTitleBar(titleBarLayout, this, TextUtils.isEmpty(title) ? "编辑" : title);
        titleBarLayout.addAction(new TitleBarTextAction("完成") {
            @Override
            public void performAction(View view) {
                onClickGetHtml();
            }
        });
        String html = getIntent().getStringExtra("data");
        // Without data, or with an empty string, the editor starts empty.
        if (!TextUtils.isEmpty(html)) {
            // the paragraph's closing line breaks are not part of the text
            SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            // Removes '\n' characters from the end one at a time until the last character is text,
            // so input that parses to nothing but line breaks leaves the editor empty.
            while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                text.delete(text.length() - 1, text.length());
            }
            editor.setText(text);
        }
    }

    /** Answers the edited text as HTML ("data") and closes. */
    public void onClickGetHtml() {
        // TO_HTML_PARAGRAPH_LINES_CONSECUTIVE puts each line in its own paragraph element, and
        // trim drops the whitespace that Html.toHtml leaves at the end.
        String html = Html.toHtml(editor.getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim();
        setResult(Activity.RESULT_OK, new Intent().putExtra("data", html));
        finish();
    }
}
