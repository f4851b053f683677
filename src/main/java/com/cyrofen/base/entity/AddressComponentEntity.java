package com.cyrofen.base.entity;

import java.io.Serializable;

public class AddressComponentEntity implements Serializable {
}
