// Stand-in for the Overlap2D runtime's CustomVariables: an item's "key:value;key:value" variables.
package com.uwsoft.editor.renderer.utils;

import java.util.HashMap;

public class CustomVariables {
    private final HashMap<String, String> variables = new HashMap<>();

    public void loadFromString(String string) {
        variables.clear();
        if (string == null) return;
        for (String pair : string.split(";")) {
            String[] keyValue = pair.split(":", 2);
            if (keyValue.length == 2) variables.put(keyValue[0], keyValue[1]);
        }
    }

    public Integer getIntegerVariable(String key) {
        String value = variables.get(key);
        return value == null ? null : Integer.valueOf(value);
    }

    public Float getFloatVariable(String key) {
        String value = variables.get(key);
        return value == null ? null : Float.valueOf(value);
    }
}
