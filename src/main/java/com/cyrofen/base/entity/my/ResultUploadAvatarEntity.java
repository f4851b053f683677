package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class ResultUploadAvatarEntity implements Serializable {
    public static class AvatarEntity implements Serializable {
    }
}
