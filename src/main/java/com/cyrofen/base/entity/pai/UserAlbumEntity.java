package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class UserAlbumEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
