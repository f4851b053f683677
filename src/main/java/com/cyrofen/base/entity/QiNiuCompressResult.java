package com.cyrofen.base.entity;

import java.io.Serializable;

public class QiNiuCompressResult implements Serializable {
}
