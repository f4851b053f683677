/*
 * Serializable topic record holding an id, name, direct string and start and end positions, with
 * equality and hashing by name alone.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class TopicEntity implements Serializable {
    /**
     * Since equality ignores id, direct and positions, {name "a", startPosition 0} equals {name
     * "a", startPosition 10}; List.contains and remove match either, and a HashSet keeps whichever
     * was added first.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        private String direct;
        private int startPosition;
        private int endPosition;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStartPosition() {
            return startPosition;
        }

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }

        public int getEndPosition() {
            return endPosition;
        }

        public void setEndPosition(int endPosition) {
            this.endPosition = endPosition;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        /** A topic is the same topic as another of the same name (a #name# matched in text is one of the listed topics). */
        @Override
        public boolean equals(Object o) {
            // Objects.equals makes two null names equal, and a non-DataEntity argument, including
            // null, gives false.
            return o instanceof DataEntity && java.util.Objects.equals(name, ((DataEntity) o).name);
        }

        @Override
        public int hashCode() {
            // Equal names give equal hashes, with a null name hashing to 0; renaming an entry held
            // in a HashSet leaves it filed under its old hash.
            return name == null ? 0 : name.hashCode();
        }
    }
}
