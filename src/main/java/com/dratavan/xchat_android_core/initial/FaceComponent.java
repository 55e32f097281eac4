package com.dratavan.xchat_android_core.initial;

import java.io.Serializable;

/**
 * The online face (emoji) set from the app config, as the JSON text DynamicFaceModel reads.
 */
public class FaceComponent implements Serializable {

    private String json;

    public String getJson() {
        return json;
    }
}
