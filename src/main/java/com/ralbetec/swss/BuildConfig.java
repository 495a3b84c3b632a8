package com.ralbetec.swss;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
