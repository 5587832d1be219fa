/*
 * Provides the data binding lookup for a module that registers no layouts of its own. Every table
 * here is empty apart from the single binding-resource name. Binder and layout lookups for other
 * layouts fall to the two mappers returned by collectDependencies, while this class answers with
 * null or 0.
 */
package com.daldenia.component.pda;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quarinex.component.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // tagRequiredIds holds no entries, so get returns its default 0 for any layoutId, and the
        // method returns null without inspecting the view.
        if(tagRequiredIds.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read; otherwise the same
        // empty-table lookup as the single-view overload applies.
        if(views != null && views.length != 0) {
            if(tagRequiredIds.get(layoutId) > 0) {
                if(views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and any tag missing from layoutIdMap both map to 0.
        if(tag == null) {
            return 0;
        } else {
            Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
            return tmpVal != null?tmpVal.intValue():0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids it does not store, so only id 0 yields a name,
        // "_all".
        String localVal = BrIds.brNameMap.get(localId);
        return localVal;
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);

        private LayoutIds() {
        }
    }

    public static class BrIds {
        public static final SparseArray<String> brNameMap = new SparseArray<String>(1);

        private BrIds() {
        }

        static {
            brNameMap.put(0, "_all");
        }
    }
}
