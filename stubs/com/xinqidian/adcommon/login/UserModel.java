// Stand-in for the com.xinqidian.adcommon library, which no registry serves: the account profile
// UserUtil answers.
package com.xinqidian.adcommon.login;

public class UserModel {

    public static class DataBean {
        private String uname;
        private int userLevel;
        private String expireDate;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        /**
         * 4 is a lifetime member; 0 an ordinary user.
         */
        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        /**
         * VIP expiry as a timestamp string; empty when the user is not VIP.
         */
        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }
    }
}
