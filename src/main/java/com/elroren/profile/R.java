package com.elroren.profile;

public final class R {
  private R() {}

  public static final class color {
    public static int edit_profile_text_input_color = 2131099777;

    public static int radio_button_color = 2131100488;

    public static int track_biometric_color = 2131100522;

    private color() {}
  }

  public static final class drawable {
    public static int bg_member_point = 2131231168;

    public static int ic_chevron_right = 2131231309;

    public static int ic_consent = 2131231315;

    public static int ic_edit_profile = 2131231322;

    public static int ic_language = 2131231354;

    public static int ic_login_biometric = 2131231360;

    public static int ic_notification = 2131231374;

    public static int ic_thumb = 2131231405;

    private drawable() {}
  }

  public static final class style {
    public static int EditProfileTextInputLayoutDropDownStyle = 2132083015;

    public static int EditProfileTextInputLayoutStyle = 2132083016;

    public static int editProfileCursor = 2132083947;

    private style() {}
  }
}
