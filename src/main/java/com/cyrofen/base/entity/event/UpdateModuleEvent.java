package com.cyrofen.base.entity.event;

import java.io.Serializable;

public class UpdateModuleEvent implements Serializable {
}
