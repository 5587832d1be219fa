/*
 * Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): a
 * module's map from its binding layouts to its binding classes. The defaults answer "not this
 * module's layout", which is all a module without binding layouts needs.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, whose lookups here are abstract, this stub answers null, 0 and null by
 * default.
 */
public abstract class DataBinderMapper {

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /** The layout whose root carries this tag ("layout/<name>_0"), 0 if not this module's. */
    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the modules this one builds on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
