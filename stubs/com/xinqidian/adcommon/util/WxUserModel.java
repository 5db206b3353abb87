// Stand-in for the com.xinqidian.adcommon library, which no registry serves: the WeChat profile
// UserUtil.getWxUserInfo answers.
package com.xinqidian.adcommon.util;

public class WxUserModel {

    public static class DataBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
