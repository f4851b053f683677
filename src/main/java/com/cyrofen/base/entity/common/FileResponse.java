package com.cyrofen.base.entity.common;

import java.io.Serializable;

public class FileResponse implements Serializable {
}
