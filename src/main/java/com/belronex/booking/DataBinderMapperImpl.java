/*
 * Maps the booking module's layout resource ids to binding classes, so a binding object can be
 * built for a view inflated from one of those layouts. A resource id is first turned into a small
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that constant then checks the root
 * view's tag against the expected "layout/<name>_0" string before it constructs the binding.
 * getLayoutId runs the reverse lookup, from tag string to resource id, through BookingLayoutIds,
 * and convertBrIdToString names binding-variable ids through BookingBrIds. All three tables are
 * filled once, when the class is initialised, and are only read after that.
 */
package com.belronex.booking;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bookingbinding.ActivityBookingBinding;
import bookingbinding.FragmentAddressBinding;
import bookingbinding.FragmentAssigningDriverBinding;
import bookingbinding.FragmentDriverDetailsBinding;
import bookingbinding.FragmentOfferBinding;
import bookingbinding.FragmentPairingCodeValidationBinding;
import bookingbinding.FragmentPairingFinalizationBinding;
import bookingbinding.FragmentPairingInfoSelectionBinding;
import bookingbinding.FragmentPaymentAuthorizationBinding;
import bookingbinding.FragmentPendingRideTrackingBinding;
import bookingbinding.FragmentPickupAddressBinding;
import bookingbinding.FragmentWaitingConfirmationBinding;
import bookingbinding.LayoutDriverVehicleInfoBookingBinding;
import bookingbinding.LayoutEmptyBinding;
import bookingbinding.ListItemPairingInfoSuggestionsBinding;

/**
 * Knows only the fifteen layouts registered below. Any other layout id makes getDataBinder return
 * null and any other tag makes getLayoutId return 0, so the caller can try other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not one of ours". Each value must be unique and must match exactly one case in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYBOOKING = 1;

  private static final int LAYOUT_FRAGMENTADDRESS = 2;

  private static final int LAYOUT_FRAGMENTASSIGNINGDRIVER = 3;

  private static final int LAYOUT_FRAGMENTDRIVERDETAILS = 4;

  private static final int LAYOUT_FRAGMENTOFFER = 5;

  private static final int LAYOUT_FRAGMENTPAIRINGCODEVALIDATION = 6;

  private static final int LAYOUT_FRAGMENTPAIRINGFINALIZATION = 7;

  private static final int LAYOUT_FRAGMENTPAIRINGINFOSELECTION = 8;

  private static final int LAYOUT_FRAGMENTPAYMENTAUTHORIZATION = 9;

  private static final int LAYOUT_FRAGMENTPENDINGRIDETRACKING = 10;

  private static final int LAYOUT_FRAGMENTPICKUPADDRESS = 11;

  private static final int LAYOUT_FRAGMENTWAITINGCONFIRMATION = 12;

  private static final int LAYOUT_LAYOUTDRIVERVEHICLEINFOBOOKING = 13;

  private static final int LAYOUT_LAYOUTEMPTY = 14;

  private static final int LAYOUT_LISTITEMPAIRINGINFOSUGGESTIONS = 15;

  /**
   * Keyed by layout resource id and valued by the local constants above. The initial capacity of
   * 15 equals the number of entries the static block puts in.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // The order of registration does not affect lookup. A new layout needs four things: an entry
    // here, a constant, a switch case and a BookingLayoutIds entry. Without the entry here its id
    // reads as 0 and getDataBinder returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.activity_booking, LAYOUT_ACTIVITYBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_address, LAYOUT_FRAGMENTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_assigning_driver, LAYOUT_FRAGMENTASSIGNINGDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_driver_details, LAYOUT_FRAGMENTDRIVERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_offer, LAYOUT_FRAGMENTOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_pairing_code_validation, LAYOUT_FRAGMENTPAIRINGCODEVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_pairing_finalization, LAYOUT_FRAGMENTPAIRINGFINALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_pairing_info_selection, LAYOUT_FRAGMENTPAIRINGINFOSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_payment_authorization, LAYOUT_FRAGMENTPAYMENTAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_pending_ride_tracking, LAYOUT_FRAGMENTPENDINGRIDETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_pickup_address, LAYOUT_FRAGMENTPICKUPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.fragment_waiting_confirmation, LAYOUT_FRAGMENTWAITINGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.layout_driver_vehicle_info_booking, LAYOUT_LAYOUTDRIVERVEHICLEINFOBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytaxi.passengerapp.booking.R.layout.list_item_pairing_info_suggestions, LAYOUT_LISTITEMPAIRINGINFOSUGGESTIONS);
  }

  /**
   * An empty list means this mapper names no other mappers for the caller to consult.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Example: for activity_booking's resource id the lookup gives 1, the root tag must equal
   * "layout/activity_booking_0", and an ActivityBookingBinding is returned. For an id outside the
   * table the lookup gives 0, and the method returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get yields 0 for ids not in the table, and the > 0 test below treats that as a miss.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered here, so views from layouts
      // this mapper does not know are never required to carry a tag.
      final Object tag = view.getTag();
      // A registered layout whose root carries no tag cannot be matched to a binding, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKING: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the IllegalArgumentException rather than a ClassCastException.
          if ("layout/activity_booking_0".equals(tag)) {
            return new ActivityBookingBinding(component, view);
          }
          // Any other tag, such as one naming a different layout or a different suffix, means the
          // view was not inflated from this layout. The received tag goes into the message to help
          // diagnosis.
          throw new IllegalArgumentException("The tag for activity_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESS: {
          if ("layout/fragment_address_0".equals(tag)) {
            return new FragmentAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNINGDRIVER: {
          if ("layout/fragment_assigning_driver_0".equals(tag)) {
            return new FragmentAssigningDriverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assigning_driver is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVERDETAILS: {
          if ("layout/fragment_driver_details_0".equals(tag)) {
            return new FragmentDriverDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFER: {
          if ("layout/fragment_offer_0".equals(tag)) {
            return new FragmentOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRINGCODEVALIDATION: {
          if ("layout/fragment_pairing_code_validation_0".equals(tag)) {
            return new FragmentPairingCodeValidationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing_code_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRINGFINALIZATION: {
          if ("layout/fragment_pairing_finalization_0".equals(tag)) {
            return new FragmentPairingFinalizationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing_finalization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRINGINFOSELECTION: {
          if ("layout/fragment_pairing_info_selection_0".equals(tag)) {
            return new FragmentPairingInfoSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing_info_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTAUTHORIZATION: {
          if ("layout/fragment_payment_authorization_0".equals(tag)) {
            return new FragmentPaymentAuthorizationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPENDINGRIDETRACKING: {
          if ("layout/fragment_pending_ride_tracking_0".equals(tag)) {
            return new FragmentPendingRideTrackingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pending_ride_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKUPADDRESS: {
          if ("layout/fragment_pickup_address_0".equals(tag)) {
            return new FragmentPickupAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pickup_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAITINGCONFIRMATION: {
          if ("layout/fragment_waiting_confirmation_0".equals(tag)) {
            return new FragmentWaitingConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waiting_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRIVERVEHICLEINFOBOOKING: {
          if ("layout/layout_driver_vehicle_info_booking_0".equals(tag)) {
            return new LayoutDriverVehicleInfoBookingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_driver_vehicle_info_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAIRINGINFOSUGGESTIONS: {
          if ("layout/list_item_pairing_info_suggestions_0".equals(tag)) {
            return new ListItemPairingInfoSuggestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_pairing_info_suggestions is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every registered id either
    // returns a binding or throws above, since each case ends in return or throw.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/fragment_offer_0" becomes
   * fragment_offer's resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "not found" value that
    // INTERNAL_LAYOUT_ID_LOOKUP uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = BookingLayoutIds.layoutIdByName.get(tag);
    if (tmpVal == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so a missing key cannot cause a
    // NullPointerException here.
    return tmpVal;
  }

  /**
   * View-array variant. Every path ends in return null, so no layout here gets a binding through
   * this method. Its only other effect is the RuntimeException thrown when a registered layout's
   * first view has a null tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      // An Object[] tag skips the null test. Any other tag reaches it, and either way the method
      // finishes by returning null.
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
   * Returns null for ids absent from BookingBrIds, because SparseArray.get returns null for
   * missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BookingBrIds.brIdNames.get(localId);
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so both places must
   * change together when a layout is renamed or added.
   */
  public static class BookingLayoutIds {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(15);
    static {
      layoutIdByName.put("layout/activity_booking_0", com.heytaxi.passengerapp.booking.R.layout.activity_booking);
      layoutIdByName.put("layout/fragment_address_0", com.heytaxi.passengerapp.booking.R.layout.fragment_address);
      layoutIdByName.put("layout/fragment_assigning_driver_0", com.heytaxi.passengerapp.booking.R.layout.fragment_assigning_driver);
      layoutIdByName.put("layout/fragment_driver_details_0", com.heytaxi.passengerapp.booking.R.layout.fragment_driver_details);
      layoutIdByName.put("layout/fragment_offer_0", com.heytaxi.passengerapp.booking.R.layout.fragment_offer);
      layoutIdByName.put("layout/fragment_pairing_code_validation_0", com.heytaxi.passengerapp.booking.R.layout.fragment_pairing_code_validation);
      layoutIdByName.put("layout/fragment_pairing_finalization_0", com.heytaxi.passengerapp.booking.R.layout.fragment_pairing_finalization);
      layoutIdByName.put("layout/fragment_pairing_info_selection_0", com.heytaxi.passengerapp.booking.R.layout.fragment_pairing_info_selection);
      layoutIdByName.put("layout/fragment_payment_authorization_0", com.heytaxi.passengerapp.booking.R.layout.fragment_payment_authorization);
      layoutIdByName.put("layout/fragment_pending_ride_tracking_0", com.heytaxi.passengerapp.booking.R.layout.fragment_pending_ride_tracking);
      layoutIdByName.put("layout/fragment_pickup_address_0", com.heytaxi.passengerapp.booking.R.layout.fragment_pickup_address);
      layoutIdByName.put("layout/fragment_waiting_confirmation_0", com.heytaxi.passengerapp.booking.R.layout.fragment_waiting_confirmation);
      layoutIdByName.put("layout/layout_driver_vehicle_info_booking_0", com.heytaxi.passengerapp.booking.R.layout.layout_driver_vehicle_info_booking);
      layoutIdByName.put("layout/layout_empty_0", com.heytaxi.passengerapp.booking.R.layout.layout_empty);
      layoutIdByName.put("layout/list_item_pairing_info_suggestions_0", com.heytaxi.passengerapp.booking.R.layout.list_item_pairing_info_suggestions);
    }
  }

  public static class BookingBrIds {
    /**
     * Id 0 maps to "_all". The other three ids name the menuViewModel, state and viewModel
     * variables. The capacity of 4 equals the entry count.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(4);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(8257536, "menuViewModel");
      brIdNames.put(8257537, "state");
      brIdNames.put(8257538, "viewModel");
    }
  }
}
