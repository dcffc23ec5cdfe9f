/*
 * Four public String fields, read and written directly with no accessors.
 */
package com.sellavel.shuangliang.model;

public class ShareInfo {

    public String title;
    public String text;
    public String targetUrl;
    public String imgUrl;
}
