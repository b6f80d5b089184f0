/*
 * Custom JSP tag that clears cached documents named in a comma-separated path attribute. It splits
 * the list, trims each entry and hands the whole array to Cache.clearDocumentCache in one call.
 */
package com.garderen.taglib;

import com.garderen.cds.client.beans.Cache;

import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class ClearDocumentCache extends TagSupport {

    private String              path    = null;

    public ClearDocumentCache() {}

    public int doStartTag() throws JspException {
        try {
            Cache cache = new Cache();
            if (path.length() == 0) {
                throw new Exception("invalid length of the path parameter");
            }

            // For example "a, b ,c" gives the array {"a","b","c"}. A path made only of commas
            // gives an empty array, because the tokenizer skips empty entries.
            StringTokenizer st = new StringTokenizer(path, ",");
            String[] tokens = new String[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens()) {
                tokens[i++] = st.nextToken().trim();
            }
            cache.clearDocumentCache(tokens);

            return SKIP_BODY;

        } catch (Exception ex) {
            // This catch covers the empty-path check above as well as any failure from the cache
            // call, so all of them reach the page as a JspTagException prefixed "Exception ".
            throw new JspTagException("Exception " + ex.getMessage());
        }
    }

    public String getPath() {
        return path;
    }

    public void release() {
        super.release();
        path = null;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
