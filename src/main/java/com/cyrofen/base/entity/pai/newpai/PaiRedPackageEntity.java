package com.cyrofen.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiRedPackageEntity implements Serializable {
}
