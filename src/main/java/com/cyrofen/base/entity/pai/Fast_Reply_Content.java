package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class Fast_Reply_Content implements Serializable {
    public static class ImagePathDTO implements Serializable {
    }
}
