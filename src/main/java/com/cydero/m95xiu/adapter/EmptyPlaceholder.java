/*
 * Declares an empty package-private class with no members.
 */
package com.cydero.m95xiu.adapter;

class EmptyPlaceholder {}
