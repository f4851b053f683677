/*
 * Carries an avatar string together with an int is_avatar_verify in the nested AvatarEntity; the
 * outer class has no members, and both accessors only read or write.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class ResultUploadAvatarEntity implements Serializable {
    public static class AvatarEntity implements Serializable {
        private String avatar;
        private int is_avatar_verify;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_avatar_verify() {
            return is_avatar_verify;
        }

        public void setIs_avatar_verify(int is_avatar_verify) {
            this.is_avatar_verify = is_avatar_verify;
        }
    }
}
