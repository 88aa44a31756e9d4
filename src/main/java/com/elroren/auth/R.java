package com.elroren.auth;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int action_createPasswordFragment_to_fingerPrintFragment = 2131361872;

    public static int action_createPasswordFragment_to_loginMainFragment = 2131361873;

    public static int action_forgotPasswordFragment_to_verifyOtpFragment = 2131361875;

    public static int action_loginMainFragment_to_fingerPrintFragment = 2131361877;

    public static int action_loginMainFragment_to_forgotPasswordFragment = 2131361878;

    public static int action_loginMainFragment_to_loginWithOtpFragment = 2131361879;

    public static int action_loginWithOtpFragment_to_verifyOtpFragment = 2131361880;

    public static int action_onboardingFragment_to_guestLoginMainFragment = 2131361886;

    public static int action_onboardingFragment_to_registerMainFragment = 2131361887;

    public static int action_registerMainFragment_to_creatingAccountFragment = 2131361888;

    public static int action_registerMainFragment_to_fingerPrintFragment = 2131361889;

    public static int action_registerMainFragment_to_loginMainFragment = 2131361890;

    public static int action_registerMainFragment_to_verifyOtpFragment = 2131361891;

    public static int action_verifyOtpFragment_to_createPasswordFragment = 2131361893;

    public static int action_verifyOtpFragment_to_fingerPrintFragment = 2131361894;

    public static int bottomBackButton = 2131361933;

    public static int btnContinue = 2131361950;

    public static int buttonContinue = 2131361967;

    public static int buttonEnable = 2131361970;

    public static int buttonOnboardingLogin = 2131361972;

    public static int buttonOnboardingUseAsGuest = 2131361973;

    public static int buttonSkip = 2131361975;

    public static int cardRootView = 2131361982;

    public static int constraintLayoutCreatingAccount = 2131362035;

    public static int constraintLayoutGuestLogin = 2131362036;

    public static int createPasswordFragment = 2131362048;

    public static int creatingAccountFragment = 2131362049;

    public static int editTextEmail = 2131362100;

    public static int editTextMobileNumber = 2131362101;

    public static int editTextPassword = 2131362102;

    public static int edtEmail = 2131362105;

    public static int edtMobile = 2131362107;

    public static int edtNickName = 2131362108;

    public static int edtPassword = 2131362109;

    public static int etEmail = 2131362123;

    public static int fingerPrintFragment = 2131362137;

    public static int forgotPasswordFragment = 2131362158;

    public static int frameLayoutOtpView = 2131362160;

    public static int guestLoginMainFragment = 2131362179;

    public static int guideLineStartBottomSheet = 2131362180;

    public static int imageViewFacebookLogin = 2131362230;

    public static int imageViewFingerPrint = 2131362231;

    public static int imageViewFlag = 2131362232;

    public static int imageViewGoogleLogin = 2131362234;

    public static int imageViewOnboardingContent = 2131362237;

    public static int imvCreatingAccount = 2131362253;

    public static int imvFacebookLogin = 2131362259;

    public static int imvGoogleLogin = 2131362264;

    public static int imvIcon = 2131362265;

    public static int indicatorView = 2131362286;

    public static int ivResend = 2131362306;

    public static int layoutContent = 2131362316;

    public static int layoutInput = 2131362323;

    public static int layoutRoot = 2131362326;

    public static int linearLayoutEdittext = 2131362344;

    public static int linearLayoutOnboardChangeLang = 2131362345;

    public static int linearLayoutOtherLogin = 2131362346;

    public static int linearLayoutTextButton = 2131362347;

    public static int loginMainFragment = 2131362353;

    public static int loginWithOtpFragment = 2131362354;

    public static int navGraphAuth = 2131362457;

    public static int navHostFragment = 2131362459;

    public static int onboardingFragment = 2131362492;

    public static int otpView = 2131362508;

    public static int recyclerViewCreatingAccount = 2131362569;

    public static int registerMainFragment = 2131362574;

    public static int tabLayout = 2131362680;

    public static int tabLayoutLoginMethod = 2131362681;

    public static int textViewCreateAccount = 2131362723;

    public static int textViewCreateNew = 2131362724;

    public static int textViewDescription = 2131362727;

    public static int textViewFingerInfo = 2131362730;

    public static int textViewFingerPrintDescription = 2131362731;

    public static int textViewFingerPrintTitle = 2131362732;

    public static int textViewForgotPassword = 2131362738;

    public static int textViewLanguage = 2131362742;

    public static int textViewLoginFingerprint = 2131362744;

    public static int textViewLoginWithOtp = 2131362745;

    public static int textViewLoginWithPassword = 2131362746;

    public static int textViewOnboardingContentDescription = 2131362750;

    public static int textViewOnboardingContentTitle = 2131362751;

    public static int textViewOtherLogin = 2131362753;

    public static int textViewTitle = 2131362758;

    public static int textViewTitleLogin = 2131362759;

    public static int textViewTnC = 2131362760;

    public static int tvAlreadyAccount = 2131362804;

    public static int tvCreatingAccount = 2131362825;

    public static int tvCreatingAccountTitle = 2131362826;

    public static int tvDescription = 2131362843;

    public static int tvDuration = 2131362846;

    public static int tvError = 2131362848;

    public static int tvGuestLoginDescription = 2131362857;

    public static int tvGuestLoginTitle = 2131362858;

    public static int tvLogin = 2131362867;

    public static int tvNotice = 2131362877;

    public static int tvOtherLogin = 2131362881;

    public static int tvRefCode = 2131362884;

    public static int tvResend = 2131362885;

    public static int tvTermAndCondition = 2131362895;

    public static int tvTitle = 2131362900;

    public static int tvValid = 2131362911;

    public static int tvValue = 2131362912;

    public static int validateLength = 2131362923;

    public static int validateNumeric = 2131362924;

    public static int validateUpperCase = 2131362925;

    public static int verifyOtpFragment = 2131362926;

    public static int viewBackButtonBar = 2131362937;

    public static int viewDashLineEnd = 2131362940;

    public static int viewDashLineStart = 2131362941;

    public static int viewPagerContentOnboarding = 2131362948;

    public static int viewTopToolBar = 2131362957;
  }

  public static final class layout {
    private layout() {}

    public static int activity_authentication = 2131558429;

    public static int fragment_create_password = 2131558485;

    public static int fragment_creating_account = 2131558486;

    public static int fragment_finger_print = 2131558487;

    public static int fragment_forgot_password_main = 2131558495;

    public static int fragment_guest_login = 2131558496;

    public static int fragment_login_main = 2131558500;

    public static int fragment_login_with_otp = 2131558501;

    public static int fragment_onboarding = 2131558503;

    public static int fragment_register = 2131558504;

    public static int fragment_verify_otp = 2131558506;

    public static int item_onboarding_content = 2131558532;

    public static int view_holder_creating_account = 2131558625;
  }

  public static final class navigation {
    private navigation() {}

    public static int nav_graph_auth = 2131820544;
  }
}
