package com.brivatix.forum.entity.chat;

import java.io.Serializable;
import java.util.List;

public class MyGroupEntity implements Serializable {
    public static class MyGroupList implements Serializable {
        private List<MyGroupList.MyGroupData> list;

        public List<MyGroupList.MyGroupData> getList() {
            return list;
        }

        public void setList(List<MyGroupList.MyGroupData> list) {
            this.list = list;
        }

        public static class MyGroupData implements Serializable {
        }
    }
}
