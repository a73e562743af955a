package com.ixbenex.xiaglobaltool.Bean;

/**
 * The result an OnIntentResult listener is handed.
 */
public class MsgResultBean {
}
