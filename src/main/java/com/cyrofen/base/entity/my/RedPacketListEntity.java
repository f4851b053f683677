/*
 * Describes one envelope entry in the nested RedPacketEntity, and the outer class has no members.
 * The entry holds int ids and status, name, source and reward strings, three time strings, contact
 * strings under the real_ prefix with an int real_code, and a nested EnvelopeEntity. Both nested
 * classes are static, so neither keeps a reference to an enclosing instance.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class RedPacketListEntity implements Serializable {
    public static class RedPacketEntity implements Serializable {
        private int user_envelope_id;
        private int status;
        private int item_id;
        private String name;
        /**
         * This source is separate from EnvelopeEntity's own source field; the two can hold
         * different values, and neither setter updates the other.
         */
        private String source;
        /**
         * get_time, open_time and active_time are plain strings, so no date parsing or ordering
         * happens here; comparing them needs parsing first.
         */
        private String get_time;
        private String open_time;
        private String reward;
        private String active_time;
        /**
         * real_linkman, real_tel and real_address are independent strings; each reads null until
         * its own setter is called.
         */
        private String real_linkman;
        private String real_tel;
        private String real_address;
        private RedPacketEntity.EnvelopeEntity envelope;
        /**
         * real_code is an int that reads 0 when unset, while the real_ strings read null.
         */
        private int real_code;

        public int getUser_envelope_id() {
            return user_envelope_id;
        }

        public void setUser_envelope_id(int user_envelope_id) {
            this.user_envelope_id = user_envelope_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getGet_time() {
            return get_time;
        }

        public void setGet_time(String get_time) {
            this.get_time = get_time;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getActive_time() {
            return active_time;
        }

        public void setActive_time(String active_time) {
            this.active_time = active_time;
        }

        public String getReal_linkman() {
            return real_linkman;
        }

        public void setReal_linkman(String real_linkman) {
            this.real_linkman = real_linkman;
        }

        public String getReal_tel() {
            return real_tel;
        }

        public void setReal_tel(String real_tel) {
            this.real_tel = real_tel;
        }

        public String getReal_address() {
            return real_address;
        }

        public void setReal_address(String real_address) {
            this.real_address = real_address;
        }

        public RedPacketEntity.EnvelopeEntity getEnvelope() {
            return envelope;
        }

        public void setEnvelope(RedPacketEntity.EnvelopeEntity envelope) {
            this.envelope = envelope;
        }

        public int getReal_code() {
            return real_code;
        }

        public void setReal_code(int real_code) {
            this.real_code = real_code;
        }

        /**
         * EnvelopeEntity holds only a source string, reached through getEnvelope, which returns
         * null until setEnvelope is called.
         */
        public static class EnvelopeEntity implements Serializable {
            private String source;

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }
}
