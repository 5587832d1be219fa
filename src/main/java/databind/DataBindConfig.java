/*
 * Collects a layout id and the values of the binding variables, which a screen applies to its
 * binding after inflating it.
 */
package databind;

import android.util.SparseArray;

/**
 * What a data-binding screen binds: its layout and the values of its binding variables (by the
 * variable ids of the binding classes), set on the binding once it is inflated.
 */
public class DataBindConfig {

    private final int layout;
    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindConfig(int layout) {
        this.layout = layout;
    }

    public int getLayout() {
        return layout;
    }

    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }

    /**
     * The first value stored for a variable id wins; a later call with the same id is ignored
     * unless the stored value is null. The method returns this for chaining, as in new
     * DataBindConfig(layout).addBindingParam(a, x).addBindingParam(b, y).
     */
    public DataBindConfig addBindingParam(int variableId, Object value) {
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, value);
        }
        return this;
    }
}
