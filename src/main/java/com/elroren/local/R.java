package com.elroren.local;

public final class R {
    private R() {
    }
}
