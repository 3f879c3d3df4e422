package org.fenrivio.server;

/** Backend stand-in methods of area 3 (see Backend). */
class Area3 {
    static void register(Backend b) {
    }
}
