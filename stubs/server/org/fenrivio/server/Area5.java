package org.fenrivio.server;

/** Backend stand-in methods of area 5 (see Backend). */
class Area5 {
    static void register(Backend b) {
    }
}
