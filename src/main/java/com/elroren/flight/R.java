package com.elroren.flight;

public final class R {
  private R() {
  }

  /**
   * Resource type: {@code drawable}
   */
  public static final class drawable {
    private drawable() {
    }

    public static int bg_flight_board_selected = 2131231162;

    public static int bg_flight_board_unselected = 2131231163;

    public static int bg_flight_detail_section = 2131231164;

    public static int bg_search_flight_search = 2131231186;

    public static int bg_search_flight_selected = 2131231187;

    public static int bg_search_flight_unselected = 2131231189;

    public static int ic_flash_off = 2131231331;

    public static int ic_gallery = 2131231341;

    public static int imv_first_time_another_flight = 2131231417;

    public static int imv_first_time_notification = 2131231418;

    public static int imv_flight_detail_banner = 2131231419;

    public static int selector_search_flight_method = 2131231512;

    public static int tab_boarding_active = 2131231517;

    public static int tab_boarding_inactive = 2131231518;
  }

  /**
   * Resource type: {@code navigation}
   */
  public static final class navigation {
    private navigation() {
    }

    public static int nav_graph_flight = 2131820545;
  }

  /**
   * Resource type: {@code layout}
   */
  public static final class layout {
    private layout() {
    }

    public static int activity_flight = 2131558431;

    public static int bottom_sheet_first_time_another_flight = 2131558442;

    public static int bottom_sheet_first_time_notification = 2131558443;

    public static int bottom_sheet_flight_share = 2131558444;

    public static int fragment_flight_board = 2131558488;

    public static int fragment_flight_check = 2131558489;

    public static int fragment_flight_detail = 2131558490;

    public static int fragment_flight_main = 2131558491;

    public static int fragment_flight_search_by_no = 2131558492;

    public static int fragment_flight_search_by_route = 2131558493;

    public static int fragment_flight_search_result = 2131558494;

    public static int fragment_home_flight = 2131558498;

    public static int fragment_my_flight = 2131558502;

    public static int fragment_scan_boarding_pass = 2131558505;

    public static int holder_flight_result = 2131558507;

    public static int holder_mid_banner = 2131558509;

    public static int item_flight_board_list = 2131558523;

    public static int item_flight_board_list_skeleton = 2131558524;

    public static int item_flight_board_skeleton = 2131558525;

    public static int item_flight_date = 2131558526;

    public static int item_flight_no = 2131558527;

    public static int item_flight_procedure = 2131558528;

    public static int item_flight_route = 2131558530;

    public static int item_recent_flight_no = 2131558533;

    public static int item_recent_flight_route = 2131558534;

    public static int layout_flight_board_header = 2131558535;

    public static int layout_overlay_scanning = 2131558536;

    public static int view_flight_detail_label = 2131558623;

    public static int view_my_flight_loading_state = 2131558632;

    public static int view_not_found = 2131558633;

    public static int view_search_not_found = 2131558634;

    public static int view_top_check_flight = 2131558635;

    public static int view_tutorial_search_result = 2131558637;
  }

  /**
   * Resource type: {@code id}
   */
  public static final class id {
    private id() {
    }

    public static int FlightShareFragment = 2131361804;

    public static int activeLayout = 2131361896;

    public static int border = 2131361931;

    public static int btn = 2131361946;

    public static int btnBack = 2131361948;

    public static int btnContinue = 2131361950;

    public static int btnDropdownArrivalProcedure = 2131361951;

    public static int btnDropdownDepartureProcedure = 2131361952;

    public static int btnIconEnd = 2131361955;

    public static int btnNotify = 2131361958;

    public static int btnScanQr = 2131361962;

    public static int btnSearch = 2131361963;

    public static int btnShare = 2131361964;

    public static int buttonBackToTop = 2131361966;

    public static int buttonNext = 2131361971;

    public static int cameraPreview = 2131361979;

    public static int constCheckFlight = 2131362027;

    public static int constFlightBoard = 2131362028;

    public static int constraintLayout = 2131362033;

    public static int container = 2131362038;

    public static int contentframe = 2131362041;

    public static int dots_indicator = 2131362085;

    public static int edtSearch = 2131362110;

    public static int flightDetailFragment = 2131362150;

    public static int flightMainFragment = 2131362151;

    public static int flightSearchByNoFragment = 2131362152;

    public static int flightSearchByRouteFragment = 2131362153;

    public static int flightSearchResultFragment = 2131362154;

    public static int groupHeader = 2131362170;

    public static int groupRoute = 2131362172;

    public static int groupTopView = 2131362173;

    public static int groupTutorial = 2131362174;

    public static int groupViewTutorialMyFlight = 2131362175;

    public static int historyLayout = 2131362191;

    public static int imageViewAirline = 2131362221;

    public static int imageViewAirplaneLanding = 2131362222;

    public static int imageViewAirplaneTakeOff = 2131362223;

    public static int imageViewCheckFlight = 2131362225;

    public static int imageViewFlightBoard = 2131362233;

    public static int imageViewItemArrow = 2131362235;

    public static int imv = 2131362242;

    public static int imvAirlineLogo = 2131362243;

    public static int imvArrival = 2131362245;

    public static int imvCalendar = 2131362250;

    public static int imvClose = 2131362252;

    public static int imvDate = 2131362254;

    public static int imvDeparture = 2131362256;

    public static int imvFinger = 2131362261;

    public static int imvFlash = 2131362262;

    public static int imvFlightRoute = 2131362263;

    public static int imvIcon = 2131362265;

    public static int imvIndication = 2131362268;

    public static int imvNotFound = 2131362271;

    public static int imvNotify = 2131362274;

    public static int imvPlane = 2131362276;

    public static int imvScanQr = 2131362277;

    public static int imvSearchAnother = 2131362278;

    public static int imvShare = 2131362279;

    public static int imvTitleTo = 2131362280;

    public static int imvTranfer = 2131362281;

    public static int imvTriangle = 2131362282;

    public static int imvgallery = 2131362283;

    public static int layoutAirportName = 2131362315;

    public static int layoutFlightBoardDetails = 2131362320;

    public static int layoutHeader = 2131362321;

    public static int layoutHeaderFlightBoard = 2131362322;

    public static int layoutItemFlightBoard = 2131362324;

    public static int layoutStatus = 2131362328;

    public static int layoutTab = 2131362329;

    public static int layoutTutorialMyFlight = 2131362330;

    public static int line = 2131362336;

    public static int line1 = 2131362337;

    public static int lineTutorial = 2131362339;

    public static int linearCheckIn = 2131362341;

    public static int linearEntrance = 2131362342;

    public static int linearSkeletonLoading = 2131362348;

    public static int linearTerminal = 2131362349;

    public static int lvAirline = 2131362358;

    public static int lvAlertContent = 2131362359;

    public static int lvArrivalAotInfo = 2131362360;

    public static int lvArrivalInfo = 2131362361;

    public static int lvArrivalNotAotInfo = 2131362362;

    public static int lvArrivalProcedure = 2131362363;

    public static int lvBottomBanner = 2131362365;

    public static int lvBottomToolbar = 2131362366;

    public static int lvDate = 2131362369;

    public static int lvDepartureAotInfo = 2131362370;

    public static int lvDepartureInfo = 2131362371;

    public static int lvDepartureNotAotInfo = 2131362372;

    public static int lvDepartureProcedure = 2131362373;

    public static int lvFlightDetail = 2131362375;

    public static int lvFlightStatus = 2131362376;

    public static int lvFooter = 2131362377;

    public static int lvFrom = 2131362378;

    public static int lvItem = 2131362379;

    public static int lvLoading = 2131362380;

    public static int lvMidBanner = 2131362381;

    public static int lvMyFlight = 2131362382;

    public static int lvNotFound = 2131362383;

    public static int lvPagerBanner = 2131362384;

    public static int lvRecentSearch = 2131362385;

    public static int lvSearchAnother = 2131362387;

    public static int lvTopSection = 2131362388;

    public static int lvTutorial = 2131362389;

    public static int lvTutorialBell = 2131362390;

    public static int myFlightFragment = 2131362456;

    public static int navHostFragment = 2131362459;

    public static int nav_graph_flight = 2131362461;

    public static int pagerBanner = 2131362515;

    public static int rcvArrivalProcedure = 2131362546;

    public static int rcvDate = 2131362548;

    public static int rcvDepartureProcedure = 2131362549;

    public static int rcvFlightNo = 2131362550;

    public static int rcvFlightResult = 2131362551;

    public static int rcvMidBanner = 2131362554;

    public static int rcvRecentSearch = 2131362555;

    public static int rcvResult = 2131362556;

    public static int recyclerViewFlightBoard = 2131362570;

    public static int recyclerViewMyFlight = 2131362571;

    public static int recyclerViewSkeletonLoading = 2131362573;

    public static int scanBoardingPassFragment = 2131362597;

    public static int scrollView = 2131362602;

    public static int shimmerBottomBanner = 2131362624;

    public static int shimmerMidBanner = 2131362627;

    public static int swipeLayout = 2131362675;

    public static int swipeLoading = 2131362676;

    public static int tabArrival = 2131362678;

    public static int tabDeparture = 2131362679;

    public static int tabLayout = 2131362680;

    public static int textAirportName = 2131362703;

    public static int textView1 = 2131362709;

    public static int textView2 = 2131362710;

    public static int textView3 = 2131362711;

    public static int textView4 = 2131362712;

    public static int textView5 = 2131362713;

    public static int textView6 = 2131362714;

    public static int textView7 = 2131362715;

    public static int textViewActive = 2131362716;

    public static int textViewAirline = 2131362717;

    public static int textViewArrival = 2131362718;

    public static int textViewBackToTop = 2131362720;

    public static int textViewCheckFlightLabel = 2131362721;

    public static int textViewDeparture = 2131362726;

    public static int textViewFlightBoardCheckIn = 2131362733;

    public static int textViewFlightBoardEntrance = 2131362734;

    public static int textViewFlightBoardLabel = 2131362735;

    public static int textViewFlightBoardTerminal = 2131362736;

    public static int textViewFlightNo = 2131362737;

    public static int textViewGate = 2131362739;

    public static int textViewHistory = 2131362741;

    public static int textViewLastUpdateTime = 2131362743;

    public static int textViewOriginalTime = 2131362752;

    public static int textViewSearchByFlight = 2131362754;

    public static int textViewSearchByRoute = 2131362755;

    public static int textViewStatus = 2131362756;

    public static int textViewTime = 2131362757;

    public static int textViewTo = 2131362761;

    public static int toFlightDetail = 2131362776;

    public static int toFlightSearchByNoFragment = 2131362777;

    public static int toFlightSearchByRouteFragment = 2131362778;

    public static int toFlightSearchResultFragment = 2131362779;

    public static int toFlightShare = 2131362780;

    public static int toMyFlightFragment = 2131362781;

    public static int toScanBoardingPass = 2131362782;

    public static int toolbar = 2131362784;

    public static int tutorialView = 2131362800;

    public static int tutorialViewTopSection = 2131362801;

    public static int tvAirCraft = 2131362802;

    public static int tvAirLine = 2131362803;

    public static int tvArrival = 2131362805;

    public static int tvArrivalAirport = 2131362806;

    public static int tvArrivalBaggageClaim = 2131362807;

    public static int tvArrivalDate = 2131362808;

    public static int tvArrivalNotAotInfo = 2131362809;

    public static int tvArrivalProcedure = 2131362810;

    public static int tvArrivalTerminal = 2131362811;

    public static int tvArrivalTime = 2131362812;

    public static int tvArrivalTo = 2131362813;

    public static int tvClear = 2131362821;

    public static int tvCountry = 2131362822;

    public static int tvDate = 2131362827;

    public static int tvDateTitle = 2131362830;

    public static int tvDay = 2131362831;

    public static int tvDeparture = 2131362832;

    public static int tvDepartureAirport = 2131362833;

    public static int tvDepartureBoardingGate = 2131362834;

    public static int tvDepartureCheckIn = 2131362835;

    public static int tvDepartureDate = 2131362836;

    public static int tvDepartureFrom = 2131362837;

    public static int tvDepartureGate = 2131362838;

    public static int tvDepartureNotAotInfo = 2131362839;

    public static int tvDepartureProcedure = 2131362840;

    public static int tvDepartureTerminal = 2131362841;

    public static int tvDepartureTime = 2131362842;

    public static int tvDescription = 2131362843;

    public static int tvEdit = 2131362847;

    public static int tvFlightNo = 2131362851;

    public static int tvFlightStatus = 2131362853;

    public static int tvFlightStatusDescription = 2131362854;

    public static int tvLabel = 2131362862;

    public static int tvLoadMore = 2131362866;

    public static int tvMonth = 2131362870;

    public static int tvMyFlightCount = 2131362871;

    public static int tvNew = 2131362872;

    public static int tvNotFoundDescription = 2131362875;

    public static int tvNotFoundTitle = 2131362876;

    public static int tvNotify = 2131362878;

    public static int tvRecentSearchTitle = 2131362883;

    public static int tvScreenTitle = 2131362886;

    public static int tvSearchAnother = 2131362888;

    public static int tvSearchValidate = 2131362889;

    public static int tvSeeMore = 2131362891;

    public static int tvShare = 2131362892;

    public static int tvSwipeToDelete = 2131362894;

    public static int tvTitle = 2131362900;

    public static int tvTitleDate = 2131362901;

    public static int tvTitleDestination = 2131362902;

    public static int tvTitleFlightNo = 2131362903;

    public static int tvTitleOrigin = 2131362904;

    public static int tvToolbar = 2131362905;

    public static int tvTopDestination = 2131362906;

    public static int tvTopOrigin = 2131362907;

    public static int tvTutorial = 2131362909;

    public static int tvValue = 2131362912;

    public static int view = 2131362929;

    public static int view1 = 2131362930;

    public static int viewFrame = 2131362944;

    public static int viewLine = 2131362945;

    public static int viewMyFlightEmpty = 2131362946;

    public static int viewPager = 2131362947;

    public static int viewSelectActive = 2131362951;

    public static int viewSelectCheckFlight = 2131362952;

    public static int viewSelectFlightBoard = 2131362953;

    public static int viewSelectHistory = 2131362954;

    public static int viewStatusBar = 2131362956;

    public static int viewTopToolBar = 2131362957;
  }
}
