/*
 * Serves only as an enclosing type: the outer class declares no fields, and the values live in the
 * static nested Data, which holds a list of avatar strings and a register_text string.
 */
package com.cyrofen.base.entity.login;

import java.io.Serializable;
import java.util.List;

public class UserDefaultAvatarEntity implements Serializable {
    public static class Data implements Serializable {
        private List<String> avatars;
        private String register_text;

        public List<String> getAvatars() {
            return avatars;
        }

        public void setAvatars(List<String> avatars) {
            this.avatars = avatars;
        }

        public String getRegister_text() {
            return register_text;
        }

        public void setRegister_text(String register_text) {
            this.register_text = register_text;
        }
    }
}
