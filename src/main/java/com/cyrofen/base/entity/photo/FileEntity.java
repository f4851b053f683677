package com.cyrofen.base.entity.photo;

import java.io.Serializable;

public class FileEntity implements Serializable {
    public static class UploadListener implements Serializable {
    }
}
