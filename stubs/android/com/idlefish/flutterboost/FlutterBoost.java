// Stand-in for FlutterBoost (com.idlefish.flutterboost, a Flutter plugin, not served): there are no Flutter pages here.
package com.idlefish.flutterboost;

import java.util.Map;

/** Opens Flutter pages by name; here it keeps the last page asked for. */
public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private String lastPage;
    private Map<String, Object> lastArguments;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void open(String pageName, Map<String, Object> arguments) {
        lastPage = pageName;
        lastArguments = arguments;
    }

    /** Stand-in only: the last page opened. */
    public String getLastPage() {
        return lastPage;
    }

    /** Stand-in only: the arguments of the last page opened. */
    public Map<String, Object> getLastArguments() {
        return lastArguments;
    }
}
