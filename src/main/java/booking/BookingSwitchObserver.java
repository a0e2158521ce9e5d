/*
 * Dispatches LiveData emissions to six handlers chosen by caseId, each casting target to its owner
 * class. Case 0 does most of the work: from a BookingMapState it configures the activity's
 * GoogleMap and frames the known points with the camera. It then either redraws markers and route
 * or clears the map, depending on the current fragment. Cases 1, 2 and 4 unwrap an Event and act
 * only on non-null content, case 3 reacts to any Boolean, and any other caseId falls to the
 * analytics branch after the switch. Each map step in case 0 reads googleMap afresh and skips
 * itself when no map is set.
 */
package booking;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.heytaxi.passengerapp.R;
import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationDestinationAddressFragment;
import com.belronex.booking.presentation.offer.OfferFragment;
import com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.di2.BaseViewModelFragment;
import core.GeoPoint;
import favourites.FavouriteActionResult;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import mapcamera.MapMoveListener;
import mapmodel.BookingMapState;
import mapmodel.DriverMarkerState;
import mapmodel.MapMarker;
import mapmodel.MapSettings;
import mapmodel.MarkerState;
import mapmodel.RouteMarker;
import offer.OfferModel;
import offer.OfferViewModelImpl;
import pairing.PairingFinalizationModel;
import pickup.PickupViewModel;
import pickupaddress.PickupAddressViewModel;
import prebooking.PrebookingConfirmationViewModel;
import app.ui.util.BaseAndroidViewModelKt;
import utils.Event;
import utils.SnackbarUtil;

public final class BookingSwitchObserver implements Observer {
    /**
     * Chooses the handler; 0 to 4 have their own case and any other value reaches the branch after
     * the switch.
     */
    public final int caseId;
    /**
     * Owner of the chosen handler, cast to the class each branch needs.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (caseId) {
            case 0: {
                BookingActivity bookingActivity = (BookingActivity)target;
                Event event = (Event)obj;
                int requestCode = BookingActivity.REQUEST_CODE;
                // Throws at once if the observer was built with a null target.
                Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
                BookingMapState bookingMapState = (BookingMapState)event.getContent();
                // Null content ignores the emission, leaving map, camera and markers as they were.
                if (bookingMapState != null) {
                    GoogleMap googleMap = bookingActivity.googleMap;
                    // A new MapMoveListener is built on each emission and replaces the previous
                    // camera-move-started listener, since the map holds only one.
                    if (googleMap != null) {
                        CameraMoveCallback cameraMoveCallback = new CameraMoveCallback(bookingActivity.getViewModel());
                        MoveMapToLocation moveMapToLocation = new MoveMapToLocation(bookingActivity);
                        // Turns off the built-in toolbar, zoom buttons, my-location button and
                        // compass, so only the app's own controls remain.
                        googleMap.getUiSettings().setMapToolbarEnabled(false);
                        googleMap.getUiSettings().setZoomControlsEnabled(false);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        googleMap.getUiSettings().setCompassEnabled(false);
                        googleMap.setOnCameraMoveStartedListener(new MapMoveListener(cameraMoveCallback, googleMap, moveMapToLocation));
                    }
                    GoogleMap googleMap2 = bookingActivity.googleMap;
                    if (googleMap2 != null) {
                        // The style is reloaded from the raw map style resource each time state
                        // arrives.
                        googleMap2.setMapStyle(MapStyleOptions.loadRawResourceStyle(bookingActivity, R.raw.maps_style));
                    }
                    MapSettings mapSettings2 = bookingMapState.settings;
                    GoogleMap googleMap3 = bookingActivity.googleMap;
                    if (googleMap3 != null) {
                        UiSettings uiSettings = googleMap3.getUiSettings();
                        if (uiSettings != null) {
                            // Gestures follow the settings on every emission, so they can be
                            // switched back on as well as off.
                            uiSettings.setAllGesturesEnabled(mapSettings2.gesturesEnabled);
                        }
                    }
                    // Exactly one marker click listener is installed: the pickup listener when the
                    // pickup is clickable, otherwise the default one.
                    if (mapSettings2.pickupClickable) {
                        GoogleMap googleMap4 = bookingActivity.googleMap;
                        if (googleMap4 != null) {
                            googleMap4.setOnMarkerClickListener(bookingActivity.pickupMarkerClickListener);
                        }
                    } else {
                        GoogleMap googleMap4 = bookingActivity.googleMap;
                        if (googleMap4 != null) {
                            googleMap4.setOnMarkerClickListener(bookingActivity.defaultMarkerClickListener);
                        }
                    }
                    GoogleMap googleMap5 = bookingActivity.googleMap;
                    if (googleMap5 != null) {
                        googleMap5.setMyLocationEnabled(bookingMapState.settings.myLocationEnabled);
                    }
                    GoogleMap googleMap6 = bookingActivity.googleMap;
                    if (googleMap6 != null) {
                        googleMap6.setIndoorEnabled(bookingMapState.settings.indoorEnabled);
                    }
                    // Camera framing happens only when the settings ask to fit markers; otherwise
                    // this block leaves the camera where it is.
                    if (bookingMapState.settings.fitToMarkers) {
                        // Collect every known point so the camera can frame them all
                        ArrayList<GeoPoint> points = new ArrayList<>();
                        GeoPoint userLocation = bookingMapState.userLocation;
                        if (userLocation != null) {
                            points.add(userLocation);
                        }
                        // Markers without a position are skipped rather than added as null points.
                        MarkerState pickup = bookingMapState.pickup;
                        if (pickup != null) {
                            GeoPoint position = pickup.position;
                            if (position != null) {
                                points.add(position);
                            }
                        }
                        MarkerState destination = bookingMapState.destination;
                        if (destination != null) {
                            GeoPoint position = destination.position;
                            if (position != null) {
                                points.add(position);
                            }
                        }
                        Iterable<RouteMarker> routeMarkers = bookingMapState.routeMarkers;
                        if (routeMarkers != null) {
                            // Route markers with no position are skipped one by one, and the rest
                            // keep their list order.
                            for (RouteMarker routeMarker : routeMarkers) {
                                GeoPoint position = routeMarker.position;
                                if (position == null) {
                                    continue;
                                }
                                points.add(position);
                            }
                        }
                        DriverMarkerState driver = bookingMapState.driver;
                        if (driver != null) {
                            GeoPoint position = driver.position;
                            if (position != null) {
                                points.add(position);
                            }
                        }
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        ArrayList<LatLngBounds.Builder> includedBuilders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
                        // Each include widens the bounds held by builder, which is built later
                        // only when several points exist.
                        for (GeoPoint point : points) {
                            includedBuilders.add(builder.include(new LatLng(point.latitude, point.longitude)));
                        }
                        // An empty point list moves nothing.
                        if (!points.isEmpty()) {
                            // Several points are framed as bounds; a single point spans no area,
                            // so the camera centres on it instead.
                            if (points.size() > 1) {
                                int heightPixels = bookingActivity.getResources().getDisplayMetrics().heightPixels;
                                // Padding is 40% of the screen width; for example, 1080 px wide
                                // gives 432.
                                int boundsPadding = (int) (bookingActivity.getResources().getDisplayMetrics().widthPixels * 0.4);
                                // The camera moves only when that padding is under half the height
                                // left between top and bottom padding. For example, height 2340
                                // with top 200 and bottom 600 leaves 1540, half of which is 770,
                                // so 432 passes. When the check fails, neither padding nor camera
                                // changes.
                                if (boundsPadding < (heightPixels - bookingActivity.topPadding() - bookingActivity.bottomPadding()) / 2) {
                                    GoogleMap paddedMap = bookingActivity.googleMap;
                                    if (paddedMap != null) {
                                        // Padding is set before the animation so the bounds are
                                        // fitted inside the area between the top and bottom
                                        // insets.
                                        paddedMap.setPadding(0, bookingActivity.topPadding(), 0, bookingActivity.bottomPadding());
                                    }
                                    GoogleMap animatedMap = bookingActivity.googleMap;
                                    if (animatedMap != null) {
                                        animatedMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), boundsPadding));
                                    }
                                }
                            } else {
                                GoogleMap paddedMap = bookingActivity.googleMap;
                                if (paddedMap != null) {
                                    paddedMap.setPadding(0, bookingActivity.topPadding(), 0, bookingActivity.bottomPadding());
                                }
                                // Centres on the only point at the zoom given in the settings.
                                BookingActivity.moveCamera(bookingActivity, points.get(0), bookingMapState.settings.zoom, null, 4);
                            }
                        }
                    }
                    // Runs whether or not the camera moved, and always before markers are redrawn
                    // or cleared.
                    bookingActivity.resetMap();
                    BaseViewModelFragment currentFragment = bookingActivity.getCurrentFragment();
                    // A missing current fragment counts as not dismissible and leads to the
                    // clearing branch.
                    boolean bl = currentFragment != null && currentFragment.isBannerDismissible();
                    if (bl) {
                        bookingActivity.setPickupMarker(bookingMapState.pickup);
                        bookingActivity.setDestinationMarker(bookingMapState.destination);
                        bookingActivity.setRouteMarkers(bookingMapState.routeMarkers);
                        DriverMarkerState driver = bookingMapState.driver;
                        // Driver position and bearing are passed as null together when there is no
                        // driver.
                        bookingActivity.setDriverRoute(driver == null ? null : driver.position, driver != null ? driver.bearing : null);
                        List<Pair<MapMarker, MapMarker>> list = bookingMapState.routeSegments;
                        // Intrinsics.areEqual is a null-safe equals, so the route is only rebuilt
                        // when the segment list changed; repeats of an equal list leave the drawn
                        // route as it is.
                        if (!Intrinsics.areEqual(list, bookingActivity.lastRouteSegments)) {
                            // Stored before drawing so the next emission compares against this
                            // list.
                            bookingActivity.lastRouteSegments = list;
                            bookingActivity.updateRoute();
                            for (Pair<MapMarker, MapMarker> pair : list) {
                                // Each segment is drawn as an arc between its two marker
                                // positions; a null result from drawArcPolyline triggers another
                                // route update.
                                if ((Boolean) SnackbarUtil.drawArcPolyline(pair.getFirst().getPosition(), pair.getSecond().getPosition(),
                                        new DrawArcPolylineAction(bookingActivity)) == null) {
                                    bookingActivity.updateRoute();
                                }
                            }
                        }
                    } else {
                        // Removes every marker and the driver route, and resets lastRouteSegments
                        // so that the next route shown is drawn anew even if it equals the old
                        // one.
                        bookingActivity.setPickupMarker(null);
                        bookingActivity.setDestinationMarker(null);
                        bookingActivity.setRouteMarkers(null);
                        bookingActivity.setDriverRoute(null, null);
                        bookingActivity.lastRouteSegments = null;
                        bookingActivity.updateRoute();
                        GoogleMap clearedMap = bookingActivity.googleMap;
                        if (clearedMap != null) {
                            // clear also removes anything drawn on the map that the setters above
                            // do not track.
                            clearedMap.clear();
                        }
                    }
                }
                return;
            }
            case 1: {
                SearchPrebookingConfirmationDestinationAddressFragment searchPrebookingConfirmationDestinationAddressFragment = (SearchPrebookingConfirmationDestinationAddressFragment)target;
                Event event = (Event)obj;
                int requestCode = SearchPrebookingConfirmationDestinationAddressFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(searchPrebookingConfirmationDestinationAddressFragment, "this$0");
                FavouriteActionResult favouriteActionResult = (FavouriteActionResult)event.getContent();
                // Any non-null favourite result refreshes the prebooking confirmation view model;
                // the result's fields are not read.
                if (favouriteActionResult != null) {
                    ((PrebookingConfirmationViewModel)searchPrebookingConfirmationDestinationAddressFragment.getViewModel()).refresh();
                }
                return;
            }
            case 2: {
                OfferFragment offerFragment = (OfferFragment)target;
                Event event = (Event)obj;
                int requestCode = OfferFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(offerFragment, "this$0");
                OfferModel offerModel = (OfferModel)event.getContent();
                if (offerModel != null) {
                    // Order matters: the shared view model is switched to its empty state before
                    // load is called.
                    offerFragment.getSharedViewModel().showEmptyState();
                    offerFragment.getSharedViewModel().load();
                }
                return;
            }
            case 3: {
                OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl)target;
                Boolean bl = (Boolean)obj;
                Intrinsics.checkNotNullParameter(offerViewModelImpl, "this$0");
                // Any Boolean emission updates the offer, whatever its value.
                offerViewModelImpl.updateOffer();
                return;
            }
            case 4: {
                PairingFinalizationFragment pairingFinalizationFragment = (PairingFinalizationFragment)target;
                Event event = (Event)obj;
                int requestCode = PairingFinalizationFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(pairingFinalizationFragment, "this$0");
                PairingFinalizationModel pairingFinalizationModel = (PairingFinalizationModel)event.getContent();
                if (pairingFinalizationModel != null) {
                    // A non-null pairing model reloads the shared view model; null content is
                    // ignored.
                    pairingFinalizationFragment.getSharedViewModel().load();
                }
                return;
            }
        }
        // Reached by every caseId outside 0 to 4, since each case above returns.
        PickupAddressFragment pickupAddressFragment = (PickupAddressFragment)target;
        Event event = (Event)obj;
        int requestCode = PickupAddressFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(pickupAddressFragment, "this$0");
        PickupViewModel pickupDelegate = ((PickupAddressViewModel)pickupAddressFragment.getViewModel()).pickupDelegate;
        // Hands the pickup delegate, its booking and the pickup-screen key to trackAsync.
        BaseAndroidViewModelKt.trackAsync(pickupDelegate, pickupDelegate.booking, Analytics.PICKUP_SCREEN);
    }

    /**
     * Takes the target first, then caseId.
     */
    public BookingSwitchObserver(Object object, int caseId) {
        this.caseId = caseId;
        this.target = object;
    }
}
