/*
 * Converts JSON text into an instance of a given class, and converts the implementer itself into
 * JSON.
 */
package org.fenrivio.interfaces;

public interface ModelSerializer {

    <T> T fromJSON(Class<T> pojoClass, String content);

    String toJSON();
}
