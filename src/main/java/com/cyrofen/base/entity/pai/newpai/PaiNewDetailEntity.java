package com.cyrofen.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiNewDetailEntity implements Serializable {
}
