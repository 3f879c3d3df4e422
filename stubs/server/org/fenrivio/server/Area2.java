package org.fenrivio.server;

/** Backend stand-in methods of area 2 (see Backend). */
class Area2 {
    static void register(Backend b) {
    }
}
