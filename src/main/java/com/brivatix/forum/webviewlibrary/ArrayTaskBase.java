/*
 * Abstract task type: subclasses implement execute() and keep a permission string array through
 * the getter and setter.
 */
package com.brivatix.forum.webviewlibrary;

public abstract class ArrayTaskBase {
    public ArrayTaskBase() {}

    public abstract void execute();

    public abstract String[] getPermissions();

    public abstract void setPermissions(String[] permissions);

    public ArrayTaskBase(int i) {}
}
