package org.fenrivio.server;

import static org.fenrivio.server.Backend.json;

/** Backend stand-in methods of area 1a: welcome, login, sign-up, authentication, money back (see Backend). */
class Area1a {
    static void register(Backend b) {
        b.on("loan001_app_status", p -> json("APP_LIVE", b.settings.get("APP_LIVE"),
                "APP_LIVE_MESSAGE", b.settings.get("APP_LIVE_MESSAGE")));
    }
}
