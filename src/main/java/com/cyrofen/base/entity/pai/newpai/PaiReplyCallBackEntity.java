package com.cyrofen.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiReplyCallBackEntity implements Serializable {
}
