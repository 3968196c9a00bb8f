/*
 * Declares a JPush common service subclass that keeps the inherited behaviour unchanged.
 */
package com.caltavo.questionbank.util;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
