package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowSearchEntity implements Serializable {
}
