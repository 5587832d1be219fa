/*
 * Turns fastjson data into its JSON text, which Native2H5Event then parses back into org.json, so
 * the page receives an object, not a string.
 */
package com.quarinex.component.h5.event;

/**
 * An answer to an H5 page whose data may be in fastjson's form (JSONObject/JSONArray): it goes to
 * the page as the same JSON.
 */
public class Native2H5EventV2 extends Native2H5Event {

    public Native2H5EventV2(String code, Object data) {
        super(code, data instanceof com.alibaba.fastjson.JSON ? data.toString() : data);
    }
}
