/*
 * Binds the title bar, the image and the four text actions of a PosterShareActivity to its fields,
 * and sets them all to null again on unbind. Lookups go through the window decor view or an
 * explicit root, and each one fails at once if its id is absent.
 */
package com.quarinex.decoration.poster.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class PosterShareActivity_ViewBinding implements Unbinder {
    private PosterShareActivity target;

    @UiThread
    public PosterShareActivity_ViewBinding(PosterShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterShareActivity_ViewBinding(PosterShareActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description that appears in the exception message when the
        // view is missing or has the wrong type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'ivImg'", ImageView.class);
        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'tvWeixin'", TextView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'tvCircle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
        target.tvExit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'tvExit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterShareActivity target = this.target;
        // Throws on a second unbind, because the target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.ivImg = null;
        target.tvWeixin = null;
        target.tvCircle = null;
        target.tvSave = null;
        target.tvExit = null;
    }
}
