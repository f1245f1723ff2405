/*
 * A class with no fields and no behavior beyond its no-argument constructor.
 */
package com.brarono.body.bodyshape;

class EmptyPlaceholder {
    EmptyPlaceholder() {
    }
}
