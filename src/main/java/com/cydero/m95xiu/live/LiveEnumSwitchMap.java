/*
 * Empty package-private class with no fields or methods.
 */
package com.cydero.m95xiu.live;

class LiveEnumSwitchMap {
}
