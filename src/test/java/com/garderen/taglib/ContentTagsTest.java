/*
 * Checks the tags that talk to the content delivery server by running each one the way a container
 * would and comparing what it prints to the response or leaves in StandIns.RECORDED. Each test
 * gets a fresh mock page and bound request from TagTestSupport, attaches a tag with onPage, then
 * sets attributes. URL tags go through runURLTag, which nests one QueryString per name and value
 * pair under the tag before doAfterBody, so the pairs are handed over before the tag writes its
 * URL. TemplateContext reads the bound request and builds each URL from path, then "/" and the id,
 * then the extension, then the query.
 */
package com.garderen.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.stubs.StandIns;

import java.util.Arrays;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;

/** The tags that call the content delivery server. */
public class ContentTagsTest extends TagTestSupport {

    /**
     * The contentID parameter goes on the bound request, which
     * TemplateContext.getContentIdAsString reads. The tag must print it exactly and skip its body.
     */
    @Test
    public void contentIDPrintsTheRequestsContentId() throws Exception {
        request.setParameter("contentID", "1234");
        assertEquals(Tag.SKIP_BODY, onPage(new ContentID(), null).doStartTag());
        assertEquals("1234", output());
    }

    /**
     * With no contentID, getContentIdAsString throws TemplateContextException, and the tag is
     * expected to raise it as a JspTagException.
     */
    @Test(expected = JspTagException.class)
    public void contentIDWithoutContentIdFails() throws Exception {
        onPage(new ContentID(), null).doStartTag();
    }

    /**
     * One instance is run twice and the output accumulates. The whitespace-only body " \n" gives
     * the bare URL, while " Home" gives an anchor that keeps the body untrimmed. The URL is
     * "/news", then "/42" because the path doesn't end in '/', then ".html".
     */
    @Test
    public void insertCURLPrintsBareURLForBlankBodyElseAnAnchor() throws Exception {
        InsertCURL curl = onPage(new InsertCURL(), null);
        curl.setPath("/news");
        curl.setContentID("42");
        curl.setExtension("html");
        runURLTag(curl, " \n");
        runURLTag(curl, " Home");
        assertEquals("/news/42.html<a href=\"/news/42.html\"> Home</a>", output());
    }

    /**
     * Only the values are form-encoded: "a b&c" becomes "a+b%26c". Names and the '&' joining the
     * pairs stay as they are, in the order given.
     */
    @Test
    public void insertCURLEncodesOnlyValues() throws Exception {
        InsertCURL curl = onPage(new InsertCURL(), null);
        curl.setPath("/a");
        runURLTag(curl, "", "q", "a b&c", "n", "1");
        assertEquals("/a?q=a+b%26c&n=1", output());
    }

    /**
     * Each run on a reused instance must print only that run's pairs, so "n=1" appears alone the
     * second time. With no path, the builder is empty, so a "/" goes in before the function name,
     * giving "/offer".
     */
    @Test
    public void reusedURLTagsCarryOnlyTheirOwnPairs() throws Exception {
        InsertCURL curl = onPage(new InsertCURL(), null);
        curl.setPath("/a");
        runURLTag(curl, "", "q", "a b");
        runURLTag(curl, "", "n", "1");
        InsertCURLPZN pzn = onPage(new InsertCURLPZN(), null);
        pzn.setPznFunction("offer");
        runURLTag(pzn, "", "q", "a b");
        runURLTag(pzn, "", "n", "1");
        assertEquals("/a?q=a+b/a?n=1/offer?q=a+b/offer?n=1", output());
    }

    @Test
    public void insertCURLPZNBuildsTheFunctionsURLWithItsPairs() throws Exception {
        InsertCURLPZN pzn = onPage(new InsertCURLPZN(), null);
        pzn.setPath("/offers");
        pzn.setPznFunction("bestOffer");
        pzn.setScheme("https");
        pzn.setDomain("www.example.com");
        runURLTag(pzn, "Offer", "for", "new visitor");
        assertEquals("<a href=\"https://www.example.com/offers/bestOffer?for=new+visitor\">Offer</a>", output());
    }

    /**
     * A QueryString with no parent must fail with exactly this message, so any change to its
     * wording breaks the test.
     */
    @Test
    public void queryStringOutsideBothURLTagsFails() throws Exception {
        try {
            onPage(new QueryString(), null).doStartTag();
            fail();
        } catch (JspException expected) {
            assertEquals("queryString tag must be nested inside insertCURL or insertCURLPZN tag.", expected.getMessage());
        }
    }

    /**
     * The QueryString's direct parent is pzn, yet its pair must end up on the outer curl. pzn ends
     * first and prints "/offer" with no query, then curl prints "/a?q=x".
     */
    @Test
    public void queryStringInsideBothGoesToInsertCURL() throws Exception {
        InsertCURL curl = onPage(new InsertCURL(), null);
        curl.setPath("/a");
        curl.doStartTag();
        InsertCURLPZN pzn = onPage(new InsertCURLPZN(), curl);
        pzn.setPznFunction("offer");
        runURLTag(pzn, "", "q", "x");
        curl.setBodyContent(body(""));
        curl.doAfterBody();
        assertEquals("/offer/a?q=x", output());
    }

    /**
     * makeComponent gives a server-side include directive when dynamic is false: "/parts" + "/7" +
     * ".html".
     */
    @Test
    public void insertComponentPrintsIncludeMarkup() throws Exception {
        InsertComponent component = onPage(new InsertComponent(), null);
        component.setPath("/parts");
        component.setContentID("7");
        component.setExtension("html");
        assertEquals(Tag.SKIP_BODY, component.doStartTag());
        assertEquals("<!--#include virtual=\"/parts/7.html\" -->", output());
    }

    /**
     * With dynamic true, the result is an edge-side include tag. No extension is set, so none is
     * added.
     */
    @Test
    public void insertComponentPZNPrintsIncludeMarkupForTheFunction() throws Exception {
        InsertComponentPZN component = onPage(new InsertComponentPZN(), null);
        component.setPath("/parts");
        component.setPznFunction("teaser");
        component.setDynamic(true);
        component.doStartTag();
        assertEquals("<esi:include src=\"/parts/teaser\"/>", output());
    }

    /**
     * Every feature in the comma-separated list is looked up in localconfig.properties and matched
     * against the User-Agent, so these results depend on that file. An empty feature attribute
     * must throw.
     */
    @Test
    public void ifBrowserSupportsIncludesBodyWhenAnyFeatureIsSupported() throws Exception {
        request.addHeader("User-Agent", "Mozilla/5.0");
        IfBrowserSupports tag = onPage(new IfBrowserSupports(), null);
        tag.setFeature("java, frames");
        assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
        tag.setFeature("java,unknown");
        assertEquals(Tag.SKIP_BODY, tag.doStartTag());
        tag.setFeature("");
        try {
            tag.doStartTag();
            fail();
        } catch (JspTagException expected) {
        }
    }

    /**
     * The path list is split on commas, trimmed, and empty entries are dropped, so "/a, /b,,/c"
     * clears three paths in order. servePage empties RECORDED, so the list holds only this test's
     * lines.
     */
    @Test
    public void clearDocumentCacheClearsEachPath() throws Exception {
        ClearDocumentCache tag = onPage(new ClearDocumentCache(), null);
        tag.setPath("/a, /b,,/c");
        assertEquals(Tag.SKIP_BODY, tag.doStartTag());
        assertEquals(Arrays.asList("cds Cache: cleared /a", "cds Cache: cleared /b", "cds Cache: cleared /c"),
                     StandIns.RECORDED);
        tag.setPath("");
        try {
            tag.doStartTag();
            fail();
        } catch (JspTagException expected) {
            assertTrue(expected.getMessage().contains("invalid length"));
        }
    }
}
