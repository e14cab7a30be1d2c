/*
 * A marker interface that declares no members for implementers.
 */
package json.element

interface JsonTag
