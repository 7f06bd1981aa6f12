/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cj.xinhai.show.pay.model;

class EmptyHolder{}
