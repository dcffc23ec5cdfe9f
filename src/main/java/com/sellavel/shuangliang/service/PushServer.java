/*
 * A JPush JCommonService subclass whose only member calls the parent constructor.
 */
package com.sellavel.shuangliang.service;

import cn.jpush.android.service.JCommonService;

public class PushServer extends JCommonService {
    public PushServer() {
        super();
    }
}
