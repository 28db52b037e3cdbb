package com.Ralrenor.GirlFullScreenCallerID;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
