package com.cyrofen.base.entity;

import java.io.Serializable;

public class InitIndexEntity implements Serializable {
    public static class H5Auth implements Serializable {
        private int auth;
        private String scene;

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }
    }

    public static class WhiteDomain implements Serializable {
    }
}
