package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowUserHeaderEntity implements Serializable {
}
