/*
 * Holds an anonymity int, the input text, a position and an UploadFileInfo list that starts empty.
 */
package com.brivatix.forum.newforum.entity;

import java.util.ArrayList;
import java.util.List;

public class UploadPublishContent {

    public int is_anonymous;
    public String inputContent ; //输入框的内容
    public int position;
    public List<UploadFileInfo> imagePath = new ArrayList<>();

}
