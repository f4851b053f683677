package com.cyrofen.base.entity.event;

import java.io.Serializable;

public class LoginEvent implements Serializable {
}
