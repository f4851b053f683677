package com.cyrofen.base.entity.chat.service;

import java.io.Serializable;

public class ServiceItemEntity implements Serializable {
}
