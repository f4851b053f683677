package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiDeleteEvent implements Serializable {
}
