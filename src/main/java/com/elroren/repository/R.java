package com.elroren.repository;

public final class R {
  private R() {
  }
}
