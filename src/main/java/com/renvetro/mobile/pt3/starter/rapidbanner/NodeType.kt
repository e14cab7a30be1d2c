/*
 * Declares an empty class with no fields or methods.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

class NodeType {
}
