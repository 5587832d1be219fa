/*
 * Maps this module's layout resources to their data-binding classes and back. getDataBinder turns
 * a resource id into a compact local id through LAYOUT_IDS_BY_LAYOUT_ID, checks the root view's
 * tag against the one expected string for that layout, and builds the matching binding.
 * getLayoutId does the reverse lookup from tag to resource id through LayoutTagMap.
 * collectDependencies lists the mappers of other modules, and convertBrIdToString names binding
 * variable ids through BrIdNames. The tables must agree: a layout missing from one of them makes a
 * lookup return null or 0.
 */
package com.quarinex.pos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.databinding.ItemCashierPaymentBindingImpl;
import com.quarinex.pos.databinding.ItemCashierPaymentChangeBindingImpl;
import com.quarinex.pos.databinding.PosCashierPaymentChangeLayoutBindingImpl;
import com.quarinex.pos.databinding.PosCashierPaymentLayoutBindingImpl;
import com.quarinex.pos.databinding.PosCombinationBatchItemLayoutBindingImpl;
import com.quarinex.pos.databinding.PosCombinationBatchLayoutBindingImpl;
import com.quarinex.pos.databinding.PosCommonBatchItemLayoutBindingImpl;
import com.quarinex.pos.databinding.PosCommonBatchLayoutBindingImpl;
import com.quarinex.pos.databinding.PosSaleCombinationBatchItemBindingImpl;
import com.quarinex.pos.databinding.PosSetting1LayoutBindingImpl;
import com.quarinex.pos.databinding.PosTicketTemplateSelectItemLayoutBindingImpl;
import com.quarinex.pos.databinding.PosTicketTemplateSelectLayoutBindingImpl;
import com.quarinex.pos.databinding.PosTicketTemplateSettingLayoutBindingImpl;
import com.quarinex.pos.databinding.PosVsChoiceCouponItemLayoutBindingImpl;
import com.quarinex.pos.databinding.PosVsChoiceCouponLayoutBindingImpl;
import com.quarinex.pos.databinding.PosWithholdingItemLayoutBindingImpl;
import com.quarinex.pos.databinding.PosWithholdingLayoutBindingImpl;
import com.quarinex.pos.databinding.PosWithholdingMemberViewBindingImpl;
import com.quarinex.pos.databinding.PosWithholdingRemarkDialogBindingImpl;
import com.quarinex.pos.databinding.PrintCountSettingDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 20 with no gaps and no zero. SparseIntArray.get yields 0 for an
   * unknown key, so 0 must stay free to mean a layout this mapper does not own.
   */
  private static final int ITEM_CASHIER_PAYMENT = 1;

  private static final int ITEM_CASHIER_PAYMENT_CHANGE = 2;

  private static final int POS_CASHIER_PAYMENT_CHANGE_LAYOUT = 3;

  private static final int POS_CASHIER_PAYMENT_LAYOUT = 4;

  private static final int POS_COMBINATION_BATCH_ITEM_LAYOUT = 5;

  private static final int POS_COMBINATION_BATCH_LAYOUT = 6;

  private static final int POS_COMMON_BATCH_ITEM_LAYOUT = 7;

  private static final int POS_COMMON_BATCH_LAYOUT = 8;

  private static final int POS_SALE_COMBINATION_BATCH_ITEM = 9;

  private static final int POS_SETTING1_LAYOUT = 10;

  private static final int POS_TICKET_TEMPLATE_SELECT_ITEM_LAYOUT = 11;

  private static final int POS_TICKET_TEMPLATE_SELECT_LAYOUT = 12;

  private static final int POS_TICKET_TEMPLATE_SETTING_LAYOUT = 13;

  private static final int POS_VS_CHOICE_COUPON_ITEM_LAYOUT = 14;

  private static final int POS_VS_CHOICE_COUPON_LAYOUT = 15;

  private static final int POS_WITHHOLDING_ITEM_LAYOUT = 16;

  private static final int POS_WITHHOLDING_LAYOUT = 17;

  private static final int POS_WITHHOLDING_MEMBER_VIEW = 18;

  private static final int POS_WITHHOLDING_REMARK_DIALOG = 19;

  /**
   * This is the highest local id. The two table capacities of 20 track this count, though a
   * capacity that is too low only makes a table grow; it does not cause a failure.
   */
  private static final int PRINT_COUNT_SETTING_DIALOG = 20;

  /**
   * Keys are R.layout resource ids and values are the local ids above; the initial capacity of 20
   * equals the number of entries put in the static block below.
   */
  private static final SparseIntArray LAYOUT_IDS_BY_LAYOUT_ID = new SparseIntArray(20);

  static {
    // This block fills the table once, when the class loads, before any getDataBinder call can
    // read it. Each resource id appears once, and a second put for the same id would replace the
    // earlier local id.
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.item_cashier_payment, ITEM_CASHIER_PAYMENT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.item_cashier_payment_change, ITEM_CASHIER_PAYMENT_CHANGE);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_cashier_payment_change_layout, POS_CASHIER_PAYMENT_CHANGE_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_cashier_payment_layout, POS_CASHIER_PAYMENT_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_combination_batch_item_layout, POS_COMBINATION_BATCH_ITEM_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_combination_batch_layout, POS_COMBINATION_BATCH_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_common_batch_item_layout, POS_COMMON_BATCH_ITEM_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_common_batch_layout, POS_COMMON_BATCH_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_sale_combination_batch_item, POS_SALE_COMBINATION_BATCH_ITEM);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_setting1_layout, POS_SETTING1_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_ticket_template_select_item_layout, POS_TICKET_TEMPLATE_SELECT_ITEM_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_ticket_template_select_layout, POS_TICKET_TEMPLATE_SELECT_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_ticket_template_setting_layout, POS_TICKET_TEMPLATE_SETTING_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_vs_choice_coupon_item_layout, POS_VS_CHOICE_COUPON_ITEM_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_vs_choice_coupon_layout, POS_VS_CHOICE_COUPON_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_withholding_item_layout, POS_WITHHOLDING_ITEM_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_withholding_layout, POS_WITHHOLDING_LAYOUT);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_withholding_member_view, POS_WITHHOLDING_MEMBER_VIEW);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.pos_withholding_remark_dialog, POS_WITHHOLDING_REMARK_DIALOG);
    LAYOUT_IDS_BY_LAYOUT_ID.put(com.quarinex.pos.R.layout.print_count_setting_dialog, PRINT_COUNT_SETTING_DIALOG);
  }

  /**
   * Returns a new list on each call holding 19 mappers, matching the ArrayList capacity, with the
   * androidx base adapters mapper first and the other libraries' mappers after it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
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
    result.add(new com.daldenia.component.pda.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in BrIdNames. Ids outside 0 to 4 give null, because SparseArray.get returns
   * null for a missing key; for example, 2 gives mainVm.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.BR_NAMES.get(localId);
  }

  /**
   * Resolves in two steps: resource id to local id, then local id to a binding class, and the
   * second step runs only when the view tag names that same layout. For example, a view from
   * pos_setting1_layout tagged layout/pos_setting1_layout_0 maps to local id 10 and gets a
   * PosSetting1LayoutBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 here, which skips every check and reaches the final return
    // null.
    int localizedLayoutId = LAYOUT_IDS_BY_LAYOUT_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, so untagged views of other modules
      // never throw here.
      final Object tag = view.getTag();
      if(tag == null) {
        // An owned layout without a tag cannot be matched to any case, so this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. A tag from another layout, or one with a suffix
      // other than _0, throws IllegalArgumentException showing the received tag, so the wrong
      // binding is never built.
      switch(localizedLayoutId) {
        // Local id 1. The expected tag is the layout name with layout/ in front and _0 after it,
        // and every case below follows the same pattern.
        case  ITEM_CASHIER_PAYMENT: {
          if("layout/item_cashier_payment_0".equals(tag)) {
            return new ItemCashierPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cashier_payment is invalid. Received: " + tag);
        }
        case  ITEM_CASHIER_PAYMENT_CHANGE: {
          if("layout/item_cashier_payment_change_0".equals(tag)) {
            return new ItemCashierPaymentChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cashier_payment_change is invalid. Received: " + tag);
        }
        case  POS_CASHIER_PAYMENT_CHANGE_LAYOUT: {
          if("layout/pos_cashier_payment_change_layout_0".equals(tag)) {
            return new PosCashierPaymentChangeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_cashier_payment_change_layout is invalid. Received: " + tag);
        }
        case  POS_CASHIER_PAYMENT_LAYOUT: {
          if("layout/pos_cashier_payment_layout_0".equals(tag)) {
            return new PosCashierPaymentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_cashier_payment_layout is invalid. Received: " + tag);
        }
        case  POS_COMBINATION_BATCH_ITEM_LAYOUT: {
          if("layout/pos_combination_batch_item_layout_0".equals(tag)) {
            return new PosCombinationBatchItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_combination_batch_item_layout is invalid. Received: " + tag);
        }
        case  POS_COMBINATION_BATCH_LAYOUT: {
          if("layout/pos_combination_batch_layout_0".equals(tag)) {
            return new PosCombinationBatchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_combination_batch_layout is invalid. Received: " + tag);
        }
        case  POS_COMMON_BATCH_ITEM_LAYOUT: {
          if("layout/pos_common_batch_item_layout_0".equals(tag)) {
            return new PosCommonBatchItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_common_batch_item_layout is invalid. Received: " + tag);
        }
        case  POS_COMMON_BATCH_LAYOUT: {
          if("layout/pos_common_batch_layout_0".equals(tag)) {
            return new PosCommonBatchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_common_batch_layout is invalid. Received: " + tag);
        }
        case  POS_SALE_COMBINATION_BATCH_ITEM: {
          if("layout/pos_sale_combination_batch_item_0".equals(tag)) {
            return new PosSaleCombinationBatchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_sale_combination_batch_item is invalid. Received: " + tag);
        }
        // Case labels are the named constants, so renumbering a constant keeps this switch and the
        // static table in step, as long as both refer to it by name.
        case  POS_SETTING1_LAYOUT: {
          if("layout/pos_setting1_layout_0".equals(tag)) {
            return new PosSetting1LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_setting1_layout is invalid. Received: " + tag);
        }
        case  POS_TICKET_TEMPLATE_SELECT_ITEM_LAYOUT: {
          if("layout/pos_ticket_template_select_item_layout_0".equals(tag)) {
            return new PosTicketTemplateSelectItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_ticket_template_select_item_layout is invalid. Received: " + tag);
        }
        case  POS_TICKET_TEMPLATE_SELECT_LAYOUT: {
          if("layout/pos_ticket_template_select_layout_0".equals(tag)) {
            return new PosTicketTemplateSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_ticket_template_select_layout is invalid. Received: " + tag);
        }
        case  POS_TICKET_TEMPLATE_SETTING_LAYOUT: {
          if("layout/pos_ticket_template_setting_layout_0".equals(tag)) {
            return new PosTicketTemplateSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_ticket_template_setting_layout is invalid. Received: " + tag);
        }
        case  POS_VS_CHOICE_COUPON_ITEM_LAYOUT: {
          if("layout/pos_vs_choice_coupon_item_layout_0".equals(tag)) {
            return new PosVsChoiceCouponItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_vs_choice_coupon_item_layout is invalid. Received: " + tag);
        }
        case  POS_VS_CHOICE_COUPON_LAYOUT: {
          if("layout/pos_vs_choice_coupon_layout_0".equals(tag)) {
            return new PosVsChoiceCouponLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_vs_choice_coupon_layout is invalid. Received: " + tag);
        }
        case  POS_WITHHOLDING_ITEM_LAYOUT: {
          if("layout/pos_withholding_item_layout_0".equals(tag)) {
            return new PosWithholdingItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_withholding_item_layout is invalid. Received: " + tag);
        }
        case  POS_WITHHOLDING_LAYOUT: {
          if("layout/pos_withholding_layout_0".equals(tag)) {
            return new PosWithholdingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_withholding_layout is invalid. Received: " + tag);
        }
        case  POS_WITHHOLDING_MEMBER_VIEW: {
          if("layout/pos_withholding_member_view_0".equals(tag)) {
            return new PosWithholdingMemberViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_withholding_member_view is invalid. Received: " + tag);
        }
        case  POS_WITHHOLDING_REMARK_DIALOG: {
          if("layout/pos_withholding_remark_dialog_0".equals(tag)) {
            return new PosWithholdingRemarkDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_withholding_remark_dialog is invalid. Received: " + tag);
        }
        // This is the last case. A local id present in the table but without a case here would
        // leave the switch and return null.
        case  PRINT_COUNT_SETTING_DIALOG: {
          if("layout/print_count_setting_dialog_0".equals(tag)) {
            return new PrintCountSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_count_setting_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the id. It is also the result for a known local id
    // that has no matching case.
    return null;
  }

  /**
   * Reverses getDataBinder's tag check by turning a tag string into its R.layout id. Null and
   * unknown tags both give 0, and the null check runs first so the map is never queried with null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.LAYOUT_IDS_BY_TAG.get(tag);
    // The value is unboxed only after the null test; unboxing a missing entry directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only the first view's tag is checked, and only for layouts this mapper owns. No case here
   * handles several root views, so every path returns null even when the tag is present, while an
   * untagged first view of an owned layout still throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS_BY_LAYOUT_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds the names of binding variable ids for convertBrIdToString, with ids 0 to 4 assigned in
   * ascending name order from _all to vm.
   */
  public static class BrIdNames {
    /**
     * The capacity of 5 matches the five puts below, which run once when the class loads.
     */
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(5);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "click");
      BR_NAMES.put(2, "mainVm");
      BR_NAMES.put(3, "name");
      BR_NAMES.put(4, "vm");
    }

    /**
     * The private constructor keeps this class a holder for its static table only.
     */
    private BrIdNames() {}
  }

  /**
   * Keys are the same tag strings getDataBinder compares against, and values are the R.layout ids.
   * A new layout needs its tag here as well as a constant, a put in LAYOUT_IDS_BY_LAYOUT_ID and a
   * case in the switch.
   */
  public static class LayoutTagMap {
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(20);

    static {
      // The 20 entries correspond one to one to the layouts in LAYOUT_IDS_BY_LAYOUT_ID, so the
      // tag-to-id and id-to-local-id tables cover the same set.
      LAYOUT_IDS_BY_TAG.put("layout/item_cashier_payment_0", com.quarinex.pos.R.layout.item_cashier_payment);
      LAYOUT_IDS_BY_TAG.put("layout/item_cashier_payment_change_0", com.quarinex.pos.R.layout.item_cashier_payment_change);
      LAYOUT_IDS_BY_TAG.put("layout/pos_cashier_payment_change_layout_0", com.quarinex.pos.R.layout.pos_cashier_payment_change_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_cashier_payment_layout_0", com.quarinex.pos.R.layout.pos_cashier_payment_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_combination_batch_item_layout_0", com.quarinex.pos.R.layout.pos_combination_batch_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_combination_batch_layout_0", com.quarinex.pos.R.layout.pos_combination_batch_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_common_batch_item_layout_0", com.quarinex.pos.R.layout.pos_common_batch_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_common_batch_layout_0", com.quarinex.pos.R.layout.pos_common_batch_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_sale_combination_batch_item_0", com.quarinex.pos.R.layout.pos_sale_combination_batch_item);
      LAYOUT_IDS_BY_TAG.put("layout/pos_setting1_layout_0", com.quarinex.pos.R.layout.pos_setting1_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_ticket_template_select_item_layout_0", com.quarinex.pos.R.layout.pos_ticket_template_select_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_ticket_template_select_layout_0", com.quarinex.pos.R.layout.pos_ticket_template_select_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_ticket_template_setting_layout_0", com.quarinex.pos.R.layout.pos_ticket_template_setting_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_vs_choice_coupon_item_layout_0", com.quarinex.pos.R.layout.pos_vs_choice_coupon_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_vs_choice_coupon_layout_0", com.quarinex.pos.R.layout.pos_vs_choice_coupon_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_withholding_item_layout_0", com.quarinex.pos.R.layout.pos_withholding_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_withholding_layout_0", com.quarinex.pos.R.layout.pos_withholding_layout);
      LAYOUT_IDS_BY_TAG.put("layout/pos_withholding_member_view_0", com.quarinex.pos.R.layout.pos_withholding_member_view);
      LAYOUT_IDS_BY_TAG.put("layout/pos_withholding_remark_dialog_0", com.quarinex.pos.R.layout.pos_withholding_remark_dialog);
      LAYOUT_IDS_BY_TAG.put("layout/print_count_setting_dialog_0", com.quarinex.pos.R.layout.print_count_setting_dialog);
    }

    private LayoutTagMap() {}
  }
}
