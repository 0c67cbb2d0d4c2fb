/*
 * Maps the app's data-bound layout resources to their binding classes, so the data binding library
 * can build a binding for an inflated view. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local key, and that key picks one switch branch. The
 * branch checks that the view's root tag equals the expected "layout/<name>_0" string before it
 * constructs the binding. The reverse direction, from tag string to resource id, goes through
 * InnerLayoutIdLookup, and variable ids are turned into names through InnerBrLookup. The tables
 * are static and filled once at class load, and they must stay in step with the switch whenever a
 * layout is added or removed. For a layout it does not know, the mapper returns null or 0, so a
 * caller can try other mappers, such as those listed by collectDependencies.
 */
package com.torterex.kewuyou.fast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.databinding.ActivityCameraBindingImpl;
import com.torterex.kewuyou.fast.databinding.ActivityChargeValueBindingImpl;
import com.torterex.kewuyou.fast.databinding.ActivityNewRetailBindingImpl;
import com.torterex.kewuyou.fast.databinding.ActivityOpenPlusVipactivityBindingImpl;
import com.torterex.kewuyou.fast.databinding.ActivityRetailPagingBindingImpl;
import com.torterex.kewuyou.fast.databinding.ActivityViplistDetailBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogAiRetailBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogAlertNetworkErrorBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogAlertNoticeOkBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogAlertPlaneBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogAlertPswCardBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogFullscreenQrcodeBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogOpenPlusBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogQuickCreatePro1BindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogReturnGoodsConfirmForOrderXBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogTextNoticeBindingImpl;
import com.torterex.kewuyou.fast.databinding.DialogWaitNoticeBindingImpl;
import com.torterex.kewuyou.fast.databinding.FragmentRetailProductPagingBindingImpl;
import com.torterex.kewuyou.fast.databinding.HomeTopBarBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemAiProductShowBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemHomeFucBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemHomeTopBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemNewRetailBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemNewShopCarBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemNrInputBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemPagingMcBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemPagingMcSonBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemPlusCoosBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemProductRetailAllBindingImpl;
import com.torterex.kewuyou.fast.databinding.ItemVipDetailsBindingImpl;
import com.torterex.kewuyou.fast.databinding.LayoutKeyboardV3BindingImpl;
import com.torterex.kewuyou.fast.databinding.LayoutKeyboardV3NumBindingImpl;
import com.torterex.kewuyou.fast.databinding.ViewKeyboradNumBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every lookup table is static, so any number of instances answer
 * every call the same way.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys run from 1 to 33 without gaps, in alphabetical order of the layout names. 0
   * is never used as a key because SparseIntArray.get returns 0 for a missing entry, and
   * getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYCAMERA = 1;

  private static final int LAYOUT_ACTIVITYCHARGEVALUE = 2;

  private static final int LAYOUT_ACTIVITYNEWRETAIL = 3;

  private static final int LAYOUT_ACTIVITYOPENPLUSVIPACTIVITY = 4;

  private static final int LAYOUT_ACTIVITYRETAILPAGING = 5;

  private static final int LAYOUT_ACTIVITYVIPLISTDETAIL = 6;

  private static final int LAYOUT_DIALOGAIRETAIL = 7;

  private static final int LAYOUT_DIALOGALERTNETWORKERROR = 8;

  private static final int LAYOUT_DIALOGALERTNOTICEOK = 9;

  private static final int LAYOUT_DIALOGALERTPLANE = 10;

  private static final int LAYOUT_DIALOGALERTPSWCARD = 11;

  private static final int LAYOUT_DIALOGFULLSCREENQRCODE = 12;

  private static final int LAYOUT_DIALOGOPENPLUS = 13;

  private static final int LAYOUT_DIALOGQUICKCREATEPRO1 = 14;

  private static final int LAYOUT_DIALOGRETURNGOODSCONFIRMFORORDERX = 15;

  private static final int LAYOUT_DIALOGTEXTNOTICE = 16;

  private static final int LAYOUT_DIALOGWAITNOTICE = 17;

  private static final int LAYOUT_FRAGMENTRETAILPRODUCTPAGING = 18;

  private static final int LAYOUT_HOMETOPBAR = 19;

  private static final int LAYOUT_ITEMAIPRODUCTSHOW = 20;

  private static final int LAYOUT_ITEMHOMEFUC = 21;

  private static final int LAYOUT_ITEMHOMETOP = 22;

  private static final int LAYOUT_ITEMNEWRETAIL = 23;

  private static final int LAYOUT_ITEMNEWSHOPCAR = 24;

  private static final int LAYOUT_ITEMNRINPUT = 25;

  private static final int LAYOUT_ITEMPAGINGMC = 26;

  private static final int LAYOUT_ITEMPAGINGMCSON = 27;

  private static final int LAYOUT_ITEMPLUSCOOS = 28;

  private static final int LAYOUT_ITEMPRODUCTRETAILALL = 29;

  private static final int LAYOUT_ITEMVIPDETAILS = 30;

  private static final int LAYOUT_LAYOUTKEYBOARDV3 = 31;

  private static final int LAYOUT_LAYOUTKEYBOARDV3NUM = 32;

  /**
   * The highest key, 33, equals the capacity given to both lookup tables. A new layout needs a new
   * constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, an entry in InnerLayoutIdLookup and a switch
   * branch, or one of the directions will not find it.
   */
  private static final int LAYOUT_VIEWKEYBORADNUM = 33;

  /**
   * Keyed by the R.layout resource id and valued by the local constant. The capacity of 33 gives
   * one slot per layout, so the array does not need to grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs a resource id with its local key. A layout left out of this block is never
    // reached by the switch even if it has a branch, because the lookup returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.activity_charge_value, LAYOUT_ACTIVITYCHARGEVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.activity_new_retail, LAYOUT_ACTIVITYNEWRETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.activity_open_plus_vipactivity, LAYOUT_ACTIVITYOPENPLUSVIPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.activity_retail_paging, LAYOUT_ACTIVITYRETAILPAGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.activity_viplist_detail, LAYOUT_ACTIVITYVIPLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_ai_retail, LAYOUT_DIALOGAIRETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_alert_network_error, LAYOUT_DIALOGALERTNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_alert_notice_ok, LAYOUT_DIALOGALERTNOTICEOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_alert_plane, LAYOUT_DIALOGALERTPLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_alert_psw_card, LAYOUT_DIALOGALERTPSWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_fullscreen_qrcode, LAYOUT_DIALOGFULLSCREENQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_open_plus, LAYOUT_DIALOGOPENPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_quick_create_pro1, LAYOUT_DIALOGQUICKCREATEPRO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_return_goods_confirm_for_order_x, LAYOUT_DIALOGRETURNGOODSCONFIRMFORORDERX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_text_notice, LAYOUT_DIALOGTEXTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.dialog_wait_notice, LAYOUT_DIALOGWAITNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.fragment_retail_product_paging, LAYOUT_FRAGMENTRETAILPRODUCTPAGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.home_top_bar, LAYOUT_HOMETOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_ai_product_show, LAYOUT_ITEMAIPRODUCTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_home_fuc, LAYOUT_ITEMHOMEFUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_home_top, LAYOUT_ITEMHOMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_new_retail, LAYOUT_ITEMNEWRETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_new_shop_car, LAYOUT_ITEMNEWSHOPCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_nr_input, LAYOUT_ITEMNRINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_paging_mc, LAYOUT_ITEMPAGINGMC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_paging_mc_son, LAYOUT_ITEMPAGINGMCSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_plus_coos, LAYOUT_ITEMPLUSCOOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_product_retail_all, LAYOUT_ITEMPRODUCTRETAILALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.item_vip_details, LAYOUT_ITEMVIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.layout_keyboard_v3, LAYOUT_LAYOUTKEYBOARDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.layout_keyboard_v3_num, LAYOUT_LAYOUTKEYBOARDV3NUM);
    // The last of 33 puts, matching the capacity given to the array and the highest local key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torterex.kewuyou.fast.R.layout.view_keyborad_num, LAYOUT_VIEWKEYBORADNUM);
  }

  /**
   * Builds the binding for a single root view in three steps: resource id to local key, tag check,
   * then construction. For example, R.layout.dialog_open_plus looks up to 13, the switch picks
   * LAYOUT_DIALOGOPENPLUS, and a view tagged "layout/dialog_open_plus_0" yields a
   * DialogOpenPlusBindingImpl, while any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table, including 0, comes back as the SparseIntArray
    // default of 0 and fails the test below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views from
      // other layouts are never inspected here.
      Object tag = view.getTag();
      // A known layout with an untagged root is treated as an error rather than falling through to
      // null. A missing tag raises RuntimeException, while a tag that is present but wrong raises
      // IllegalArgumentException in the branch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each branch accepts exactly one tag, the one ending in _0. Any other suffix for the same
      // layout is rejected by that branch's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAMERA: {
          // equals is called on the literal rather than on the tag, so a tag that is not a String
          // simply compares unequal and reaches the throw instead of failing with a cast error.
          if("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          // The received tag is put into the message, so a mismatch between the layout the caller
          // names and the view it passes can be seen in the stack trace.
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGEVALUE: {
          if("layout/activity_charge_value_0".equals(tag)) {
            return new ActivityChargeValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charge_value is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWRETAIL: {
          if("layout/activity_new_retail_0".equals(tag)) {
            return new ActivityNewRetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_retail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENPLUSVIPACTIVITY: {
          if("layout/activity_open_plus_vipactivity_0".equals(tag)) {
            return new ActivityOpenPlusVipactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_plus_vipactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETAILPAGING: {
          if("layout/activity_retail_paging_0".equals(tag)) {
            return new ActivityRetailPagingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_retail_paging is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPLISTDETAIL: {
          if("layout/activity_viplist_detail_0".equals(tag)) {
            return new ActivityViplistDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viplist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAIRETAIL: {
          if("layout/dialog_ai_retail_0".equals(tag)) {
            return new DialogAiRetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ai_retail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALERTNETWORKERROR: {
          if("layout/dialog_alert_network_error_0".equals(tag)) {
            return new DialogAlertNetworkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert_network_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALERTNOTICEOK: {
          if("layout/dialog_alert_notice_ok_0".equals(tag)) {
            return new DialogAlertNoticeOkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert_notice_ok is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALERTPLANE: {
          if("layout/dialog_alert_plane_0".equals(tag)) {
            return new DialogAlertPlaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert_plane is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALERTPSWCARD: {
          if("layout/dialog_alert_psw_card_0".equals(tag)) {
            return new DialogAlertPswCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert_psw_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFULLSCREENQRCODE: {
          if("layout/dialog_fullscreen_qrcode_0".equals(tag)) {
            return new DialogFullscreenQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fullscreen_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENPLUS: {
          if("layout/dialog_open_plus_0".equals(tag)) {
            return new DialogOpenPlusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_plus is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUICKCREATEPRO1: {
          if("layout/dialog_quick_create_pro1_0".equals(tag)) {
            return new DialogQuickCreatePro1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quick_create_pro1 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRETURNGOODSCONFIRMFORORDERX: {
          if("layout/dialog_return_goods_confirm_for_order_x_0".equals(tag)) {
            return new DialogReturnGoodsConfirmForOrderXBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_return_goods_confirm_for_order_x is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXTNOTICE: {
          if("layout/dialog_text_notice_0".equals(tag)) {
            return new DialogTextNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWAITNOTICE: {
          if("layout/dialog_wait_notice_0".equals(tag)) {
            return new DialogWaitNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wait_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETAILPRODUCTPAGING: {
          if("layout/fragment_retail_product_paging_0".equals(tag)) {
            return new FragmentRetailProductPagingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retail_product_paging is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETOPBAR: {
          if("layout/home_top_bar_0".equals(tag)) {
            return new HomeTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIPRODUCTSHOW: {
          if("layout/item_ai_product_show_0".equals(tag)) {
            return new ItemAiProductShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_product_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFUC: {
          if("layout/item_home_fuc_0".equals(tag)) {
            return new ItemHomeFucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_fuc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETOP: {
          if("layout/item_home_top_0".equals(tag)) {
            return new ItemHomeTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWRETAIL: {
          if("layout/item_new_retail_0".equals(tag)) {
            return new ItemNewRetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_retail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSHOPCAR: {
          if("layout/item_new_shop_car_0".equals(tag)) {
            return new ItemNewShopCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_shop_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNRINPUT: {
          if("layout/item_nr_input_0".equals(tag)) {
            return new ItemNrInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nr_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGINGMC: {
          if("layout/item_paging_mc_0".equals(tag)) {
            return new ItemPagingMcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paging_mc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGINGMCSON: {
          if("layout/item_paging_mc_son_0".equals(tag)) {
            return new ItemPagingMcSonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paging_mc_son is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLUSCOOS: {
          if("layout/item_plus_coos_0".equals(tag)) {
            return new ItemPlusCoosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plus_coos is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTRETAILALL: {
          if("layout/item_product_retail_all_0".equals(tag)) {
            return new ItemProductRetailAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_retail_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPDETAILS: {
          if("layout/item_vip_details_0".equals(tag)) {
            return new ItemVipDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKEYBOARDV3: {
          if("layout/layout_keyboard_v3_0".equals(tag)) {
            return new LayoutKeyboardV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_keyboard_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKEYBOARDV3NUM: {
          if("layout/layout_keyboard_v3_num_0".equals(tag)) {
            return new LayoutKeyboardV3NumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_keyboard_v3_num is invalid. Received: " + tag);
        }
        // The last branch. The switch has no default, but every key put into the table has a case,
        // so control leaves the switch only for a key added to the table without a branch.
        case  LAYOUT_VIEWKEYBORADNUM: {
          if("layout/view_keyborad_num_0".equals(tag)) {
            return new ViewKeyboradNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_keyborad_num is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in INTERNAL_LAYOUT_ID_LOOKUP. Returning null tells the
    // caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * Variant for a layout whose root is more than one view. No layout here has a branch for it, so
   * every path returns null except one: a known layout whose first view has no tag, which throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before views[0] is read, so an empty array does not raise an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for known and unknown layouts alike once the tag check has passed.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag such as "layout/item_home_top_0"
   * into R.layout.item_home_top by looking it up in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; an unmatched tag also ends in 0 below, so callers see the same
    // answer for both.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when the map held the key, so a missing entry gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 4 are known; any
   * other id gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for layouts that this class does not cover. A new list and new mapper
   * instances are built on each call, so callers that need them often should keep the result.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the AndroidX base adapters mapper; the other three come from packages
    // this app depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alibaba.retail.mobile.kits.functions.DataBinderMapperImpl());
    result.add(new org.ipps.base.DataBinderMapperImpl());
    result.add(new org.ipps.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id 0 maps to "_all", the name the data binding library uses for a change that covers every
   * property; ids 1 to 4 name single variables. "VM" and "vm" sit under separate ids, so lookups
   * are case-sensitive.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 fits the five entries. Ids are put in out of order, and SparseArray keeps
     * its keys sorted by itself.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(1, "VM");
      sKeys.put(2, "ViewK");
      sKeys.put(0, "_all");
      sKeys.put(3, "password");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Kept in its own nested class, so its HashMap is built the first time getLayoutId reads it
   * rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same 33 layouts as INTERNAL_LAYOUT_ID_LOOKUP in the other direction: the key is
     * the tag string that getDataBinder expects, and the value is the resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key must match, character for character, the literal that its switch branch compares
      // against. For example, "layout/activity_camera_0" is used both here and in the
      // LAYOUT_ACTIVITYCAMERA branch; if they differ, getLayoutId and getDataBinder disagree about
      // that layout.
      sKeys.put("layout/activity_camera_0", com.torterex.kewuyou.fast.R.layout.activity_camera);
      sKeys.put("layout/activity_charge_value_0", com.torterex.kewuyou.fast.R.layout.activity_charge_value);
      sKeys.put("layout/activity_new_retail_0", com.torterex.kewuyou.fast.R.layout.activity_new_retail);
      sKeys.put("layout/activity_open_plus_vipactivity_0", com.torterex.kewuyou.fast.R.layout.activity_open_plus_vipactivity);
      sKeys.put("layout/activity_retail_paging_0", com.torterex.kewuyou.fast.R.layout.activity_retail_paging);
      sKeys.put("layout/activity_viplist_detail_0", com.torterex.kewuyou.fast.R.layout.activity_viplist_detail);
      sKeys.put("layout/dialog_ai_retail_0", com.torterex.kewuyou.fast.R.layout.dialog_ai_retail);
      sKeys.put("layout/dialog_alert_network_error_0", com.torterex.kewuyou.fast.R.layout.dialog_alert_network_error);
      sKeys.put("layout/dialog_alert_notice_ok_0", com.torterex.kewuyou.fast.R.layout.dialog_alert_notice_ok);
      sKeys.put("layout/dialog_alert_plane_0", com.torterex.kewuyou.fast.R.layout.dialog_alert_plane);
      sKeys.put("layout/dialog_alert_psw_card_0", com.torterex.kewuyou.fast.R.layout.dialog_alert_psw_card);
      sKeys.put("layout/dialog_fullscreen_qrcode_0", com.torterex.kewuyou.fast.R.layout.dialog_fullscreen_qrcode);
      sKeys.put("layout/dialog_open_plus_0", com.torterex.kewuyou.fast.R.layout.dialog_open_plus);
      sKeys.put("layout/dialog_quick_create_pro1_0", com.torterex.kewuyou.fast.R.layout.dialog_quick_create_pro1);
      sKeys.put("layout/dialog_return_goods_confirm_for_order_x_0", com.torterex.kewuyou.fast.R.layout.dialog_return_goods_confirm_for_order_x);
      sKeys.put("layout/dialog_text_notice_0", com.torterex.kewuyou.fast.R.layout.dialog_text_notice);
      sKeys.put("layout/dialog_wait_notice_0", com.torterex.kewuyou.fast.R.layout.dialog_wait_notice);
      sKeys.put("layout/fragment_retail_product_paging_0", com.torterex.kewuyou.fast.R.layout.fragment_retail_product_paging);
      sKeys.put("layout/home_top_bar_0", com.torterex.kewuyou.fast.R.layout.home_top_bar);
      sKeys.put("layout/item_ai_product_show_0", com.torterex.kewuyou.fast.R.layout.item_ai_product_show);
      sKeys.put("layout/item_home_fuc_0", com.torterex.kewuyou.fast.R.layout.item_home_fuc);
      sKeys.put("layout/item_home_top_0", com.torterex.kewuyou.fast.R.layout.item_home_top);
      sKeys.put("layout/item_new_retail_0", com.torterex.kewuyou.fast.R.layout.item_new_retail);
      sKeys.put("layout/item_new_shop_car_0", com.torterex.kewuyou.fast.R.layout.item_new_shop_car);
      sKeys.put("layout/item_nr_input_0", com.torterex.kewuyou.fast.R.layout.item_nr_input);
      sKeys.put("layout/item_paging_mc_0", com.torterex.kewuyou.fast.R.layout.item_paging_mc);
      sKeys.put("layout/item_paging_mc_son_0", com.torterex.kewuyou.fast.R.layout.item_paging_mc_son);
      sKeys.put("layout/item_plus_coos_0", com.torterex.kewuyou.fast.R.layout.item_plus_coos);
      sKeys.put("layout/item_product_retail_all_0", com.torterex.kewuyou.fast.R.layout.item_product_retail_all);
      sKeys.put("layout/item_vip_details_0", com.torterex.kewuyou.fast.R.layout.item_vip_details);
      sKeys.put("layout/layout_keyboard_v3_0", com.torterex.kewuyou.fast.R.layout.layout_keyboard_v3);
      sKeys.put("layout/layout_keyboard_v3_num_0", com.torterex.kewuyou.fast.R.layout.layout_keyboard_v3_num);
      sKeys.put("layout/view_keyborad_num_0", com.torterex.kewuyou.fast.R.layout.view_keyborad_num);
    }
  }
}
