package com.ms.dll;

/**
 * Stand-in for the Microsoft VM's J/Direct callback base class; subclasses declare the callback
 * method, which native code would call. Nothing calls it here.
 */
public abstract class Callback {
}
