/*
 * Declares a serializable class with no fields or methods, so its instances carry no data.
 */
package com.cyrofen.base.entity.gold;

import java.io.Serializable;

public class AffairEntity implements Serializable {
}
