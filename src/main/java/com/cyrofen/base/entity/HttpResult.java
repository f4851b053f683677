package com.cyrofen.base.entity;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {
}
