package com.cyrofen.base.entity.emoji;

import java.io.Serializable;

public class Emojicon implements Serializable {
}
