/*
 * Declares an empty package-private class.
 */
package com.brarono.body.bodyshape;

class EmptyHolder {
}
