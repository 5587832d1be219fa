/*
 * Maps layouts and binding ids for this module's data binding, and points to the mappers of 24
 * other modules through collectDependencies. Both the tag-required table and the layout lookup are
 * empty. Because of that, getLayoutId returns 0 for every tag and both getDataBinder overloads
 * return null. Only the binding-id lookup holds data: three names at ids 0 to 2.
 */
package com.quarinex.mine;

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
  /**
   * The table has no entries, so get returns 0 for any layout id and the tag checks below never
   * throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 24 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dralezo.behaviortrack.DataBinderMapperImpl());
    result.add(new com.dralezo.unifystyle.DataBinderMapperImpl());
    result.add(new com.quarinex.album.DataBinderMapperImpl());
    result.add(new com.quarinex.basic.DataBinderMapperImpl());
    result.add(new com.quarinex.cloudprinter.DataBinderMapperImpl());
    result.add(new com.quarinex.cms.config.DataBinderMapperImpl());
    result.add(new com.quarinex.cms4.DataBinderMapperImpl());
    result.add(new com.quarinex.common.DataBinderMapperImpl());
    result.add(new com.quarinex.component.DataBinderMapperImpl());
    result.add(new com.quarinex.fileupdownload.DataBinderMapperImpl());
    result.add(new com.quarinex.kibana.DataBinderMapperImpl());
    result.add(new com.quarinex.kidpush.DataBinderMapperImpl());
    result.add(new com.quarinex.kwmoduleshare.DataBinderMapperImpl());
    result.add(new com.quarinex.printer.DataBinderMapperImpl());
    result.add(new com.quarinex.pushspeak.DataBinderMapperImpl());
    result.add(new com.quarinex.router.DataBinderMapperImpl());
    result.add(new com.quarinex.scan.DataBinderMapperImpl());
    result.add(new com.quarinex.statistics.DataBinderMapperImpl());
    result.add(new com.quarinex.template.DataBinderMapperImpl());
    result.add(new com.quarinex.universalmedia.DataBinderMapperImpl());
    result.add(new com.daldenia.app.developer.DataBinderMapperImpl());
    result.add(new com.daldenia.component.DataBinderMapperImpl());
    result.add(new com.daldenia.printer.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that is not present; for example, id 1 gives "click"
    // and id 3 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Even when this check passes, no binding is built, because this mapper knows no layouts.
    if(tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, meaning no layout, before the map is read.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns early, so views[0] below is never read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }

  /**
   * These three ids are the only ones convertBrIdToString can name.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }

    private InnerBrLookup() {
    }
  }
}
