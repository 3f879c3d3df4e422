package org.fenrivio.server;

/** Backend stand-in methods of area 6 (see Backend). */
class Area6 {
    static void register(Backend b) {
    }
}
