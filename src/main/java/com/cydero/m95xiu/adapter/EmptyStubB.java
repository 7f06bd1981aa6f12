/*
 * Defines another package-private class that has no members or behavior.
 */
package com.cydero.m95xiu.adapter;

class EmptyStubB {

}
