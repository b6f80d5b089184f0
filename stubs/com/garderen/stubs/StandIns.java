/*
 * Stand-in support: not part of the tag library. The stand-ins for the content servers' client
 * beans have no-argument constructors, so this binds the request being served to the thread for
 * them (the example web app registers it as a listener; a test binds its own request), and keeps
 * what they record.
 */
package com.garderen.stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServletRequest;

public class StandIns implements ServletRequestListener {

    private static final ThreadLocal<HttpServletRequest>   REQUEST     = new ThreadLocal<HttpServletRequest>();

    /** Every line recorded since start, so a test can read it without parsing the console. */
    public static final List<String>                        RECORDED    = Collections.synchronizedList(new ArrayList<String>());

    public static void bind(ServletRequest request) {
        REQUEST.set((HttpServletRequest) request);
    }

    /** The request being served on this thread, or null when none is bound. */
    public static HttpServletRequest request() {
        return REQUEST.get();
    }

    /** Prints a line for the person running the web app and keeps it. */
    public static void record(String line) {
        System.out.println(line);
        RECORDED.add(line);
    }

    public void requestInitialized(ServletRequestEvent event) {
        bind(event.getServletRequest());
    }

    public void requestDestroyed(ServletRequestEvent event) {
        REQUEST.remove();
    }
}
