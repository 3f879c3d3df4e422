package org.fenrivio.server;

/** Backend stand-in methods of area 4 (see Backend). */
class Area4 {
    static void register(Backend b) {
    }
}
