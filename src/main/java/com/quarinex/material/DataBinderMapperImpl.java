/*
 * Data binding mapper for this module. It registers the mappers of the modules it depends on, and
 * it answers binding-variable and layout lookups from its own tables. Its layout tables are empty,
 * so both getDataBinder methods return null or throw, and it never creates a binding itself.
 */
package com.quarinex.material;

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
   * Created with no entries, so get returns 0 for every layout id and the tag checks below never
   * run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists one mapper per dependent module, and the capacity matches the 18 entries added.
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
  
  @Override
  public String convertBrIdToString(int id) {
    // Ids 0 to 2 map to the names in InnerBrLookup, and any other id yields null.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The tag check applies only to ids found in the internal table; with that table empty, the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every tag gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access below, so null or empty input returns null.
    if(views == null || views.length == 0) return null;
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Fixed id-to-name pairs that convertBrIdToString reads.
            sKeys.put(0, "_all");
            sKeys.put(1, "click");
            sKeys.put(2, "vm");
        }

        private InnerBrLookup() {
        }
    }


    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

        private InnerLayoutIdLookup() {
        }
    }

}
