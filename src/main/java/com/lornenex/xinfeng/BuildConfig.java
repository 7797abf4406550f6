package com.lornenex.xinfeng;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lornenex.xinfeng";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  public static final String ApiUrl = "http://api.app.example/hmservice/api";
  public static final String www_domain = "http://www.app.example";
  public static final String ossKey01 = "OSS_KEY_01";
  public static final String ossKey02 = "OSS_KEY_02";
}
