/*
 * Holds no fields, so instances differ only by being of this class.
 */
package com.cyrofen.base.entity.event.chat;

import java.io.Serializable;

public class UpdateUnreadLabelEvent implements Serializable {
}
