/*
 * Maps the passenger app's layout resource ids to their binding classes and names two further
 * mappers for the caller to consult. getDataBinder turns a resource id into a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the "layout/<name>_0"
 * string for that layout, and constructs the matching binding. getLayoutId resolves tags back to
 * resource ids through PassengerLayoutIds, and convertBrIdToString names variable ids through
 * PassengerBrIds. collectDependencies supplies the base-adapters mapper and the core package's
 * mapper, which can cover layouts that this table does not. All tables are static, filled once and
 * only read afterwards.
 */
package com.belronex.passengerapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import passengerbinding.ActivityAddFavouriteFlowBinding;
import passengerbinding.ActivityAddPaymentMethodFlowBinding;
import passengerbinding.ActivityHistoryBinding;
import passengerbinding.ActivityManageCouponsFlowBinding;
import passengerbinding.ActivityManageFavouritesFlowBinding;
import passengerbinding.ActivityManagePaymentMethodsFlowBinding;
import passengerbinding.ActivityOnboardingBinding;
import passengerbinding.ActivityProfileBinding;
import passengerbinding.ActivityQuestionsFlowBinding;
import passengerbinding.ActivitySettingsBinding;
import passengerbinding.ActivityTipsBinding;
import passengerbinding.FragmentRendaTixBinding;
import passengerbinding.FragmentUserSettingsBinding;
import passengerbinding.GenericErrorBinding;
import passengerbinding.LayoutAddressListEmptyBinding;
import passengerbinding.ListItemFavouriteActionBinding;
import passengerbinding.ListItemFavouriteItemBinding;

/**
 * Handles seventeen layouts. An unregistered layout id makes getDataBinder return null and an
 * unregistered tag makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for absent keys, so 0 marks a
   * layout this mapper does not own. Each constant must be unique and must have a case in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYADDFAVOURITEFLOW = 1;

  private static final int LAYOUT_ACTIVITYADDPAYMENTMETHODFLOW = 2;

  private static final int LAYOUT_ACTIVITYHISTORY = 3;

  private static final int LAYOUT_ACTIVITYMANAGECOUPONSFLOW = 4;

  private static final int LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW = 5;

  private static final int LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW = 6;

  private static final int LAYOUT_ACTIVITYONBOARDING = 7;

  private static final int LAYOUT_ACTIVITYPROFILE = 8;

  private static final int LAYOUT_ACTIVITYQUESTIONSFLOW = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYTIPS = 11;

  private static final int LAYOUT_FRAGMENTCONFIRMFAVOURITE = 12;

  private static final int LAYOUT_FRAGMENTUSERSETTINGS = 13;

  private static final int LAYOUT_GENERICERROR = 14;

  private static final int LAYOUT_LAYOUTADDRESSLISTEMPTY = 15;

  private static final int LAYOUT_LISTITEMFAVOURITEACTION = 16;

  private static final int LAYOUT_LISTITEMFAVOURITEITEM = 17;

  /**
   * Capacity 17 equals the number of layouts put in the static block. Keys are resource ids and
   * values are the local constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // A layout missing here reads as 0 and gets null from getDataBinder, even if it has a
    // constant, a switch case and a PassengerLayoutIds entry. All four must be added together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_add_favourite_flow, LAYOUT_ACTIVITYADDFAVOURITEFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_add_payment_method_flow, LAYOUT_ACTIVITYADDPAYMENTMETHODFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_manage_coupons_flow, LAYOUT_ACTIVITYMANAGECOUPONSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_manage_favourites_flow, LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_manage_payment_methods_flow, LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_questions_flow, LAYOUT_ACTIVITYQUESTIONSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.activity_tips, LAYOUT_ACTIVITYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.fragment_confirm_favourite, LAYOUT_FRAGMENTCONFIRMFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.fragment_user_settings, LAYOUT_FRAGMENTUSERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.generic_error, LAYOUT_GENERICERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.layout_address_list_empty, LAYOUT_LAYOUTADDRESSLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.list_item_favourite_action, LAYOUT_LISTITEMFAVOURITEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.R.layout.list_item_favourite_item, LAYOUT_LISTITEMFAVOURITEITEM);
  }

  /**
   * A new list and new mapper instances are built on every call. The two entries are the androidx
   * base adapters mapper and the mapper in the core package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belronex.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: activity_history's resource id looks up to 3, and its root view must carry the tag
   * "layout/activity_history_0" to get an ActivityHistoryBinding. An id outside the table looks up
   * to 0, and null is returned without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 comes back for ids not registered here, which the > 0 test below treats as a miss.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so views inflated from other modules' layouts
      // do not need a tag to pass through.
      final Object tag = view.getTag();
      // A registered layout with an untagged root cannot be verified, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDFAVOURITEFLOW: {
          // equals runs on the literal, so a non-String tag just fails the comparison and falls
          // through to the IllegalArgumentException.
          if ("layout/activity_add_favourite_flow_0".equals(tag)) {
            return new ActivityAddFavouriteFlowBinding(component, view);
          }
          // A tag naming a different layout or suffix means the view does not come from this
          // layout, and the message includes the tag that was received.
          throw new IllegalArgumentException("The tag for activity_add_favourite_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPAYMENTMETHODFLOW: {
          if ("layout/activity_add_payment_method_flow_0".equals(tag)) {
            return new ActivityAddPaymentMethodFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_payment_method_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGECOUPONSFLOW: {
          if ("layout/activity_manage_coupons_flow_0".equals(tag)) {
            return new ActivityManageCouponsFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_coupons_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW: {
          if ("layout/activity_manage_favourites_flow_0".equals(tag)) {
            return new ActivityManageFavouritesFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_favourites_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW: {
          if ("layout/activity_manage_payment_methods_flow_0".equals(tag)) {
            return new ActivityManagePaymentMethodsFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_payment_methods_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONSFLOW: {
          if ("layout/activity_questions_flow_0".equals(tag)) {
            return new ActivityQuestionsFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_questions_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIPS: {
          if ("layout/activity_tips_0".equals(tag)) {
            return new ActivityTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMFAVOURITE: {
          if ("layout/fragment_confirm_favourite_0".equals(tag)) {
            // fragment_confirm_favourite is bound by FragmentRendaTixBinding, while the tag check
            // and the error message both use the layout's own name.
            return new FragmentRendaTixBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_favourite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSETTINGS: {
          if ("layout/fragment_user_settings_0".equals(tag)) {
            return new FragmentUserSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICERROR: {
          if ("layout/generic_error_0".equals(tag)) {
            return new GenericErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDRESSLISTEMPTY: {
          if ("layout/layout_address_list_empty_0".equals(tag)) {
            return new LayoutAddressListEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_address_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFAVOURITEACTION: {
          if ("layout/list_item_favourite_action_0".equals(tag)) {
            return new ListItemFavouriteActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_favourite_action is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFAVOURITEITEM: {
          if ("layout/list_item_favourite_item_0".equals(tag)) {
            return new ListItemFavouriteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_favourite_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP. Each registered case either
    // returns or throws before this point.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: "layout/activity_tips_0", for instance, resolves to
   * activity_tips's resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, matching the 0 returned for unknown tags.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = PassengerLayoutIds.layoutIdByName.get(tag);
    if (tmpVal == null) {
      return 0;
    }
    // The unboxing follows the null check, so an unknown tag can never cause a
    // NullPointerException here.
    return tmpVal;
  }

  /**
   * View-array variant. All paths return null, so none of these layouts gets a binding this way.
   * Apart from that, it only throws for a registered layout whose first view has a null tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Rejects null and empty arrays before views[0] is indexed.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      // An Object[] tag bypasses the null test. Either branch then falls through to the final
      // return null.
      if(!(tag instanceof Object[]))
      {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  /**
   * SparseArray.get returns null for ids missing from PassengerBrIds.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return PassengerBrIds.brIdNames.get(localId);
  }

  /**
   * The keys must match the tag literals in getDataBinder exactly, or a tag that passes one check
   * fails the other.
   */
  public static class PassengerLayoutIds {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(17);
    static {
      layoutIdByName.put("layout/activity_add_favourite_flow_0", com.heytaxi.passengerapp.R.layout.activity_add_favourite_flow);
      layoutIdByName.put("layout/activity_add_payment_method_flow_0", com.heytaxi.passengerapp.R.layout.activity_add_payment_method_flow);
      layoutIdByName.put("layout/activity_history_0", com.heytaxi.passengerapp.R.layout.activity_history);
      layoutIdByName.put("layout/activity_manage_coupons_flow_0", com.heytaxi.passengerapp.R.layout.activity_manage_coupons_flow);
      layoutIdByName.put("layout/activity_manage_favourites_flow_0", com.heytaxi.passengerapp.R.layout.activity_manage_favourites_flow);
      layoutIdByName.put("layout/activity_manage_payment_methods_flow_0", com.heytaxi.passengerapp.R.layout.activity_manage_payment_methods_flow);
      layoutIdByName.put("layout/activity_onboarding_0", com.heytaxi.passengerapp.R.layout.activity_onboarding);
      layoutIdByName.put("layout/activity_profile_0", com.heytaxi.passengerapp.R.layout.activity_profile);
      layoutIdByName.put("layout/activity_questions_flow_0", com.heytaxi.passengerapp.R.layout.activity_questions_flow);
      layoutIdByName.put("layout/activity_settings_0", com.heytaxi.passengerapp.R.layout.activity_settings);
      layoutIdByName.put("layout/activity_tips_0", com.heytaxi.passengerapp.R.layout.activity_tips);
      layoutIdByName.put("layout/fragment_confirm_favourite_0", com.heytaxi.passengerapp.R.layout.fragment_confirm_favourite);
      layoutIdByName.put("layout/fragment_user_settings_0", com.heytaxi.passengerapp.R.layout.fragment_user_settings);
      layoutIdByName.put("layout/generic_error_0", com.heytaxi.passengerapp.R.layout.generic_error);
      layoutIdByName.put("layout/layout_address_list_empty_0", com.heytaxi.passengerapp.R.layout.layout_address_list_empty);
      layoutIdByName.put("layout/list_item_favourite_action_0", com.heytaxi.passengerapp.R.layout.list_item_favourite_action);
      layoutIdByName.put("layout/list_item_favourite_item_0", com.heytaxi.passengerapp.R.layout.list_item_favourite_item);
    }
  }

  public static class PassengerBrIds {
    /**
     * Id 0 is "_all", and ids 1 and 2 name the state and viewModel variables. The capacity of 3
     * equals the entry count.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(3);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "state");
      brIdNames.put(2, "viewModel");
    }
  }
}
