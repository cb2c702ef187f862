/*
 * Exception subclass built with no message or cause, so callers can tell it apart only by its
 * type.
 */
package app.data

class ConfigException(isEmpty:Boolean? = null,isCorrupt:Boolean? = null) :Exception()
