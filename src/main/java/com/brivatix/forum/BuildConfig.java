package com.brivatix.forum;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sampletown.forum";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sampletown";
  public static final int VERSION_CODE = 110734;
  public static final String VERSION_NAME = "5.88";
  public static final boolean IS_ENABLED = false;
}
