package com.elroren.taxi;

public final class R {
  private R() {
  }
}
