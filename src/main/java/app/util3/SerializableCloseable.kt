/*
 * Abstract base type whose subclasses are both Serializable and Closeable.
 */
package app.util3

import java.io.Closeable
import java.io.Serializable

abstract class SerializableCloseable : Serializable, Closeable
