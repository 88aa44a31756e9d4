/*
 * Binds the views of the fragment_flight_detail layout to typed, final fields, so callers can
 * reach them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods or hand an already inflated root to bind. Both paths end in bind, which finds
 * every required child by id, wraps each label sub-view in its own ViewFlightDetailLabelBinding
 * and passes them all to the private constructor. If a required child is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned binding has every field set.
 * getRoot returns the ConstraintLayout at the top of the layout.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elroren.flight.R;

/**
 * Holds one reference per required view. Because the constructor is private, instances come only
 * from bind, so no instance exists with a view left unresolved.
 */
public final class FragmentFlightDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot. bind casts the root
   * it receives to this type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnDropdownArrivalProcedure;

  @NonNull
  public final AppCompatImageView btnDropdownDepartureProcedure;

  /**
   * Despite the btn prefix this is a LinearLayoutCompat container, so click handling is attached
   * to the container through View-level listeners rather than through any button API.
   */
  @NonNull
  public final LinearLayoutCompat btnNotify;

  @NonNull
  public final LinearLayoutCompat btnShare;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references, so
   * changing this one field's visibility can show or hide several views at once.
   */
  @NonNull
  public final Group groupTopView;

  @NonNull
  public final AppCompatImageView imvAirlineLogo;

  @NonNull
  public final AppCompatImageView imvArrival;

  @NonNull
  public final AppCompatImageView imvDeparture;

  @NonNull
  public final AppCompatImageView imvFlightRoute;

  @NonNull
  public final AppCompatImageView imvNotify;

  @NonNull
  public final AppCompatImageView imvPlane;

  @NonNull
  public final AppCompatImageView imvSearchAnother;

  @NonNull
  public final AppCompatImageView imvShare;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout lvAirline;

  @NonNull
  public final LinearLayoutCompat lvArrivalAotInfo;

  @NonNull
  public final LinearLayoutCompat lvArrivalInfo;

  @NonNull
  public final LinearLayoutCompat lvArrivalNotAotInfo;

  @NonNull
  public final ConstraintLayout lvArrivalProcedure;

  @NonNull
  public final LinearLayoutCompat lvDepartureAotInfo;

  @NonNull
  public final LinearLayoutCompat lvDepartureInfo;

  @NonNull
  public final LinearLayoutCompat lvDepartureNotAotInfo;

  @NonNull
  public final ConstraintLayout lvDepartureProcedure;

  @NonNull
  public final ConstraintLayout lvFlightDetail;

  @NonNull
  public final ConstraintLayout lvFlightStatus;

  @NonNull
  public final ConstraintLayout lvFooter;

  @NonNull
  public final ConstraintLayout lvSearchAnother;

  @NonNull
  public final ConstraintLayout lvTopSection;

  /**
   * The pager shows nothing until the caller sets an adapter; the binding only supplies the
   * widget.
   */
  @NonNull
  public final ViewPager2 pagerBanner;

  /**
   * Like the departure list below, this RecyclerView gets no adapter here, so any items it shows
   * depend on the caller setting one up.
   */
  @NonNull
  public final RecyclerView rcvArrivalProcedure;

  @NonNull
  public final RecyclerView rcvDepartureProcedure;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as ConstraintLayout rather than a toolbar widget, so it cannot be passed where a Toolbar
   * is expected.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAirCraft;

  @NonNull
  public final AppCompatTextView tvAirLine;

  @NonNull
  public final AppCompatTextView tvArrival;

  @NonNull
  public final AppCompatTextView tvArrivalAirport;

  /**
   * Unlike the plain view fields, this holds a nested binding for the sub-layout found under this
   * id, so its inner views are reached through it. The same holds for every field typed
   * ViewFlightDetailLabelBinding.
   */
  @NonNull
  public final ViewFlightDetailLabelBinding tvArrivalBaggageClaim;

  @NonNull
  public final ViewFlightDetailLabelBinding tvArrivalDate;

  @NonNull
  public final AppCompatTextView tvArrivalNotAotInfo;

  @NonNull
  public final AppCompatTextView tvArrivalProcedure;

  @NonNull
  public final ViewFlightDetailLabelBinding tvArrivalTerminal;

  @NonNull
  public final ViewFlightDetailLabelBinding tvArrivalTime;

  @NonNull
  public final AppCompatTextView tvArrivalTo;

  @NonNull
  public final AppCompatTextView tvDeparture;

  @NonNull
  public final AppCompatTextView tvDepartureAirport;

  @NonNull
  public final ViewFlightDetailLabelBinding tvDepartureBoardingGate;

  @NonNull
  public final ViewFlightDetailLabelBinding tvDepartureCheckIn;

  @NonNull
  public final ViewFlightDetailLabelBinding tvDepartureDate;

  @NonNull
  public final AppCompatTextView tvDepartureFrom;

  @NonNull
  public final ViewFlightDetailLabelBinding tvDepartureGate;

  @NonNull
  public final AppCompatTextView tvDepartureNotAotInfo;

  @NonNull
  public final AppCompatTextView tvDepartureProcedure;

  @NonNull
  public final ViewFlightDetailLabelBinding tvDepartureTerminal;

  @NonNull
  public final ViewFlightDetailLabelBinding tvDepartureTime;

  @NonNull
  public final AppCompatTextView tvFlightNo;

  @NonNull
  public final AppCompatTextView tvFlightStatus;

  @NonNull
  public final AppCompatTextView tvFlightStatusDescription;

  @NonNull
  public final AppCompatTextView tvNotify;

  @NonNull
  public final AppCompatTextView tvSearchAnother;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopDestination;

  @NonNull
  public final AppCompatTextView tvTopOrigin;

  /**
   * Only stores the references it is given and does no lookups or checks of its own. The non-null
   * guarantee on every field therefore comes from bind having checked each value before calling
   * it.
   */
  private FragmentFlightDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnDropdownArrivalProcedure,
      @NonNull AppCompatImageView btnDropdownDepartureProcedure,
      @NonNull LinearLayoutCompat btnNotify, @NonNull LinearLayoutCompat btnShare,
      @NonNull Group groupTopView, @NonNull AppCompatImageView imvAirlineLogo,
      @NonNull AppCompatImageView imvArrival, @NonNull AppCompatImageView imvDeparture,
      @NonNull AppCompatImageView imvFlightRoute, @NonNull AppCompatImageView imvNotify,
      @NonNull AppCompatImageView imvPlane, @NonNull AppCompatImageView imvSearchAnother,
      @NonNull AppCompatImageView imvShare, @NonNull View line,
      @NonNull ConstraintLayout lvAirline, @NonNull LinearLayoutCompat lvArrivalAotInfo,
      @NonNull LinearLayoutCompat lvArrivalInfo, @NonNull LinearLayoutCompat lvArrivalNotAotInfo,
      @NonNull ConstraintLayout lvArrivalProcedure, @NonNull LinearLayoutCompat lvDepartureAotInfo,
      @NonNull LinearLayoutCompat lvDepartureInfo,
      @NonNull LinearLayoutCompat lvDepartureNotAotInfo,
      @NonNull ConstraintLayout lvDepartureProcedure, @NonNull ConstraintLayout lvFlightDetail,
      @NonNull ConstraintLayout lvFlightStatus, @NonNull ConstraintLayout lvFooter,
      @NonNull ConstraintLayout lvSearchAnother, @NonNull ConstraintLayout lvTopSection,
      @NonNull ViewPager2 pagerBanner, @NonNull RecyclerView rcvArrivalProcedure,
      @NonNull RecyclerView rcvDepartureProcedure, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvAirCraft,
      @NonNull AppCompatTextView tvAirLine, @NonNull AppCompatTextView tvArrival,
      @NonNull AppCompatTextView tvArrivalAirport,
      @NonNull ViewFlightDetailLabelBinding tvArrivalBaggageClaim,
      @NonNull ViewFlightDetailLabelBinding tvArrivalDate,
      @NonNull AppCompatTextView tvArrivalNotAotInfo,
      @NonNull AppCompatTextView tvArrivalProcedure,
      @NonNull ViewFlightDetailLabelBinding tvArrivalTerminal,
      @NonNull ViewFlightDetailLabelBinding tvArrivalTime,
      @NonNull AppCompatTextView tvArrivalTo, @NonNull AppCompatTextView tvDeparture,
      @NonNull AppCompatTextView tvDepartureAirport,
      @NonNull ViewFlightDetailLabelBinding tvDepartureBoardingGate,
      @NonNull ViewFlightDetailLabelBinding tvDepartureCheckIn,
      @NonNull ViewFlightDetailLabelBinding tvDepartureDate,
      @NonNull AppCompatTextView tvDepartureFrom,
      @NonNull ViewFlightDetailLabelBinding tvDepartureGate,
      @NonNull AppCompatTextView tvDepartureNotAotInfo,
      @NonNull AppCompatTextView tvDepartureProcedure,
      @NonNull ViewFlightDetailLabelBinding tvDepartureTerminal,
      @NonNull ViewFlightDetailLabelBinding tvDepartureTime, @NonNull AppCompatTextView tvFlightNo,
      @NonNull AppCompatTextView tvFlightStatus,
      @NonNull AppCompatTextView tvFlightStatusDescription, @NonNull AppCompatTextView tvNotify,
      @NonNull AppCompatTextView tvSearchAnother, @NonNull AppCompatTextView tvShare,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTopDestination,
      @NonNull AppCompatTextView tvTopOrigin) {
    // Parameters are matched by position. bind's constructor call must list its arguments in
    // exactly this order, and swapping two arguments of the same type there would still compile
    // but wire the wrong view to a field.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDropdownArrivalProcedure = btnDropdownArrivalProcedure;
    this.btnDropdownDepartureProcedure = btnDropdownDepartureProcedure;
    this.btnNotify = btnNotify;
    this.btnShare = btnShare;
    this.groupTopView = groupTopView;
    this.imvAirlineLogo = imvAirlineLogo;
    this.imvArrival = imvArrival;
    this.imvDeparture = imvDeparture;
    this.imvFlightRoute = imvFlightRoute;
    this.imvNotify = imvNotify;
    this.imvPlane = imvPlane;
    this.imvSearchAnother = imvSearchAnother;
    this.imvShare = imvShare;
    this.line = line;
    this.lvAirline = lvAirline;
    this.lvArrivalAotInfo = lvArrivalAotInfo;
    this.lvArrivalInfo = lvArrivalInfo;
    this.lvArrivalNotAotInfo = lvArrivalNotAotInfo;
    this.lvArrivalProcedure = lvArrivalProcedure;
    this.lvDepartureAotInfo = lvDepartureAotInfo;
    this.lvDepartureInfo = lvDepartureInfo;
    this.lvDepartureNotAotInfo = lvDepartureNotAotInfo;
    this.lvDepartureProcedure = lvDepartureProcedure;
    this.lvFlightDetail = lvFlightDetail;
    this.lvFlightStatus = lvFlightStatus;
    this.lvFooter = lvFooter;
    this.lvSearchAnother = lvSearchAnother;
    this.lvTopSection = lvTopSection;
    this.pagerBanner = pagerBanner;
    this.rcvArrivalProcedure = rcvArrivalProcedure;
    this.rcvDepartureProcedure = rcvDepartureProcedure;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAirCraft = tvAirCraft;
    this.tvAirLine = tvAirLine;
    this.tvArrival = tvArrival;
    this.tvArrivalAirport = tvArrivalAirport;
    this.tvArrivalBaggageClaim = tvArrivalBaggageClaim;
    this.tvArrivalDate = tvArrivalDate;
    this.tvArrivalNotAotInfo = tvArrivalNotAotInfo;
    this.tvArrivalProcedure = tvArrivalProcedure;
    this.tvArrivalTerminal = tvArrivalTerminal;
    this.tvArrivalTime = tvArrivalTime;
    this.tvArrivalTo = tvArrivalTo;
    this.tvDeparture = tvDeparture;
    this.tvDepartureAirport = tvDepartureAirport;
    this.tvDepartureBoardingGate = tvDepartureBoardingGate;
    this.tvDepartureCheckIn = tvDepartureCheckIn;
    this.tvDepartureDate = tvDepartureDate;
    this.tvDepartureFrom = tvDepartureFrom;
    this.tvDepartureGate = tvDepartureGate;
    this.tvDepartureNotAotInfo = tvDepartureNotAotInfo;
    this.tvDepartureProcedure = tvDepartureProcedure;
    this.tvDepartureTerminal = tvDepartureTerminal;
    this.tvDepartureTime = tvDepartureTime;
    this.tvFlightNo = tvFlightNo;
    this.tvFlightStatus = tvFlightStatus;
    this.tvFlightStatusDescription = tvFlightStatusDescription;
    this.tvNotify = tvNotify;
    this.tvSearchAnother = tvSearchAnother;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvTopDestination = tvTopDestination;
    this.tvTopOrigin = tvTopOrigin;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the
   * concrete layout class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached layout. With no parent, LayoutInflater does not turn the root's layout_
   * attributes into LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static FragmentFlightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false here, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent and binds it. Passing attachToParent as true requires a
   * non-null parent, because parent.addView is then called on it directly.
   */
  @NonNull
  public static FragmentFlightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams suited to it, but
    // attaching is left off. With attach on, LayoutInflater returns the parent instead of the
    // inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_flight_detail, parent, false);
    if (attachToParent) {
      // Added only after inflation, so root is the layout's own top view; addView with no index
      // places it after the parent's existing children.
      parent.addView(root);
    }
    // A view missing from the freshly inflated layout surfaces here as bind's
    // NullPointerException. If attachToParent was true, the root has already been added to parent
    // by the time that exception is thrown.
    return bind(root);
  }

  /**
   * Resolves every field from a root that was inflated elsewhere. The lookups run in a fixed
   * order, and the first one that fails decides the error message.
   */
  @NonNull
  public static FragmentFlightDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block is the only path to the constructor. Each failed check breaks out early
    // and falls through to the throw after the block, while a full pass returns from inside it.
    // The label missingId and the local String missingId below sit in separate Java namespaces, so
    // they do not clash.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById looks among the root's descendants and yields null when none has this
      // id. Its generic result is cast to the declared type on assignment, so a view of another
      // class under this id fails with ClassCastException instead of null.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        // If this first lookup fails, id still holds R.id.btnBack, so the message below names
        // btnBack and no later view is looked up.
        break missingId;
      }

      // Every later step repeats this pattern. Their order fixes which id is reported when several
      // views are missing at once: with both btnDropdownArrivalProcedure and tvTopOrigin absent,
      // only the former is named.
      id = R.id.btnDropdownArrivalProcedure;
      AppCompatImageView btnDropdownArrivalProcedure = ViewBindings.findChildViewById(rootView, id);
      if (btnDropdownArrivalProcedure == null) {
        break missingId;
      }

      id = R.id.btnDropdownDepartureProcedure;
      AppCompatImageView btnDropdownDepartureProcedure = ViewBindings.findChildViewById(rootView, id);
      if (btnDropdownDepartureProcedure == null) {
        break missingId;
      }

      id = R.id.btnNotify;
      LinearLayoutCompat btnNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnNotify == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayoutCompat btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.groupTopView;
      Group groupTopView = ViewBindings.findChildViewById(rootView, id);
      if (groupTopView == null) {
        break missingId;
      }

      id = R.id.imvAirlineLogo;
      AppCompatImageView imvAirlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvAirlineLogo == null) {
        break missingId;
      }

      id = R.id.imvArrival;
      AppCompatImageView imvArrival = ViewBindings.findChildViewById(rootView, id);
      if (imvArrival == null) {
        break missingId;
      }

      id = R.id.imvDeparture;
      AppCompatImageView imvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (imvDeparture == null) {
        break missingId;
      }

      id = R.id.imvFlightRoute;
      AppCompatImageView imvFlightRoute = ViewBindings.findChildViewById(rootView, id);
      if (imvFlightRoute == null) {
        break missingId;
      }

      id = R.id.imvNotify;
      AppCompatImageView imvNotify = ViewBindings.findChildViewById(rootView, id);
      if (imvNotify == null) {
        break missingId;
      }

      id = R.id.imvPlane;
      AppCompatImageView imvPlane = ViewBindings.findChildViewById(rootView, id);
      if (imvPlane == null) {
        break missingId;
      }

      id = R.id.imvSearchAnother;
      AppCompatImageView imvSearchAnother = ViewBindings.findChildViewById(rootView, id);
      if (imvSearchAnother == null) {
        break missingId;
      }

      id = R.id.imvShare;
      AppCompatImageView imvShare = ViewBindings.findChildViewById(rootView, id);
      if (imvShare == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lvAirline;
      ConstraintLayout lvAirline = ViewBindings.findChildViewById(rootView, id);
      if (lvAirline == null) {
        break missingId;
      }

      id = R.id.lvArrivalAotInfo;
      LinearLayoutCompat lvArrivalAotInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvArrivalAotInfo == null) {
        break missingId;
      }

      id = R.id.lvArrivalInfo;
      LinearLayoutCompat lvArrivalInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvArrivalInfo == null) {
        break missingId;
      }

      id = R.id.lvArrivalNotAotInfo;
      LinearLayoutCompat lvArrivalNotAotInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvArrivalNotAotInfo == null) {
        break missingId;
      }

      id = R.id.lvArrivalProcedure;
      ConstraintLayout lvArrivalProcedure = ViewBindings.findChildViewById(rootView, id);
      if (lvArrivalProcedure == null) {
        break missingId;
      }

      id = R.id.lvDepartureAotInfo;
      LinearLayoutCompat lvDepartureAotInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvDepartureAotInfo == null) {
        break missingId;
      }

      id = R.id.lvDepartureInfo;
      LinearLayoutCompat lvDepartureInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvDepartureInfo == null) {
        break missingId;
      }

      id = R.id.lvDepartureNotAotInfo;
      LinearLayoutCompat lvDepartureNotAotInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvDepartureNotAotInfo == null) {
        break missingId;
      }

      id = R.id.lvDepartureProcedure;
      ConstraintLayout lvDepartureProcedure = ViewBindings.findChildViewById(rootView, id);
      if (lvDepartureProcedure == null) {
        break missingId;
      }

      id = R.id.lvFlightDetail;
      ConstraintLayout lvFlightDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvFlightDetail == null) {
        break missingId;
      }

      id = R.id.lvFlightStatus;
      ConstraintLayout lvFlightStatus = ViewBindings.findChildViewById(rootView, id);
      if (lvFlightStatus == null) {
        break missingId;
      }

      id = R.id.lvFooter;
      ConstraintLayout lvFooter = ViewBindings.findChildViewById(rootView, id);
      if (lvFooter == null) {
        break missingId;
      }

      id = R.id.lvSearchAnother;
      ConstraintLayout lvSearchAnother = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchAnother == null) {
        break missingId;
      }

      id = R.id.lvTopSection;
      ConstraintLayout lvTopSection = ViewBindings.findChildViewById(rootView, id);
      if (lvTopSection == null) {
        break missingId;
      }

      id = R.id.pagerBanner;
      ViewPager2 pagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerBanner == null) {
        break missingId;
      }

      id = R.id.rcvArrivalProcedure;
      RecyclerView rcvArrivalProcedure = ViewBindings.findChildViewById(rootView, id);
      if (rcvArrivalProcedure == null) {
        break missingId;
      }

      id = R.id.rcvDepartureProcedure;
      RecyclerView rcvDepartureProcedure = ViewBindings.findChildViewById(rootView, id);
      if (rcvDepartureProcedure == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAirCraft;
      AppCompatTextView tvAirCraft = ViewBindings.findChildViewById(rootView, id);
      if (tvAirCraft == null) {
        break missingId;
      }

      id = R.id.tvAirLine;
      AppCompatTextView tvAirLine = ViewBindings.findChildViewById(rootView, id);
      if (tvAirLine == null) {
        break missingId;
      }

      id = R.id.tvArrival;
      AppCompatTextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tvArrivalAirport;
      AppCompatTextView tvArrivalAirport = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalAirport == null) {
        break missingId;
      }

      id = R.id.tvArrivalBaggageClaim;
      // Label entries are fetched as plain View, since only the nested binding knows the concrete
      // types inside the sub-layout.
      View tvArrivalBaggageClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalBaggageClaim == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so a missing label view is still reported by
      // its own id. Anything thrown by ViewFlightDetailLabelBinding.bind itself is not caught by
      // this block and leaves bind directly. The binding_ prefix keeps this local apart from the
      // View of the same base name.
      ViewFlightDetailLabelBinding binding_tvArrivalBaggageClaim = ViewFlightDetailLabelBinding.bind(tvArrivalBaggageClaim);

      id = R.id.tvArrivalDate;
      View tvArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDate == null) {
        break missingId;
      }
      ViewFlightDetailLabelBinding binding_tvArrivalDate = ViewFlightDetailLabelBinding.bind(tvArrivalDate);

      id = R.id.tvArrivalNotAotInfo;
      AppCompatTextView tvArrivalNotAotInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalNotAotInfo == null) {
        break missingId;
      }

      id = R.id.tvArrivalProcedure;
      AppCompatTextView tvArrivalProcedure = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalProcedure == null) {
        break missingId;
      }

      id = R.id.tvArrivalTerminal;
      View tvArrivalTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTerminal == null) {
        break missingId;
      }
      ViewFlightDetailLabelBinding binding_tvArrivalTerminal = ViewFlightDetailLabelBinding.bind(tvArrivalTerminal);

      id = R.id.tvArrivalTime;
      View tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }
      ViewFlightDetailLabelBinding binding_tvArrivalTime = ViewFlightDetailLabelBinding.bind(tvArrivalTime);

      id = R.id.tvArrivalTo;
      AppCompatTextView tvArrivalTo = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTo == null) {
        break missingId;
      }

      id = R.id.tvDeparture;
      AppCompatTextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tvDepartureAirport;
      AppCompatTextView tvDepartureAirport = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureAirport == null) {
        break missingId;
      }

      id = R.id.tvDepartureBoardingGate;
      View tvDepartureBoardingGate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureBoardingGate == null) {
        break missingId;
      }
      ViewFlightDetailLabelBinding binding_tvDepartureBoardingGate = ViewFlightDetailLabelBinding.bind(tvDepartureBoardingGate);

      id = R.id.tvDepartureCheckIn;
      View tvDepartureCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureCheckIn == null) {
        break missingId;
      }
      ViewFlightDetailLabelBinding binding_tvDepartureCheckIn = ViewFlightDetailLabelBinding.bind(tvDepartureCheckIn);

      id = R.id.tvDepartureDate;
      View tvDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureDate == null) {
        break missingId;
      }
      ViewFlightDetailLabelBinding binding_tvDepartureDate = ViewFlightDetailLabelBinding.bind(tvDepartureDate);

      id = R.id.tvDepartureFrom;
      AppCompatTextView tvDepartureFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureFrom == null) {
        break missingId;
      }

      id = R.id.tvDepartureGate;
      View tvDepartureGate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureGate == null) {
        break missingId;
      }
      ViewFlightDetailLabelBinding binding_tvDepartureGate = ViewFlightDetailLabelBinding.bind(tvDepartureGate);

      id = R.id.tvDepartureNotAotInfo;
      AppCompatTextView tvDepartureNotAotInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureNotAotInfo == null) {
        break missingId;
      }

      id = R.id.tvDepartureProcedure;
      AppCompatTextView tvDepartureProcedure = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureProcedure == null) {
        break missingId;
      }

      id = R.id.tvDepartureTerminal;
      View tvDepartureTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTerminal == null) {
        break missingId;
      }
      ViewFlightDetailLabelBinding binding_tvDepartureTerminal = ViewFlightDetailLabelBinding.bind(tvDepartureTerminal);

      id = R.id.tvDepartureTime;
      View tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }
      ViewFlightDetailLabelBinding binding_tvDepartureTime = ViewFlightDetailLabelBinding.bind(tvDepartureTime);

      id = R.id.tvFlightNo;
      AppCompatTextView tvFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNo == null) {
        break missingId;
      }

      id = R.id.tvFlightStatus;
      AppCompatTextView tvFlightStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightStatus == null) {
        break missingId;
      }

      id = R.id.tvFlightStatusDescription;
      AppCompatTextView tvFlightStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightStatusDescription == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      AppCompatTextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvSearchAnother;
      AppCompatTextView tvSearchAnother = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAnother == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopDestination;
      AppCompatTextView tvTopDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDestination == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every lookup in this block found
      // its view.
      id = R.id.tvTopOrigin;
      AppCompatTextView tvTopOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvTopOrigin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type
      // throws ClassCastException here even after every child was found. Arguments follow the
      // constructor's parameter order, with the binding_ wrappers standing in for the label
      // fields.
      return new FragmentFlightDetailBinding((ConstraintLayout) rootView, btnBack,
          btnDropdownArrivalProcedure, btnDropdownDepartureProcedure, btnNotify, btnShare,
          groupTopView, imvAirlineLogo, imvArrival, imvDeparture, imvFlightRoute, imvNotify, imvPlane,
          imvSearchAnother, imvShare, line, lvAirline, lvArrivalAotInfo, lvArrivalInfo,
          lvArrivalNotAotInfo, lvArrivalProcedure, lvDepartureAotInfo, lvDepartureInfo,
          lvDepartureNotAotInfo, lvDepartureProcedure, lvFlightDetail, lvFlightStatus, lvFooter,
          lvSearchAnother, lvTopSection, pagerBanner, rcvArrivalProcedure, rcvDepartureProcedure,
          scrollView, toolbar, tvAirCraft, tvAirLine, tvArrival, tvArrivalAirport,
          binding_tvArrivalBaggageClaim, binding_tvArrivalDate, tvArrivalNotAotInfo,
          tvArrivalProcedure, binding_tvArrivalTerminal, binding_tvArrivalTime, tvArrivalTo,
          tvDeparture, tvDepartureAirport, binding_tvDepartureBoardingGate, binding_tvDepartureCheckIn,
          binding_tvDepartureDate, tvDepartureFrom, binding_tvDepartureGate, tvDepartureNotAotInfo,
          tvDepartureProcedure, binding_tvDepartureTerminal, binding_tvDepartureTime, tvFlightNo,
          tvFlightStatus, tvFlightStatusDescription, tvNotify, tvSearchAnother, tvShare, tvTitle,
          tvTopDestination, tvTopOrigin);
    }
    // Reached only through a break, so id holds the id that was being looked up when the check
    // failed. getResourceName turns it into the full package:id/entry name; with btnNotify as the
    // first missing view, the message ends in a name of the form package:id/btnNotify.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null lets bind keep its @NonNull result. For bind to succeed,
    // the layout has to provide every id checked above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
