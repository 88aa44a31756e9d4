package com.elroren.domain;

public final class R {
  private R() {
  }
}
