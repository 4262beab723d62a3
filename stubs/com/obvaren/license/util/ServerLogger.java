package com.obvaren.license.util;

import java.util.logging.Logger;

/**
 * Stand-in for the logger of the maker's licence library, which no registry serves: it hands out
 * a java.util.logging.Logger and holds nothing of the licence library itself.
 */
public final class ServerLogger {

    private static final ServerLogger INSTANCE = new ServerLogger();

    private final Logger logger = Logger.getLogger("com.obvaren.license");

    private ServerLogger() {
    }

    public static ServerLogger getInstance() {
        return INSTANCE;
    }

    public Logger getLogger() {
        return logger;
    }
}
