package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiPublishTask implements Serializable {
}
