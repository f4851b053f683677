/*
 * Declares an annotation with no elements and no retention meta-annotation, so it defaults to
 * CLASS retention and is not visible through reflection at run time.
 */
package com.brivatix.forum.entity.my;

public @interface ThirdLoginType {
}
