package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class Fast_Reply_Parmer_Entity implements Serializable {
}
