package com.ms.dll;

/**
 * Stand-in for the Microsoft VM's J/Direct array-and-offset parameter type (a parameter type of
 * GLJDirect only).
 */
public class ArrayWithOffset {
}
