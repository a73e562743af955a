package com.youyi.yyviewsdklibrary;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Stand-in: parses a JSON list with Gson; null when the text is no list of that type.
 */
public class ArrayGson {
    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            ArrayList<T> list = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
