/*
 * Keeps one static, app-wide UserModel.DataBean reference that any code may read or replace.
 */
package com.sytatec.recording.global;

import com.xinqidian.adcommon.login.UserModel;

public class GlobalUserData {

    public static UserModel.DataBean userData;

}
