package com.cyrofen.base.entity.reward;

import java.io.Serializable;

public class AddressCancelEvent implements Serializable {
}
