package com.cyrofen.base.entity.follow;

import java.io.Serializable;

public class Content implements Serializable {
}
