/*
 * Empty class with no members; it holds no state and does nothing.
 */
package com.brivatix.forum.fragment.adapter;

public class PlaceholderAdapter {
}
