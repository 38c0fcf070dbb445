package com.lorrevio;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
