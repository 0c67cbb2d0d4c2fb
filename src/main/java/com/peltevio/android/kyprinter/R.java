package com.peltevio.android.kyprinter;

public final class R {
    private R() {}
}
