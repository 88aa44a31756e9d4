package com.elroren.shared;

public final class R {
    private R() {}

    public static final class id {

        private id() {}

        public static int appCompatImageView = 2131361914;
        public static int appCompatImageView2 = 2131361915;
        public static int bg = 2131361929;
        public static int btnAddFlight = 2131361947;
        public static int btnBack = 2131361948;
        public static int btnCardMyFlight = 2131361949;
        public static int btnNegative = 2131361957;
        public static int btnPositive = 2131361959;
        public static int btnSave = 2131361961;
        public static int buttonDelete = 2131361968;
        public static int change_language_title = 2131361994;
        public static int checked_state_icon = 2131361997;
        public static int container = 2131362038;
        public static int dotIndicator = 2131362083;
        public static int groupHideButtonAndDescription = 2131362171;
        public static int guideline = 2131362181;
        public static int guidelineLeft = 2131362182;
        public static int guidelineRight = 2131362183;
        public static int imgTitle = 2131362240;
        public static int imvAirlineLogo = 2131362243;
        public static int imvAot = 2131362244;
        public static int imvBanner = 2131362249;
        public static int imvDelete = 2131362255;
        public static int imvDotLeft = 2131362257;
        public static int imvDotRight = 2131362258;
        public static int imvNoFlight = 2131362270;
        public static int imvNotify = 2131362274;
        public static int imvNotifyCheck = 2131362275;
        public static int imvShare = 2131362279;
        public static int line = 2131362336;
        public static int lvCard = 2131362367;
        public static int lvTopSection = 2131362388;
        public static int rcvActiveFlight = 2131362545;
        public static int rcvStep = 2131362557;
        public static int rdAllow = 2131362559;
        public static int rdDoNotAllow = 2131362560;
        public static int rdGroup = 2131362561;
        public static int recyclerView = 2131362568;
        public static int recyclerViewMyFlightDetail = 2131362572;
        public static int rootView = 2131362584;
        public static int rvConsent = 2131362591;
        public static int select_top = 2131362616;
        public static int set_language_detail = 2131362620;
        public static int shimmer = 2131362623;
        public static int swipeLayout = 2131362675;
        public static int textViewDateFlight = 2131362725;
        public static int tvBaggage = 2131362815;
        public static int tvBaggageLabel = 2131362816;
        public static int tvCardMyFlightDescription = 2131362817;
        public static int tvCardMyFlightTitle = 2131362818;
        public static int tvCheckInRow = 2131362819;
        public static int tvCheckInRowLabel = 2131362820;
        public static int tvDateDestination = 2131362828;
        public static int tvDateOrigin = 2131362829;
        public static int tvDescription = 2131362843;
        public static int tvDestination = 2131362844;
        public static int tvDestinationAirport = 2131362845;
        public static int tvFlightNumber = 2131362852;
        public static int tvFlightStatus = 2131362853;
        public static int tvGate = 2131362855;
        public static int tvGateLabel = 2131362856;
        public static int tvLabelEnd = 2131362863;
        public static int tvLabelStart = 2131362864;
        public static int tvNoFlightDescription = 2131362873;
        public static int tvNoFlightTitle = 2131362874;
        public static int tvOrigin = 2131362879;
        public static int tvOriginAirport = 2131362880;
        public static int tvSeeAll = 2131362890;
        public static int tvText = 2131362896;
        public static int tvTimeDestination = 2131362897;
        public static int tvTimeDestinationPlus = 2131362898;
        public static int tvTimeOrigin = 2131362899;
        public static int tvTitle = 2131362900;
        public static int tvUpdate = 2131362910;
        public static int tv_airport_name = 2131362913;
        public static int viewFlight = 2131362943;
        public static int viewPointEnd = 2131362949;
        public static int viewPointStart = 2131362950;
        public static int view_all = 2131362959;
        public static int view_bottom = 2131362960;
    }

    public static final class layout {
        private layout() {}

        public static int bottom_sheet_consent_management = 2131558438;
        public static int bottom_sheet_force_update = 2131558445;
        public static int cell_change_airportsite_bottom_sheet = 2131558451;
        public static int dialog_select_airportsite = 2131558482;
        public static int item_active_flight = 2131558513;
        public static int item_active_flight_step = 2131558514;
        public static int item_banner_3_1 = 2131558515;
        public static int item_banner_hero = 2131558516;
        public static int item_banner_mid = 2131558517;
        public static int item_consent = 2131558518;
        public static int item_flight_result = 2131558529;
        public static int item_my_flight_list = 2131558531;
        public static int view_active_flight = 2131558611;
        public static int view_alert_content = 2131558613;
        public static int view_my_flight_empty = 2131558631;
    }
}
