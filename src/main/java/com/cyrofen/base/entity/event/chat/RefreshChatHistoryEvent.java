/*
 * Declares no fields, so an instance carries nothing beyond its class type.
 */
package com.cyrofen.base.entity.event.chat;

import java.io.Serializable;

public class RefreshChatHistoryEvent implements Serializable {
}
