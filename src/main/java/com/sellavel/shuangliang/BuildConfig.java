package com.sellavel.shuangliang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.sellavel.shuangliang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "QQ";
  public static final int VERSION_CODE = 68;
  public static final String VERSION_NAME = "1.6.7";
  public static final String IMG_SERVER = System.getProperty("shuangliang.server", "http://127.0.0.1:8090/");
  public static final String CHAT_SERVER = java.net.URI.create(IMG_SERVER).getAuthority();
  public static final String SERVER = IMG_SERVER + "Api/api/";
}
