package com.cyrofen.base.entity.event.reward;

import java.io.Serializable;

public class PreloadSuccessEvent implements Serializable {
}
