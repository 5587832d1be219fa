/*
 * This data-binding mapper has no layouts of its own: the tag table and the layout map are empty,
 * so both getDataBinder overloads always return null. Actual binding is left to the module mappers
 * returned by collectDependencies. getLayoutId and convertBrIdToString read the static LayoutIds
 * and BrIds tables, and return 0 or null for anything not listed.
 */
package com.quarinex.shell;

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
   * A positive value here would mean a layout needs a tag on its root view; the array is created
   * empty, so get returns 0 for every id and the tag check never throws.
   */
  private static final SparseIntArray tagRequiredIds;
  static  {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Throws only for layouts registered in tagRequiredIds whose root view has no tag; otherwise
    // null means this mapper binds nothing itself.
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 50 matches the fifty mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<>(50);
    // Each module's mapper is handed back so the data-binding framework can consult it for layouts
    // this mapper does not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dralezo.behaviortrack.DataBinderMapperImpl());
    result.add(new com.dralezo.networktools.DataBinderMapperImpl());
    result.add(new com.dralezo.unifystyle.DataBinderMapperImpl());
    result.add(new com.eltalor.mricheditor.DataBinderMapperImpl());
    result.add(new com.quarinex.album.DataBinderMapperImpl());
    result.add(new com.quarinex.appcashier.DataBinderMapperImpl());
    result.add(new com.quarinex.basic.DataBinderMapperImpl());
    result.add(new com.quarinex.cashier.DataBinderMapperImpl());
    result.add(new com.quarinex.cloudprinter.DataBinderMapperImpl());
    result.add(new com.quarinex.cms.config.DataBinderMapperImpl());
    result.add(new com.quarinex.cms4.DataBinderMapperImpl());
    result.add(new com.quarinex.comment.DataBinderMapperImpl());
    result.add(new com.quarinex.common.DataBinderMapperImpl());
    result.add(new com.quarinex.component.DataBinderMapperImpl());
    result.add(new com.quarinex.decoration.DataBinderMapperImpl());
    result.add(new com.quarinex.fileupdownload.DataBinderMapperImpl());
    result.add(new com.quarinex.home.DataBinderMapperImpl());
    result.add(new com.quarinex.im.DataBinderMapperImpl());
    result.add(new com.quarinex.kibana.DataBinderMapperImpl());
    result.add(new com.quarinex.kidpush.DataBinderMapperImpl());
    result.add(new com.quarinex.kwmoduleshare.DataBinderMapperImpl());
    result.add(new com.quarinex.login.DataBinderMapperImpl());
    result.add(new com.quarinex.lsgc.DataBinderMapperImpl());
    result.add(new com.quarinex.lsgc.order.DataBinderMapperImpl());
    result.add(new com.quarinex.main.DataBinderMapperImpl());
    result.add(new com.quarinex.material.DataBinderMapperImpl());
    result.add(new com.quarinex.mine.DataBinderMapperImpl());
    result.add(new com.quarinex.module_cms_miniapp.DataBinderMapperImpl());
    result.add(new com.quarinex.module_tool.DataBinderMapperImpl());
    result.add(new com.quarinex.pos.DataBinderMapperImpl());
    result.add(new com.quarinex.printer.DataBinderMapperImpl());
    result.add(new com.quarinex.pushspeak.DataBinderMapperImpl());
    result.add(new com.quarinex.router.DataBinderMapperImpl());
    result.add(new com.quarinex.scan.DataBinderMapperImpl());
    result.add(new com.quarinex.screen.DataBinderMapperImpl());
    result.add(new com.quarinex.setstore.DataBinderMapperImpl());
    result.add(new com.quarinex.statistics.DataBinderMapperImpl());
    result.add(new com.quarinex.template.DataBinderMapperImpl());
    result.add(new com.quarinex.universalmedia.DataBinderMapperImpl());
    result.add(new com.quarinex.workbench.DataBinderMapperImpl());
    result.add(new com.daldenia.app.activitybar.DataBinderMapperImpl());
    result.add(new com.daldenia.component.DataBinderMapperImpl());
    result.add(new com.daldenia.onlineops.DataBinderMapperImpl());
    result.add(new com.daldenia.printer.DataBinderMapperImpl());
    result.add(new com.telvivio.businessbase.DataBinderMapperImpl());
    result.add(new com.telvivio.furniture.DataBinderMapperImpl());
    result.add(new com.telvivio.model_offline_check.DataBinderMapperImpl());
    result.add(new com.umeng.message.lib.DataBinderMapperImpl());
    result.add(new com.yqritc.scalablevideoview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag name.
    if (tag == null) {
      return 0;
    }
    // Because the map is empty, every non-null tag also resolves to 0.
    Integer tmpInt = LayoutIds.layoutIdsByName.get(tag);
    return tmpInt == null ? 0 : tmpInt;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 are absent from brNames and yield null.
    String tmpStr = BrIds.brNames.get(localId);
    return tmpStr;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only the first view's tag is checked; a null or empty array skips the check and returns
    // null.
    if (views != null && views.length != 0 && tagRequiredIds.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Binding variable ids mapped to their names, for example 2 to mainVm and 4 to vm.
   */
  public static class BrIds {
    public static final SparseArray<String> brNames = new SparseArray<>(5);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "click");
      brNames.put(2, "mainVm");
      brNames.put(3, "name");
      brNames.put(4, "vm");
    }

    private BrIds() {
    }
  }

  /**
   * Layout tag to layout id table, empty here, which is why getLayoutId always ends at 0.
   */
  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(0);

    private LayoutIds() {
    }
  }
}
