package com.elroren.home;

public final class R {
  private R() {}

  public static final class id {
    public static int bottomBar;

    public static int cbDontShowAgain;

    public static int change_facility_title;

    public static int const_dropdown_airport;

    public static int const_search_view_sticky;

    public static int const_sticky_header;

    public static int constraintLayout;

    public static int container;

    public static int dotsIndicator;

    public static int imageView;

    public static int imvBackground;

    public static int imvBadgeNotification;

    public static int imvBadgeNotificationSticky;

    public static int imvBanner;

    public static int imvCenterBanner;

    public static int imvClose;

    public static int imvFavorite;

    public static int imvMenu;

    public static int imvNotification;

    public static int imvNotificationSticky;

    public static int item_facility;

    public static int item_facility_seemore;

    public static int ivQrScan;

    public static int iv_facility;

    public static int iv_qr_scan_sticky;

    public static int lvBackground;

    public static int lvContent;

    public static int lvMyFlight;

    public static int lvSearch;

    public static int lvTopSection;

    public static int navGraphHome;

    public static int navHostFragment;

    public static int nested_scroll_view;

    public static int rcvContent;

    public static int rcvHeroBanner;

    public static int rcvMenu;

    public static int rcvMidBanner;

    public static int rcvVoucher;

    public static int recyclerView;

    public static int rv_airport_facility;

    public static int select_top;

    public static int shimmer;

    public static int shimmerHeroBanner;

    public static int shimmerMenu;

    public static int swipe_refresh;

    public static int tab_flight;

    public static int tab_home;

    public static int tab_me;

    public static int tab_privilege;

    public static int tvMenu;

    public static int tvPrice;

    public static int tvSearch;

    public static int tvSeeMore;

    public static int tvStatus;

    public static int tvTitle;

    public static int tvTotalDue;

    public static int tv_airport_name;

    public static int tv_facility_airport_name;

    public static int tv_facility_label;

    public static int tv_search_sticky;

    public static int view1;

    public static int view2;

    public static int view3;

    public static int view4;

    public static int view5;

    public static int view6;

    public static int view7;

    public static int viewBottomSpace;

    public static int viewContentHighlight;

    public static int viewEvent;

    public static int viewSplit;

    public static int view_airport_facility;

    public static int view_all;

    public static int view_home_top_section;

    public static int view_mid_banner;

    public static int view_split;

    public static int view_voucher_banner;

    static {
      bottomBar = 2131361934;
      cbDontShowAgain = 2131361984;
      change_facility_title = 2131361993;
      const_dropdown_airport = 2131362029;
      const_search_view_sticky = 2131362030;
      const_sticky_header = 2131362031;
      constraintLayout = 2131362033;
      container = 2131362038;
      dotsIndicator = 2131362084;
      imageView = 2131362220;
      imvBackground = 2131362246;
      imvBadgeNotification = 2131362247;
      imvBadgeNotificationSticky = 2131362248;
      imvBanner = 2131362249;
      imvCenterBanner = 2131362251;
      imvClose = 2131362252;
      imvFavorite = 2131362260;
      imvMenu = 2131362269;
      imvNotification = 2131362272;
      imvNotificationSticky = 2131362273;
      item_facility = 2131362294;
      item_facility_seemore = 2131362295;
      ivQrScan = 2131362305;
      iv_facility = 2131362308;
      iv_qr_scan_sticky = 2131362309;
      lvBackground = 2131362364;
      lvContent = 2131362368;
      lvMyFlight = 2131362382;
      lvSearch = 2131362386;
      lvTopSection = 2131362388;
      navGraphHome = 2131362458;
      navHostFragment = 2131362459;
      nested_scroll_view = 2131362472;
      rcvContent = 2131362547;
      rcvHeroBanner = 2131362552;
      rcvMenu = 2131362553;
      rcvMidBanner = 2131362554;
      rcvVoucher = 2131362558;
      recyclerView = 2131362568;
      rv_airport_facility = 2131362592;
      select_top = 2131362616;
      shimmer = 2131362623;
      shimmerHeroBanner = 2131362625;
      shimmerMenu = 2131362626;
      swipe_refresh = 2131362677;
      tab_flight = 2131362683;
      tab_home = 2131362684;
      tab_me = 2131362685;
      tab_privilege = 2131362686;
      tvMenu = 2131362868;
      tvPrice = 2131362882;
      tvSearch = 2131362887;
      tvSeeMore = 2131362891;
      tvStatus = 2131362893;
      tvTitle = 2131362900;
      tvTotalDue = 2131362908;
      tv_airport_name = 2131362913;
      tv_facility_airport_name = 2131362914;
      tv_facility_label = 2131362915;
      tv_search_sticky = 2131362916;
      view1 = 2131362930;
      view2 = 2131362931;
      view3 = 2131362932;
      view4 = 2131362933;
      view5 = 2131362934;
      view6 = 2131362935;
      view7 = 2131362936;
      viewBottomSpace = 2131362938;
      viewContentHighlight = 2131362939;
      viewEvent = 2131362942;
      viewSplit = 2131362955;
      view_airport_facility = 2131362958;
      view_all = 2131362959;
      view_home_top_section = 2131362961;
      view_mid_banner = 2131362962;
      view_split = 2131362964;
      view_voucher_banner = 2131362970;
    }

    private id() {}
  }

  public static final class layout {
    public static int activity_home;

    public static int cell_airport_facility;

    public static int cell_airport_facility_seemore;

    public static int cell_bottomsheet_airport_facility;

    public static int dialog_popup_banner;

    public static int dialog_select_airport_facility;

    public static int fragment_home;

    public static int holder_home_munu;

    public static int item_content_full;

    public static int item_content_half;

    public static int item_content_shortcut;

    public static int item_content_square;

    public static int view_airport_facility;

    public static int view_home_event;

    public static int view_home_top_section;

    public static int view_mid_banner;

    public static int view_voucher_banner;

    static {
      activity_home = 2131558432;
      cell_airport_facility = 2131558448;
      cell_airport_facility_seemore = 2131558449;
      cell_bottomsheet_airport_facility = 2131558450;
      dialog_popup_banner = 2131558480;
      dialog_select_airport_facility = 2131558481;
      fragment_home = 2131558497;
      holder_home_munu = 2131558508;
      item_content_full = 2131558519;
      item_content_half = 2131558520;
      item_content_shortcut = 2131558521;
      item_content_square = 2131558522;
      view_airport_facility = 2131558612;
      view_home_event = 2131558628;
      view_home_top_section = 2131558629;
      view_mid_banner = 2131558630;
      view_voucher_banner = 2131558639;
    }

    private layout() {}
  }

  public static final class navigation {
    public static int nav_graph_home;

    static {
      nav_graph_home = 2131820546;
    }

    private navigation() {}
  }

  public static final class xml {
    public static int main_tab_menus;

    static {
      main_tab_menus = 2132213766;
    }

    private xml() {}
  }
}
