/*
 * Binds EditorMenuFragment's formatting menu to a view tree in one constructor pass. Panel
 * containers, text labels and palette widgets are stored as fields on the fragment, and
 * thirty-four clickable views get debouncing listeners. Three of those call dedicated handlers,
 * while the other thirty-one all call onClickAction with the clicked view, so the fragment tells
 * bold, headings, alignment and the rest apart by that view. The listener views are kept privately
 * for unbind(), which must run only once; it nulls the fragment's fields and detaches every
 * listener.
 */
package com.eltalor.sample.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalor.mricheditor.R;
import com.eltalor.sample.widget.BoldPaletteView;
import com.eltalor.sample.widget.ColorPaletteView;
import com.eltalor.sample.widget.FontColorPaletteView;
import com.eltalor.sample.widget.FontSizePaletteView;
import com.eltalor.sample.widget.FormatAlignPaletteView;

public class EditorMenuFragment_ViewBinding implements Unbinder {
    private EditorMenuFragment target;

    /**
     * Every view that gets a listener below is kept here, 34 in all, so unbind() can detach it;
     * only the font-name label is also exposed as a fragment field.
     */
    private View viewFontName;
    private View viewFontSize;
    private View viewLineHeight;
    private View viewActionBold;
    private View viewActionItalic;
    private View viewActionUnderline;
    private View viewActionStrikethrough;
    private View viewJustifyLeft;
    private View viewJustifyLeft2;
    private View viewJustifyCenter;
    private View viewJustifyCenter2;
    private View viewJustifyRight;
    private View viewJustifyRight2;
    private View viewJustifyFull;
    private View viewSubscript;
    private View viewSuperscript;
    private View viewInsertNumbers;
    private View viewInsertBullets;
    private View viewIndent;
    private View viewOutdent;
    private View viewCodeView;
    private View viewBlockquote;
    private View viewCodeBlock;
    private View viewNormal;
    private View viewH1;
    private View viewH2;
    private View viewH3;
    private View viewH4;
    private View viewH5;
    private View viewH6;
    private View viewInsertImage;
    private View viewInsertLink;
    private View viewTable;
    private View viewLine;

    /**
     * source must contain every id referenced here. The first missing id or wrong-typed view
     * throws IllegalStateException, naming the field or method from the quoted string, and leaves
     * the fields assigned before it in place.
     */
    @UiThread
    public EditorMenuFragment_ViewBinding(final EditorMenuFragment target, View source) {
        this.target = target;

        View view;
        // The four ll panels are stored as plain View with no cast, so any view type at these ids
        // is accepted.
        target.llBold = Utils.findRequiredView(source, R.id.ll_text_bold, "field 'llBold'");
        target.llTextSize = Utils.findRequiredView(source, R.id.ll_text_size, "field 'llTextSize'");
        target.llTextColor = Utils.findRequiredView(source, R.id.ll_text_color, "field 'llTextColor'");
        target.llTextAlign = Utils.findRequiredView(source, R.id.ll_text_align, "field 'llTextAlign'");
        // tvFontSize gets no listener here; the font-size click is bound to ll_font_size below.
        target.tvFontSize = Utils.findRequiredViewAsType(source, R.id.tv_font_size, "field 'tvFontSize'", TextView.class);
        // The palette fields from here on are cast to the sample's own widget classes, so the
        // layout must put exactly those types, or subclasses, at each id.
        target.bpvBold = Utils.findRequiredViewAsType(source, R.id.bpv_bold, "field 'bpvBold'", BoldPaletteView.class);
        // One lookup serves both the tvFontName field and the font-family click handler; the
        // description string covers both uses, so a missing id names each of them.
        view = Utils.findRequiredView(source, R.id.tv_font_name, "field 'tvFontName' and method 'onClickFontFamily'");
        // castView checks the type of the view already found rather than searching again.
        target.tvFontName = Utils.castView(view, R.id.tv_font_name, "field 'tvFontName'", TextView.class);
        viewFontName = view;
        // All DebouncingOnClickListener instances share one enable flag, so a click on any of
        // these views is dropped until the re-enable post from the previous click has run on the
        // main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFontFamily();
            }
        });
        // tvFontSpacing is only stored; no click handler is bound to it here.
        target.tvFontSpacing = Utils.findRequiredViewAsType(source, R.id.tv_font_spacing, "field 'tvFontSpacing'", TextView.class);
        // Text color and highlight color are two instances of the same ColorPaletteView type at
        // different ids.
        target.cpvFontTextColor = Utils.findRequiredViewAsType(source, R.id.cpv_font_text_color, "field 'cpvFontTextColor'", ColorPaletteView.class);
        target.cpvHighlightColor = Utils.findRequiredViewAsType(source, R.id.cpv_highlight_color, "field 'cpvHighlightColor'", ColorPaletteView.class);
        target.fspvFontSize = Utils.findRequiredViewAsType(source, R.id.fspv_font_size, "field 'fspvFontSize'", FontSizePaletteView.class);
        target.fcpvFontColor = Utils.findRequiredViewAsType(source, R.id.fcpv_font_color, "field 'fcpvFontColor'", FontColorPaletteView.class);
        // jpvJustify is looked up under the fapv_align id, so renaming either side must keep that
        // pairing.
        target.jpvJustify = Utils.findRequiredViewAsType(source, R.id.fapv_align, "field 'jpvJustify'", FormatAlignPaletteView.class);
        // The font-size click target ll_font_size is a different id from the llTextSize field's
        // ll_text_size, so the field and this listener can refer to different views.
        view = Utils.findRequiredView(source, R.id.ll_font_size, "method 'onClickFontSize'");
        viewFontSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFontSize();
            }
        });
        // onClickFontSize and onClickLineHeight take no argument, unlike the shared handler used
        // from here down.
        view = Utils.findRequiredView(source, R.id.ll_line_height, "method 'onClickLineHeight'");
        viewLineHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLineHeight();
            }
        });
        // From here on every listener calls onClickAction with the clicked view v, so the fragment
        // must tell actions apart by that view; a new button needs both a binding here and
        // matching handling in onClickAction.
        view = Utils.findRequiredView(source, R.id.iv_action_bold, "method 'onClickAction'");
        viewActionBold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the view that received the click, the same object as viewActionBold.
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_italic, "method 'onClickAction'");
        viewActionItalic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_underline, "method 'onClickAction'");
        viewActionUnderline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_strikethrough, "method 'onClickAction'");
        viewActionStrikethrough = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // Left, center and right alignment each have two buttons, the ids ending in 2 being the
        // second of each pair, and both buttons of a pair reach the same handler with their own
        // view.
        view = Utils.findRequiredView(source, R.id.iv_action_justify_left, "method 'onClickAction'");
        viewJustifyLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_justify_left2, "method 'onClickAction'");
        viewJustifyLeft2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_justify_center, "method 'onClickAction'");
        viewJustifyCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_justify_center2, "method 'onClickAction'");
        viewJustifyCenter2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_justify_right, "method 'onClickAction'");
        viewJustifyRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_justify_right2, "method 'onClickAction'");
        viewJustifyRight2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // Full justify has only one button, unlike the three pairs above.
        view = Utils.findRequiredView(source, R.id.iv_action_justify_full, "method 'onClickAction'");
        viewJustifyFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_subscript, "method 'onClickAction'");
        viewSubscript = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // Subscript and superscript share the handler too, so whatever they do lives entirely in
        // onClickAction.
        view = Utils.findRequiredView(source, R.id.iv_action_superscript, "method 'onClickAction'");
        viewSuperscript = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // Numbered list, bullet list, indent and outdent follow the same pattern; each binding
        // differs only in its id and the field it stores.
        view = Utils.findRequiredView(source, R.id.iv_action_insert_numbers, "method 'onClickAction'");
        viewInsertNumbers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_insert_bullets, "method 'onClickAction'");
        viewInsertBullets = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_indent, "method 'onClickAction'");
        viewIndent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_outdent, "method 'onClickAction'");
        viewOutdent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // code_view, blockquote and code_block go through the same shared handler as the inline
        // styles above.
        view = Utils.findRequiredView(source, R.id.iv_action_code_view, "method 'onClickAction'");
        viewCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_blockquote, "method 'onClickAction'");
        viewBlockquote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_code_block, "method 'onClickAction'");
        viewCodeBlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // The paragraph-style rows, normal and h1 to h6, are ll ids rather than iv ids but are
        // handled the same way through onClickAction.
        view = Utils.findRequiredView(source, R.id.ll_normal, "method 'onClickAction'");
        viewNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_h1, "method 'onClickAction'");
        viewH1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_h2, "method 'onClickAction'");
        viewH2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_h3, "method 'onClickAction'");
        viewH3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_h4, "method 'onClickAction'");
        viewH4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_h5, "method 'onClickAction'");
        viewH5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // h6 closes the heading group; the shared handler receives ll_h1 through ll_h6 as six
        // separate views.
        view = Utils.findRequiredView(source, R.id.ll_h6, "method 'onClickAction'");
        viewH6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // Insert image, insert link and table go to onClickAction here, whereas RichEditorActivity
        // binds views with the same id names to dedicated handlers; each binding searches only
        // inside its own source tree.
        view = Utils.findRequiredView(source, R.id.iv_action_insert_image, "method 'onClickAction'");
        viewInsertImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_insert_link, "method 'onClickAction'");
        viewInsertLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_table, "method 'onClickAction'");
        viewTable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // iv_action_line is the last listener bound; its view is also the last one detached in
        // unbind().
        view = Utils.findRequiredView(source, R.id.iv_action_line, "method 'onClickAction'");
        viewLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first means a repeated call throws instead of reaching
        // setOnClickListener on view fields that are already null.
        EditorMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen fields the constructor assigned on the fragment are nulled, so fragment
        // code running after unbind() must not read them.
        target.llBold = null;
        target.llTextSize = null;
        target.llTextColor = null;
        target.llTextAlign = null;
        target.tvFontSize = null;
        target.bpvBold = null;
        // tvFontName refers to the same view as viewFontName; both references are dropped, the
        // field here and the listener holder below.
        target.tvFontName = null;
        target.tvFontSpacing = null;
        target.cpvFontTextColor = null;
        target.cpvHighlightColor = null;
        target.fspvFontSize = null;
        target.fcpvFontColor = null;
        target.jpvJustify = null;

        // Each listener captured the fragment as target, so detaching it is what stops the view
        // tree from keeping the fragment reachable; nulling the holder then releases the view from
        // this binding.
        viewFontName.setOnClickListener(null);
        viewFontName = null;
        viewFontSize.setOnClickListener(null);
        viewFontSize = null;
        viewLineHeight.setOnClickListener(null);
        viewLineHeight = null;
        viewActionBold.setOnClickListener(null);
        viewActionBold = null;
        viewActionItalic.setOnClickListener(null);
        viewActionItalic = null;
        viewActionUnderline.setOnClickListener(null);
        viewActionUnderline = null;
        viewActionStrikethrough.setOnClickListener(null);
        viewActionStrikethrough = null;
        // Both buttons of each alignment pair are detached; leaving one out would keep its
        // listener pointing at the fragment.
        viewJustifyLeft.setOnClickListener(null);
        viewJustifyLeft = null;
        viewJustifyLeft2.setOnClickListener(null);
        viewJustifyLeft2 = null;
        viewJustifyCenter.setOnClickListener(null);
        viewJustifyCenter = null;
        viewJustifyCenter2.setOnClickListener(null);
        viewJustifyCenter2 = null;
        viewJustifyRight.setOnClickListener(null);
        viewJustifyRight = null;
        viewJustifyRight2.setOnClickListener(null);
        viewJustifyRight2 = null;
        viewJustifyFull.setOnClickListener(null);
        viewJustifyFull = null;
        viewSubscript.setOnClickListener(null);
        viewSubscript = null;
        viewSuperscript.setOnClickListener(null);
        viewSuperscript = null;
        viewInsertNumbers.setOnClickListener(null);
        viewInsertNumbers = null;
        viewInsertBullets.setOnClickListener(null);
        viewInsertBullets = null;
        viewIndent.setOnClickListener(null);
        viewIndent = null;
        viewOutdent.setOnClickListener(null);
        viewOutdent = null;
        viewCodeView.setOnClickListener(null);
        viewCodeView = null;
        viewBlockquote.setOnClickListener(null);
        viewBlockquote = null;
        viewCodeBlock.setOnClickListener(null);
        viewCodeBlock = null;
        // The paragraph-style rows are detached in the same order they were bound.
        viewNormal.setOnClickListener(null);
        viewNormal = null;
        viewH1.setOnClickListener(null);
        viewH1 = null;
        viewH2.setOnClickListener(null);
        viewH2 = null;
        viewH3.setOnClickListener(null);
        viewH3 = null;
        viewH4.setOnClickListener(null);
        viewH4 = null;
        viewH5.setOnClickListener(null);
        viewH5 = null;
        viewH6.setOnClickListener(null);
        viewH6 = null;
        viewInsertImage.setOnClickListener(null);
        viewInsertImage = null;
        viewInsertLink.setOnClickListener(null);
        viewInsertLink = null;
        viewTable.setOnClickListener(null);
        viewTable = null;
        // The order of these pairs does not matter, but every listener view from the constructor
        // needs one; a missing pair leaves that view's listener attached.
        viewLine.setOnClickListener(null);
        viewLine = null;
    }
}
