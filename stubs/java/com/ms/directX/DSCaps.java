package com.ms.directX;

/** Stand-in for the Microsoft VM's DirectSound caps; no field of it is read. */
public class DSCaps {
}
