/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cydero.m95xiu.adapter;

class ItemTypeSwitchMap {}
