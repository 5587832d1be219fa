/*
 * Butter Knife view binding for LSCommentActivity: the constructor looks up four required views by
 * id in the source view and stores them in the activity's fields, and unbind clears those fields
 * along with its own target. The one-argument constructor binds against the activity window's
 * decor view. A second unbind throws, because the first one nulls the target.
 */
package com.quarinex.comment.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.comment.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public class LSCommentActivity_ViewBinding implements Unbinder {
  private LSCommentActivity target;

  @UiThread
  public LSCommentActivity_ViewBinding(LSCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSCommentActivity_ViewBinding(LSCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // and the quoted field name is used in that error.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind reaches the check above.
    this.target = null;

    target.titleBarLayout = null;
    target.content = null;
    target.recyclerView = null;
    target.commit = null;
  }
}
