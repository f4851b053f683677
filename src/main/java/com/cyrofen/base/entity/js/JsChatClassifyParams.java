package com.cyrofen.base.entity.js;

import java.io.Serializable;

public class JsChatClassifyParams implements Serializable {
}
