package com.solrilia.veltabex;

/**
 * The one setting for the server the app's plain addresses point at (the image folders under
 * assets/upload, the player's and the schedule's endpoints). It points at this machine, where the
 * stub server of stubs/server answers; tests may point it at another loopback port.
 */
public class ServerAddress {
    public static String base = "http://127.0.0.1:8089";
}
