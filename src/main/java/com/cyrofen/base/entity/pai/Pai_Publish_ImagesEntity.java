/*
 * Serializable type with no members, so instances carry no state.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class Pai_Publish_ImagesEntity implements Serializable {
}
