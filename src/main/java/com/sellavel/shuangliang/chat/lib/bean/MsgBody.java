/*
 * Serializable base for message bodies that holds only the customType string.
 */
package com.sellavel.shuangliang.chat.lib.bean;

import java.io.Serializable;

public class MsgBody implements Serializable {
/**
 * Package-private, so subclasses in this package assign it directly.
 */
String customType;

    public String getCustomType() {
        return customType;
    }

}
