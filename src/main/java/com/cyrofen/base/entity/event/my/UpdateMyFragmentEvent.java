/*
 * Holds no state; every instance is interchangeable and carries only its type.
 */
package com.cyrofen.base.entity.event.my;

import java.io.Serializable;

public class UpdateMyFragmentEvent implements Serializable {
}
