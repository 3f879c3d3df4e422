package org.fenrivio.server;

/** Backend stand-in methods of area 1b (see Backend). */
class Area1b {
    static void register(Backend b) {
    }
}
