/*
 * Each key's text is its constant's name, so renaming a constant changes the key.
 */
package org.fenrivio.network;

public class APIConstants {

    /**
     * Keys used in requests, replies and preferences; callers use name().
     */
    public enum Params {
        notification_tokenstring,
        country
    }
}
