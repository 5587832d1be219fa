package style;

import android.text.Layout;

import com.zcs.sdk.print.PrnTextFont;
import com.zcs.sdk.print.PrnTextStyle;

/**
 * Stand-in for the ZCS SDK's text format (PrnStrFormat; vendor jar not available).
 */
public class PrintStyle {
    private PrnTextStyle style = PrnTextStyle.NORMAL;
    private PrnTextFont font = PrnTextFont.DEFAULT;
    private Layout.Alignment ali = Layout.Alignment.ALIGN_NORMAL;
    private float letterSpacing;
    private int textSize = 24;

    public void setStyle(PrnTextStyle style) {
        this.style = style;
    }

    public void setFont(PrnTextFont font) {
        this.font = font;
    }

    public void setAli(Layout.Alignment ali) {
        this.ali = ali;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public String toString() {
        return style + "/" + font + "/" + ali + "/" + textSize;
    }
}
