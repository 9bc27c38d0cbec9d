package com.ixretec.MultilevelParking7;

/**
 * Wrapper class for Unity Resources
 * Example: To access @drawable/player use R.drawable.player
 */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    // @drawable/unity_static_splash
    public static int unity_static_splash = 2131231695;

            
  }

  public static final class mipmap {
    private mipmap() {}

    // @mipmap/app_icon
    public static int app_icon = 2131755008;
    // @mipmap/app_icon_round
    public static int app_icon_round = 2131755009;
    // @mipmap/ic_launcher_background
    public static int ic_launcher_background = 2131755011;
    // @mipmap/ic_launcher_foreground
    public static int ic_launcher_foreground = 2131755012;

            
  }

  public static final class string {
    private string() {}

    // @string/app_name
    public static int app_name = 2131951655;

            
  }
}
