package com.elroren.network;

public final class R {
    private R() {
    }
}
