package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowWeatherEntity implements Serializable {
}
