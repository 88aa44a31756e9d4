package com.elroren.game;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int game_landing_demo = 2131231260;

    private drawable() {
    }
  }
}
