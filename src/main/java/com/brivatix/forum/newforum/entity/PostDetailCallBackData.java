/*
 * Declares a class with no fields or methods.
 */
package com.brivatix.forum.newforum.entity;

public class PostDetailCallBackData {
}
