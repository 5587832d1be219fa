/*
 * Maps this module's two data-binding layouts to their binding classes, and answers tag and BR-id
 * lookups for the data binding runtime. A layout resource id is first turned into a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. The view's root tag must then match the expected
 * "layout/..._0" string before a binding is built. InnerLayoutIdLookup goes the other way, from
 * tag to resource id, and collectDependencies lists the mappers of other modules so that their
 * layouts can be resolved too.
 */
package com.quarinex.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.im.databinding.MsgBoxItemLayoutBindingImpl;
import com.quarinex.im.databinding.MsgBoxLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MSGBOXITEMLAYOUT = 1;

  private static final int LAYOUT_MSGBOXLAYOUT = 2;

  /**
   * Keys are R.layout ids and values are the local constants. SparseIntArray.get yields 0 for a
   * missing key, so the constants start at 1 and a result of 0 means the layout is not from this
   * module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarinex.im.R.layout.msg_box_item_layout, LAYOUT_MSGBOXITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarinex.im.R.layout.msg_box_layout, LAYOUT_MSGBOXLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module gives 0, which skips the block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the inflated root carries the layout name and variant. With no tag the method
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MSGBOXITEMLAYOUT: {
          // Only the "_0" variant is accepted. Any other tag on a layout that maps here raises
          // IllegalArgumentException rather than returning null.
          if ("layout/msg_box_item_layout_0".equals(tag)) {
            return new MsgBoxItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_box_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGBOXLAYOUT: {
          if ("layout/msg_box_layout_0".equals(tag)) {
            return new MsgBoxLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_box_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a non-null tag still falls through to
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same value that means "not found" in the layout lookup above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 18 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dralezo.unifystyle.DataBinderMapperImpl());
    result.add(new com.quarinex.album.DataBinderMapperImpl());
    result.add(new com.quarinex.basic.DataBinderMapperImpl());
    result.add(new com.quarinex.cms.config.DataBinderMapperImpl());
    result.add(new com.quarinex.common.DataBinderMapperImpl());
    result.add(new com.quarinex.component.DataBinderMapperImpl());
    result.add(new com.quarinex.fileupdownload.DataBinderMapperImpl());
    result.add(new com.quarinex.kibana.DataBinderMapperImpl());
    result.add(new com.quarinex.kidpush.DataBinderMapperImpl());
    result.add(new com.quarinex.kwmoduleshare.DataBinderMapperImpl());
    result.add(new com.quarinex.printer.DataBinderMapperImpl());
    result.add(new com.quarinex.router.DataBinderMapperImpl());
    result.add(new com.quarinex.scan.DataBinderMapperImpl());
    result.add(new com.quarinex.statistics.DataBinderMapperImpl());
    result.add(new com.quarinex.template.DataBinderMapperImpl());
    result.add(new com.quarinex.universalmedia.DataBinderMapperImpl());
    result.add(new com.daldenia.component.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Index 0 is "_all", the data binding id that stands for a change to every property.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/msg_box_item_layout_0", com.quarinex.im.R.layout.msg_box_item_layout);
      sKeys.put("layout/msg_box_layout_0", com.quarinex.im.R.layout.msg_box_layout);
    }

    private InnerLayoutIdLookup() {}
  }
}
