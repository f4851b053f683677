package com.cyrofen.base.entity.forum.newforum;

import java.io.Serializable;

public class PreviewForumResultData implements Serializable {
}
