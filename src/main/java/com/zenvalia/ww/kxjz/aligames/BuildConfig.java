package com.zenvalia.ww.kxjz.aligames;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
