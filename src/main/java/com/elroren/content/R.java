package com.elroren.content;

public final class R {
  private R() {
  }
}
