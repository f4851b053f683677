package com.cyrofen.base.entity.init;

import java.io.Serializable;

public class OfflineH5ListEntity implements Serializable {
}
