/*
 * An empty final class with no fields, methods or constructors declared.
 */
package com.brivatix.forum.wedgit;

public final class ConstantsHolder {
}
