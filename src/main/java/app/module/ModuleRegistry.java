/*
 * Supplies a map of String-keyed i_2 entries and builds an h_2 from a HolderContext.
 */
package app.module;

import com.effective.android.anchors.h_2;
import com.effective.android.anchors.i_2;

import app.holder.HolderContext;

import java.util.Map;

public interface ModuleRegistry {
    Map<String, i_2> loadInto();

    h_2 createHolder(HolderContext context);
}
