/*
 * Maps this module's one bound layout, print_setting_layout, between its layout id, its view tag
 * and its binding class, and maps variable ids 0 and 1 to their names. getDataBinder first turns
 * the platform layout id into a local constant, then checks the view's tag before building
 * PrintSettingLayoutBindingImpl.
 */
package com.quarinex.printer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.printer.databinding.PrintSettingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the printer module (print_setting_layout).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the check in
   * getDataBinder reads 0 as "not this module's layout".
   */
  private static final int LAYOUT_PRINTSETTINGLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_setting_layout, LAYOUT_PRINTSETTINGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A view of a known layout that has no tag cannot be bound.
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_PRINTSETTINGLAYOUT) {
        // The tag must match the one stored in the layout.
        if ("layout/print_setting_layout_0".equals(tag)) {
          return new PrintSettingLayoutBindingImpl(component, view);
        }
        // A tag belonging to any other layout or variant under this id ends in this exception, not
        // in null.
        throw new IllegalArgumentException("The tag for print_setting_layout is invalid. Received: " + tag);
      }
    }
    // Layout ids outside the lookup give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For every layout here, no binding is built from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses the tag check: "layout/print_setting_layout_0" gives R.layout.print_setting_layout,
    // and any other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>();
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/print_setting_layout_0", R.layout.print_setting_layout);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
