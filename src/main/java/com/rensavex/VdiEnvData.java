package com.rensavex;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values of the current vdi session (daId, site) shared across the SDK.
 */
public class VdiEnvData {
    public static final ConcurrentHashMap<String, String> data = new ConcurrentHashMap<>();

    /**
     * A null value removes the key.
     */
    public static void put(String key, String value) {
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }
}
