/*
 * Declares an empty class that implements the CGW header provider's Binding interface.
 */
package app.cgw.binding

import app.cgw.header.CgwHeaderProvider

class CgwRequestBinding : CgwHeaderProvider.Binding
