package com.cyrofen.base.entity.home;

import java.io.Serializable;

public class HomeColumnsEntity implements Serializable {
}
