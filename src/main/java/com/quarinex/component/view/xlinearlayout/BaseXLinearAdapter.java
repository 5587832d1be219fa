package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An {@link XLinearLayoutAdapter} whose rows are filled by {@link #bindView}, which is also told
 * whether the row is the last one (to hide its divider, for example).
 */
public abstract class BaseXLinearAdapter<T> extends XLinearLayoutAdapter<T> {

    public BaseXLinearAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent, boolean isLastItem);

    @Override
    public View getView(int position, View convertView, ViewGroup parent, boolean selected) {
        return bindView(position, convertView, parent, position == getCount() - 1);
    }
}
