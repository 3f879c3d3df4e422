package org.fenrivio.server;

/** Backend stand-in methods of area 1a (see Backend). */
class Area1a {
    static void register(Backend b) {
    }
}
