package com.info.bombayhospital;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
