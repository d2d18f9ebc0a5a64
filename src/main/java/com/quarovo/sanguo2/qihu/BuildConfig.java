package com.quarovo.sanguo2.qihu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
