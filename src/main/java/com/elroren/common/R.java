package com.elroren.common;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int airline_green_dot=0x7f08018a;

    public static int bg_bottom_save_flight=0x7f080197;

    public static int bg_bottom_sheet=0x7f080198;

    public static int bg_button_accent=0x7f08019a;

    public static int bg_button_primary=0x7f08019b;

    public static int bg_button_primary_disable=0x7f08019c;

    public static int bg_button_primary_error=0x7f08019d;

    public static int bg_button_primary_error_disable=0x7f08019e;

    public static int bg_button_primary_pressed=0x7f08019f;

    public static int bg_button_primary_with_state=0x7f0801a0;

    public static int bg_button_primary_with_state_error=0x7f0801a1;

    public static int bg_button_secondary=0x7f0801a2;

    public static int bg_button_secondary_disable=0x7f0801a3;

    public static int bg_button_secondary_error=0x7f0801a4;

    public static int bg_button_secondary_error_disable=0x7f0801a5;

    public static int bg_button_secondary_pressed=0x7f0801a6;

    public static int bg_button_secondary_with_state=0x7f0801a7;

    public static int bg_button_secondary_with_state_error=0x7f0801a8;

    public static int bg_button_tertiary=0x7f0801a9;

    public static int bg_button_tertiary_disable=0x7f0801aa;

    public static int bg_button_tertiary_pressed=0x7f0801ab;

    public static int bg_button_tertiary_with_state=0x7f0801ac;

    public static int bg_clip_save_flight=0x7f0801b3;

    public static int bg_edit_text_block=0x7f0801b5;

    public static int bg_edit_text_enable=0x7f0801b6;

    public static int bg_edit_text_error=0x7f0801b7;

    public static int bg_edit_text_focused=0x7f0801b8;

    public static int bg_edit_text_unfocus=0x7f0801b9;

    public static int bg_light_grey_radius_12=0x7f0801bf;

    public static int bg_no_flight=0x7f0801c1;

    public static int bg_otp=0x7f0801c4;

    public static int bg_otp_error=0x7f0801cb;

    public static int bg_otp_focused=0x7f0801cc;

    public static int bg_otp_selector=0x7f0801cd;

    public static int bg_save_flight=0x7f0801d1;

    public static int bg_snack_bar_error=0x7f0801d7;

    public static int bg_snack_bar_success=0x7f0801d8;

    public static int common_checkbox_selector=0x7f0801fb;

    public static int dash_line_horizontal=0x7f080212;

    public static int dash_line_vertical=0x7f080213;

    public static int my_flight_badge=0x7f080301;

    public static int network_issue=0x7f080303;

    public static int step_elements_default=0x7f08031b;

    public static int step_elements_selected=0x7f08031c;

    private drawable() {
    }
  }

  public static final class id {
    public static int btnNegative=0x7f0a00a5;

    public static int btnPositive=0x7f0a00a7;

    public static int buttonEmptyScreenAction=0x7f0a00b1;

    public static int buttonTryAgain=0x7f0a00b8;

    public static int edtMessage=0x7f0a013a;

    public static int edtSearch=0x7f0a013e;

    public static int ellipse_806=0x7f0a0140;

    public static int etMessage=0x7f0a014c;

    public static int etMobileNumber=0x7f0a014d;

    public static int imageCheck=0x7f0a01ab;

    public static int imageViewCommonButtonEndIcon=0x7f0a01b2;

    public static int imageViewCommonButtonStartIcon=0x7f0a01b3;

    public static int imageViewCover=0x7f0a01b4;

    public static int imageViewNetworkError=0x7f0a01bc;

    public static int imgDescription=0x7f0a01bf;

    public static int imgTitle=0x7f0a01c0;

    public static int imvIcon=0x7f0a01d9;

    public static int imvIconEnd=0x7f0a01da;

    public static int imvIconStart=0x7f0a01db;

    public static int imvIndication=0x7f0a01dc;

    public static int ivArrowDown=0x7f0a01f9;

    public static int ivBack=0x7f0a01fa;

    public static int ivCheck=0x7f0a01fb;

    public static int ivCircle=0x7f0a01fc;

    public static int ivDelete=0x7f0a01fd;

    public static int ivDrawableStart=0x7f0a01fe;

    public static int ivError=0x7f0a01ff;

    public static int ivLanguage=0x7f0a0200;

    public static int ivSearch=0x7f0a0203;

    public static int layoutCountryCode=0x7f0a020d;

    public static int layoutEditText=0x7f0a020e;

    public static int layoutError=0x7f0a020f;

    public static int layoutHeader=0x7f0a0211;

    public static int layoutNationality=0x7f0a0215;

    public static int layoutRoot=0x7f0a0216;

    public static int layoutSearch=0x7f0a0217;

    public static int linearLayoutCommonButton=0x7f0a0227;

    public static int recyclerCountry=0x7f0a0306;

    public static int recyclerLanguage=0x7f0a0307;

    public static int rootView=0x7f0a0318;

    public static int textViewCommonButtonText=0x7f0a03a2;

    public static int textViewEmptyScreenDescription=0x7f0a03a8;

    public static int textViewEmptyScreenTitle=0x7f0a03a9;

    public static int textViewHeader=0x7f0a03b4;

    public static int textViewNationality=0x7f0a03bb;

    public static int textViewNetworkErrorDescription=0x7f0a03bc;

    public static int textViewNetworkErrorTitle=0x7f0a03bd;

    public static int tvBack=0x7f0a03fe;

    public static int tvCountryCode=0x7f0a0407;

    public static int tvCountryName=0x7f0a0408;

    public static int tvDescription=0x7f0a041b;

    public static int tvError=0x7f0a0420;

    public static int tvHint=0x7f0a042b;

    public static int tvHintSmall=0x7f0a042c;

    public static int tvHowTo=0x7f0a042d;

    public static int tvLanguage=0x7f0a0431;

    public static int tvMessage=0x7f0a0435;

    public static int tvText=0x7f0a0450;

    public static int tvTitle=0x7f0a0454;

    public static int viewLine=0x7f0a0481;

    private id() {
    }
  }

  public static final class layout {
    public static int alert_bottom_sheet_dialog=0x7f0d0025;

    public static int bottom_sheet_dialog_country_code=0x7f0d0027;

    public static int bottom_sheet_dialog_language=0x7f0d0028;

    public static int bottom_sheet_dialog_nationality=0x7f0d0029;

    public static int cell_clip_half_center=0x7f0d0034;

    public static int custom_alert_bottom_sheet_dialog=0x7f0d003c;

    public static int dialog_alert=0x7f0d004d;

    public static int dialog_loading=0x7f0d004e;

    public static int dialog_network_error_fullscreen=0x7f0d004f;

    public static int view_bottom_back_button=0x7f0d00d7;

    public static int view_common_button=0x7f0d00d8;

    public static int view_common_edit_text=0x7f0d00d9;

    public static int view_common_empty_screen=0x7f0d00da;

    public static int view_common_icon_edit_text=0x7f0d00db;

    public static int view_common_mobile_edit_text=0x7f0d00dc;

    public static int view_common_search_layout=0x7f0d00dd;

    public static int view_common_snack_bar=0x7f0d00de;

    public static int view_holder_country_bottom_sheet=0x7f0d00e0;

    public static int view_holder_language_bottom_sheet=0x7f0d00e2;

    public static int view_holder_nationality_bottom_sheet=0x7f0d00e3;

    public static int view_validate=0x7f0d00ee;

    private layout() {
    }
  }

  public static final class style {
    public static int AppBaseTheme=0x7f15000c;

    public static int AppBottomSheetDialogTheme=0x7f15000d;

    public static int AppModalStyle=0x7f15000e;

    public static int DialogTransparent=0x7f150144;

    public static int FullScreenDialogStyleVersionQ=0x7f15014b;

    public static int FullScreenDialogStyleVersionR=0x7f15014c;

    private style() {
    }
  }

  public static final class xml {
    public static int provider_paths=0x7f170008;

    private xml() {
    }
  }
}
