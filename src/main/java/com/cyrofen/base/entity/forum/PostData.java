package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class PostData implements Serializable {
}
