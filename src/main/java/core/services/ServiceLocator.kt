/*
 * Generic factory that returns an instance of the requested class type.
 */
package core.services

interface ServiceLocator {
  fun <T> create(model: Class<T>): T
}
