package com.elroren.model;

public final class R {
    private R() {
    }
}
