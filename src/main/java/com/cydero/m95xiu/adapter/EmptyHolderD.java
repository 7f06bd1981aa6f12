/*
 * An empty package-private class that declares no fields or methods.
 */
package com.cydero.m95xiu.adapter;

class EmptyHolderD {
}
