/*
 * Stand-in for the content delivery server's client bean of this name (see stubs/ in README.md).
 * It answers from the request being served (StandIns) and the local config. URLs are built from
 * their arguments; noURLTracking, noSSI and noResponse only steer the real server and are unused.
 */
package com.garderen.cds.client.beans;

import com.garderen.stubs.StandIns;

import javax.servlet.http.HttpServletRequest;

public class TemplateContext {

    private final HttpServletRequest    request;

    public TemplateContext() throws TemplateContextException {
        request = StandIns.request();
        if (request == null) {
            throw new TemplateContextException("no request is being served");
        }
    }

    public String getContentIdAsString() throws TemplateContextException {
        String contentID = request.getParameter("contentID");
        if (isEmpty(contentID)) {
            throw new TemplateContextException("the request has no contentID parameter");
        }
        return contentID;
    }

    /** True when the User-Agent holds one of the browser tokens the config lists for the feature. */
    public boolean isBrowserSupported(String feature) {
        String browsers = new LocalConfig().getConfigValue("/cds/browser/" + feature);
        String agent = request.getHeader("User-Agent");
        if (browsers == null || agent == null) {
            return false;
        }
        for (String browser : browsers.split(",")) {
            if (browser.trim().length() != 0 && agent.contains(browser.trim())) {
                return true;
            }
        }
        return false;
    }

    public String makeCURL(String path, String contentID, String queryString, String extension,
                           String scheme, String domain, boolean noURLTracking, boolean noSSI) {
        return url(path, contentID, queryString, extension, scheme, domain);
    }

    public String makeCURLPZN(String path, String pznFunction, String queryString, String extension,
                              String scheme, String domain, boolean noResponse) {
        return url(path, pznFunction, queryString, extension, scheme, domain);
    }

    /** A server-side include directive, or an edge-side include tag when dynamic. */
    public String makeComponent(String path, String contentID, String extension, boolean dynamic) {
        String url = url(path, contentID, null, extension, null, null);
        return dynamic ? "<esi:include src=\"" + url + "\"/>" : "<!--#include virtual=\"" + url + "\" -->";
    }

    public String getWsHost() {
        return request.getServerName();
    }

    public int getWsPort() {
        return request.getServerPort();
    }

    public String getTemplatePath() {
        return request.getRequestURI();
    }

    // scheme://domain when a domain is given, then path/id.extension?queryString; empty parts are left out.
    private static String url(String path, String id, String queryString, String extension,
                              String scheme, String domain) {
        StringBuilder url = new StringBuilder();
        if (!isEmpty(domain)) {
            url.append(isEmpty(scheme) ? "http" : scheme).append("://").append(domain);
        }
        if (!isEmpty(path)) {
            url.append(path);
        }
        if (!isEmpty(id)) {
            url.append(url.length() == 0 || url.charAt(url.length() - 1) != '/' ? "/" : "").append(id);
        }
        if (!isEmpty(extension)) {
            url.append('.').append(extension);
        }
        if (!isEmpty(queryString)) {
            url.append('?').append(queryString);
        }
        return url.toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
