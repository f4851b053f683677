package com.cyrofen.base.entity;

import java.io.Serializable;

public class PrivacyEntity implements Serializable {
}
