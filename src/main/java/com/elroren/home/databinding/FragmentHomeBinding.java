/*
 * Binds the fragment_home layout to typed references covering its ConstraintLayout root, the
 * scroll and refresh containers, a sticky header with search text and image views, a divider view,
 * and six included sections. Plain children are fields of their own view types. Each included
 * section is first found as a View and then wrapped by its own binding class's bind, so those
 * fields hold nested bindings, and ViewHomeEventBinding is used for two separate includes. inflate
 * builds the tree and forwards its root to bind, which resolves every id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.elroren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.home.R;
import com.elroren.shared.databinding.ViewActiveFlightBinding;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constSearchViewSticky;

  @NonNull
  public final ConstraintLayout constStickyHeader;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imvBadgeNotificationSticky;

  @NonNull
  public final AppCompatImageView imvNotificationSticky;

  @NonNull
  public final AppCompatImageView ivQrScanSticky;

  /**
   * Nested binding for the include with id lvMyFlight, taken from the shared module's binding
   * package. Its views are reached through this object.
   */
  @NonNull
  public final ViewActiveFlightBinding lvMyFlight;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSearchSticky;

  /**
   * Nested binding for the include with id view_airport_facility. Its own fields expose that
   * section's views.
   */
  @NonNull
  public final ViewAirportFacilityBinding viewAirportFacility;

  @NonNull
  public final ViewHomeEventBinding viewContentHighlight;

  @NonNull
  public final ViewHomeEventBinding viewEvent;

  @NonNull
  public final ViewHomeTopSectionBinding viewHomeTopSection;

  @NonNull
  public final ViewMidBannerBinding viewMidBanner;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSplit;

  @NonNull
  public final ViewVoucherBannerBinding viewVoucherBanner;

  /**
   * Takes the already-wrapped nested bindings, not raw views, in the same order as the fields.
   * Only bind calls it.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constSearchViewSticky, @NonNull ConstraintLayout constStickyHeader,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imvBadgeNotificationSticky,
      @NonNull AppCompatImageView imvNotificationSticky,
      @NonNull AppCompatImageView ivQrScanSticky, @NonNull ViewActiveFlightBinding lvMyFlight,
      @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvSearchSticky, @NonNull ViewAirportFacilityBinding viewAirportFacility,
      @NonNull ViewHomeEventBinding viewContentHighlight,
      @NonNull ViewHomeEventBinding viewEvent,
      @NonNull ViewHomeTopSectionBinding viewHomeTopSection,
      @NonNull ViewMidBannerBinding viewMidBanner, @NonNull View viewSplit,
      @NonNull ViewVoucherBannerBinding viewVoucherBanner) {
    this.rootView = rootView;
    this.constSearchViewSticky = constSearchViewSticky;
    this.constStickyHeader = constStickyHeader;
    this.constraintLayout = constraintLayout;
    this.imvBadgeNotificationSticky = imvBadgeNotificationSticky;
    this.imvNotificationSticky = imvNotificationSticky;
    this.ivQrScanSticky = ivQrScanSticky;
    this.lvMyFlight = lvMyFlight;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvSearchSticky = tvSearchSticky;
    this.viewAirportFacility = viewAirportFacility;
    this.viewContentHighlight = viewContentHighlight;
    this.viewEvent = viewEvent;
    this.viewHomeTopSection = viewHomeTopSection;
    this.viewMidBanner = viewMidBanner;
    this.viewSplit = viewSplit;
    this.viewVoucherBanner = viewVoucherBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the fragment's root rather than parent. parent
    // still supplies layout params, and when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. The order here
    // decides which id is reported when several are absent, e.g. const_search_view_sticky is
    // reported ahead of swipe_refresh.
    missingId: {
      id = R.id.const_search_view_sticky;
      ConstraintLayout constSearchViewSticky = ViewBindings.findChildViewById(rootView, id);
      if (constSearchViewSticky == null) {
        break missingId;
      }

      id = R.id.const_sticky_header;
      ConstraintLayout constStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (constStickyHeader == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imvBadgeNotificationSticky;
      AppCompatImageView imvBadgeNotificationSticky = ViewBindings.findChildViewById(rootView, id);
      if (imvBadgeNotificationSticky == null) {
        break missingId;
      }

      id = R.id.imvNotificationSticky;
      AppCompatImageView imvNotificationSticky = ViewBindings.findChildViewById(rootView, id);
      if (imvNotificationSticky == null) {
        break missingId;
      }

      id = R.id.iv_qr_scan_sticky;
      AppCompatImageView ivQrScanSticky = ViewBindings.findChildViewById(rootView, id);
      if (ivQrScanSticky == null) {
        break missingId;
      }

      id = R.id.lvMyFlight;
      View lvMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (lvMyFlight == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found. Any exception it throws passes out
      // of this method unchanged rather than through the missingId path.
      ViewActiveFlightBinding binding_lvMyFlight = ViewActiveFlightBinding.bind(lvMyFlight);

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_search_sticky;
      TextView tvSearchSticky = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSticky == null) {
        break missingId;
      }

      id = R.id.view_airport_facility;
      View viewAirportFacility = ViewBindings.findChildViewById(rootView, id);
      if (viewAirportFacility == null) {
        break missingId;
      }
      // Same pattern as the flight include: find the include root by id, stop with this binding's
      // error if it is absent, otherwise wrap it with the section's own binding.
      ViewAirportFacilityBinding binding_viewAirportFacility = ViewAirportFacilityBinding.bind(viewAirportFacility);

      id = R.id.viewContentHighlight;
      View viewContentHighlight = ViewBindings.findChildViewById(rootView, id);
      if (viewContentHighlight == null) {
        break missingId;
      }
      // Two includes share ViewHomeEventBinding, and each is bound separately on the root found
      // under its own id.
      ViewHomeEventBinding binding_viewContentHighlight = ViewHomeEventBinding.bind(viewContentHighlight);

      id = R.id.viewEvent;
      View viewEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewEvent == null) {
        break missingId;
      }
      ViewHomeEventBinding binding_viewEvent = ViewHomeEventBinding.bind(viewEvent);

      id = R.id.view_home_top_section;
      View viewHomeTopSection = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTopSection == null) {
        break missingId;
      }
      ViewHomeTopSectionBinding binding_viewHomeTopSection = ViewHomeTopSectionBinding.bind(viewHomeTopSection);

      id = R.id.view_mid_banner;
      View viewMidBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewMidBanner == null) {
        break missingId;
      }
      ViewMidBannerBinding binding_viewMidBanner = ViewMidBannerBinding.bind(viewMidBanner);

      // The divider is kept as a bare View with no nested binding, so only its presence is
      // checked.
      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.view_voucher_banner;
      View viewVoucherBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewVoucherBanner == null) {
        break missingId;
      }
      ViewVoucherBannerBinding binding_viewVoucherBanner = ViewVoucherBannerBinding.bind(viewVoucherBanner);

      // Reached only when every lookup and nested bind succeeded. The root cast throws
      // ClassCastException if fragment_home's root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, constSearchViewSticky,
          constStickyHeader, constraintLayout, imvBadgeNotificationSticky, imvNotificationSticky,
          ivQrScanSticky, binding_lvMyFlight, nestedScrollView, swipeRefresh, tvSearchSticky,
          binding_viewAirportFacility, binding_viewContentHighlight, binding_viewEvent,
          binding_viewHomeTopSection, binding_viewMidBanner, viewSplit, binding_viewVoucherBanner);
    }
    // getResourceName expands the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
