/*
 * States of a message send; Message.getSentStatus substitutes SENT when none is set.
 */
package com.sellavel.shuangliang.chat.lib.bean;

public enum MsgSendStatus {
    DEFAULT, SENDING, FAILED, SENT
}
