package com.brivatix.forum.entity.login;

import java.io.Serializable;

public class SelectCountryEntity implements Serializable {
    public static class CountryDataEntity implements Serializable {
    }
}
