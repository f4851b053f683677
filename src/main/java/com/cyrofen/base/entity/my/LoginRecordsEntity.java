/*
 * Holds a regdate string, a list of RecordEntity entries and an int total. Each RecordEntity
 * carries the time, type, platform, ip, device name and version of one entry, all as Strings. The
 * nested class is static and Serializable, so entries can be created and serialised without an
 * outer instance.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class LoginRecordsEntity implements Serializable {
    private String regdate;
    /**
     * Null until setList is called.
     */
    private List<RecordEntity> list;
    /**
     * Stored separately from list, so it need not equal list.size(); nothing here derives one from
     * the other or checks them against each other.
     */
    private int total;

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public List<RecordEntity> getList() {
        return list;
    }

    public void setList(List<RecordEntity> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RecordEntity implements Serializable {
        /**
         * Kept as text, so ordering or comparing entries by time needs parsing first.
         */
        private String logon_time;
        private String login_type;
        private String platform;
        private String ip;
        private String device_name;
        private String version;

        public String getLogon_time() {
            return logon_time;
        }

        public void setLogon_time(String logon_time) {
            this.logon_time = logon_time;
        }

        public String getLogin_type() {
            return login_type;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
