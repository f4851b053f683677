package com.cyrofen.base.entity.gold;

import java.io.Serializable;

public class JudgeNewGiftEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
