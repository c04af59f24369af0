package com.ms.com;

/** Stand-in for the Microsoft VM's base COM interface. */
public interface IUnknown {
}
