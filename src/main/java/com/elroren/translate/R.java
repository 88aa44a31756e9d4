package com.elroren.translate;

public final class R {
  private R() {
  }
}
