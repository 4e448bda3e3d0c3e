/*
 * Builds request query maps: route puts the route name r and at most one more parameter into a
 * map, wrapping each value, and buildParams turns every value into its string form for Retrofit's
 * QueryMap.
 */
package com.zalvavia.shoppingguide.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: each value is wrapped, then the map is turned into the query of a request.
 */
public final class ParamUtil {

    private ParamUtil() {
    }

    /** A parameter value: trimmed, and empty for none. */
    public static String wrapValue(String value) {
        // For example, " 10 " becomes "10" and null becomes "".
        return value == null ? "" : value.trim();
    }

    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns each value into text; values from route are already wrapped
            // strings.
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return query;
    }

    /** The query of a request to route r with one more parameter (none when name is null). */
    public static Map<String, String> route(String r, String name, String value, Context context) {
        // For example, route("search/suggest", "kw", " shoes ", context) gives r=search/suggest
        // and kw=shoes.
        Map<String, Object> params = new HashMap<>();
        params.put("r", wrapValue(r));
        if (name != null) {
            params.put(name, wrapValue(value));
        }
        return buildParams(params, context);
    }
}
