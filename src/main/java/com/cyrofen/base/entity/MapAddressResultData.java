package com.cyrofen.base.entity;

import java.io.Serializable;

public class MapAddressResultData implements Serializable {
}
