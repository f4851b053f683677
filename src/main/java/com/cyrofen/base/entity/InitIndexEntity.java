/*
 * Carries an integer switch and a list of domain-to-IP entries, and declares three static nested
 * holders: HappyDnsIpEntity, used as the list's element type, plus H5Auth and WhiteDomain.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;
import java.util.List;

public class InitIndexEntity implements Serializable {
    private List<HappyDnsIpEntity> happy_dns_ip;
    /**
     * Kept apart from happy_dns_ip; setting one does not change the other, so a caller must check
     * both.
     */
    private int open_happy_dns;

    public int getOpen_happy_dns() {
        return open_happy_dns;
    }

    public void setOpen_happy_dns(int open_happy_dns) {
        this.open_happy_dns = open_happy_dns;
    }

    public List<HappyDnsIpEntity> getHappy_dns_ip() {
        return happy_dns_ip;
    }

    public void setHappy_dns_ip(List<HappyDnsIpEntity> happy_dns_ip) {
        this.happy_dns_ip = happy_dns_ip;
    }

    /**
     * Pairs an integer auth value with a scene string; auth reads 0 until set.
     */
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

    /**
     * Maps one domain to a list of IP strings; a domain can therefore carry several addresses, and
     * the list is returned as stored, not copied.
     */
    public static class HappyDnsIpEntity implements Serializable {
        private String domain;
        private List<String> ip;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public List<String> getIp() {
            return ip;
        }

        public void setIp(List<String> ip) {
            this.ip = ip;
        }
    }

    /**
     * Has no fields of its own and only namespaces the nested Confirm holder.
     */
    public static class WhiteDomain implements Serializable {
        /** A domain whose pages first ask the user to confirm (name and content are shown). */
        public static class Confirm implements Serializable {
            private String domain;
            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }
        }
    }
}
