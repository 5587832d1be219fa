/*
 * Shows the voice assistant's text panel: a hint line, a recognized-speech line, a third line, an
 * animated search icon and a flipper of guide tips. Tips are loaded once in the constructor from
 * the CMS model returned by ButlerService, using first-use texts when ButlerPrefs reports the
 * first showing. Callers switch the display with showIdle, showListeningHint, showVoiceText,
 * startSearchAnimation and showRecognized.
 */
package com.quarinex.kwmoduleai.butler.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quarinex.kwmoduleai.R;
import com.quarinex.kwmoduleai.butler.ButlerService;
import settings.ButlerPrefs;

import java.util.ArrayList;
import java.util.List;

public class SpeakPanelView extends FrameLayout {

    private TextView line1View, line2View, line3View;
    private boolean finished;
    private ViewFlipper tipFlipper;
    private List<String> textList;
    private ImageView searchIcon;
    private AnimationDrawable searchAnimation;
    private int lastIndex;
    private int state;
    private int stateIdle = 0;
    private int stateListening = 1;
    private int stateResult = 2;


    public SpeakPanelView(@NonNull Context context) {
        this(context, null);
    }

    public SpeakPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        loadGuideTexts();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.butler_voice_speaking_text, this, true);
        line1View = findViewById(R.id.tv_line1);
        line2View = findViewById(R.id.tv_line2);
        line3View = findViewById(R.id.tv_line3);
        searchIcon = findViewById(R.id.iv_search);
        tipFlipper = findViewById(R.id.vf_recycle_tip);
        // The icon's background must be an AnimationDrawable, or this cast throws while the view
        // is built.
        searchAnimation = (AnimationDrawable) searchIcon.getBackground();
        line3View.setVisibility(View.INVISIBLE);
        textList = new ArrayList<>();
    }

    private void loadGuideTexts() {
        if (ButlerPrefs.getIsFirstShowButler()) {
            // With no CMS model, textList becomes null and line1 stays empty; on first use the
            // list holds one tip, so it never reaches the flipping threshold in showIdle.
            textList = (ButlerService.getTopFromCmsModel() == null) ? null : new ArrayList<String>();
            if (textList != null) {
                textList.add(ButlerService.getTopFromCmsModel().getFirstGuide4());
            }
            line1View.setText(ButlerService.getTopFromCmsModel() == null ? "" : ButlerService.getTopFromCmsModel().getFirstGuide3());
        } else {
            textList = (ButlerService.getTopFromCmsModel() == null) ? null : ButlerService.getTopFromCmsModel().markedWordsSecondText();
            line1View.setText(ButlerService.getTopFromCmsModel() == null ? "" : ButlerService.getTopFromCmsModel().markedWordsFirstText());
        }
        if (textList != null) {
            for (int i = 0; i < textList.size(); i++) {
                tipFlipper.addView(createTipView(textList.get(i)));
            }
        }
    }

    /**
     * 正在识别提示
     */
    public void showListeningHint() {
        // Clears earlier recognized text without changing line2's visibility and reveals the third
        // line, which starts INVISIBLE.
        line2View.setText("");
        line3View.setVisibility(View.VISIBLE);
        state = stateListening;
    }

    /**
     * 识别完成
     */
    public void showRecognized() {
        // Hides the icon and the third line so the recognized text stands alone, and freezes the
        // tips.
        searchIcon.setVisibility(GONE);
        searchAnimation.stop();
        line2View.setVisibility(View.VISIBLE);
        line3View.setVisibility(View.GONE);
        state = stateResult;
        tipFlipper.stopFlipping();
    }

    /**
     * 闲置状态
     */
    public void showIdle() {
        state = stateIdle;
        line1View.setVisibility(View.VISIBLE);
        line2View.setVisibility(GONE);
        tipFlipper.setVisibility(View.VISIBLE);
        // Flipping needs three or more tips; one or two stay static, and a null list skips it.
        if (textList != null && textList.size() > 2) {
            tipFlipper.startFlipping();
        }
    }

    public void showVoiceText(String text) {
        line1View.setVisibility(View.GONE);
        tipFlipper.setVisibility(View.GONE);
        line2View.setVisibility(View.VISIBLE);
        line2View.setText(text);
        tipFlipper.stopFlipping();
    }

    public String getVoiceText() {
        String content = null;
        // isShown needs line2 and every ancestor visible, so after showIdle sets it GONE this
        // returns null rather than stale text.
        if (line2View.isShown()) {
            content = line2View.getText().toString();
        }
        return content;
    }

    /**
     * 开始搜索动画
     */
    public void startSearchAnimation() {
        searchIcon.setVisibility(View.VISIBLE);
        searchAnimation.start();
    }

    /**
     * Help Text
     */
    private TextView createTipView(String content) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates against tipFlipper for its layout params without attaching; loadGuideTexts adds
        // the view.
        TextView view = (TextView) inflater.inflate(R.layout.butler_text_view, tipFlipper, false);
        view.setText(content);
        return view;
    }

    /**
     * 重置状态
     */
    public void reset() {
        finished = true;
        searchAnimation.stop();
        tipFlipper.stopFlipping();
        // loadGuideTexts runs only from the constructor, so the flipper stays empty for this
        // instance after this.
        tipFlipper.removeAllViews();
    }

}
