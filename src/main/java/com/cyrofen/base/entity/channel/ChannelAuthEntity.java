package com.cyrofen.base.entity.channel;

import java.io.Serializable;

public class ChannelAuthEntity implements Serializable {
}
