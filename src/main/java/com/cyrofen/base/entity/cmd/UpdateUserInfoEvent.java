/*
 * Declares no fields, so an instance carries nothing beyond its class type.
 */
package com.cyrofen.base.entity.cmd;

import java.io.Serializable;

public class UpdateUserInfoEvent implements Serializable {
}
