/*
 * Declares an empty final class with no members at all.
 */
package com.brivatix.forum.activity;

public final class EmptyMarker {}
