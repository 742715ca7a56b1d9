package com.valmetor.partner.util;

import com.google.gson.Gson;

/**
 * One shared Gson for logging objects as JSON.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
