package com.brivatix.forum.entity.chat;

import java.io.Serializable;
import java.util.List;

public class GroupInformEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private List<Object> list;

        public List<Object> getList() {
            return list;
        }

        public void setList(List<Object> list) {
            this.list = list;
        }
    }
}
