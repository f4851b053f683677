package com.cyrofen.base.entity.event;

import java.io.Serializable;

public class BaseJsEvent implements Serializable {
}
