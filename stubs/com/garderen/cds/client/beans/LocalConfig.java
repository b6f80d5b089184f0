/*
 * Stand-in for the content delivery server's client bean of this name (see stubs/ in README.md):
 * reads the local config from localconfig.properties beside it.
 */
package com.garderen.cds.client.beans;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LocalConfig {

    // Read once: every TemplateContext feature check and needsLogin makes a new LocalConfig.
    private static final Properties     CONFIG  = new Properties();

    static {
        try (InputStream in = LocalConfig.class.getResourceAsStream("localconfig.properties")) {
            CONFIG.load(in);
        } catch (IOException ioe) {
            throw new IllegalStateException("cannot read localconfig.properties: " + ioe.getMessage());
        }
    }

    public LocalConfig() {}

    /** The value of a key such as /cms/bob/PM_HOST, or null when the config has none. */
    public String getConfigValue(String key) {
        return CONFIG.getProperty(key);
    }
}
