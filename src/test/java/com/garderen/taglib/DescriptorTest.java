/*
 * Checks the tag library descriptor against its handler classes. It parses /META-INF/garderen.tld
 * without fetching the DTD and expects thirteen tag elements. For each tag it loads the tag-class
 * and uses JavaBeans introspection to confirm that every declared attribute has a write method.
 */
package com.garderen.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DescriptorTest {

    @Test
    public void eachTagLoadsAndEachAttributeHasASetter() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The DTD is not fetched: the container has its own copy.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        NodeList tags;
        try (InputStream in = getClass().getResourceAsStream("/META-INF/garderen.tld")) {
            tags = factory.newDocumentBuilder().parse(in).getElementsByTagName("tag");
        }
        // This count must change whenever a tag is added to or removed from the descriptor.
        // Class.forName below fails if a tag-class name doesn't resolve.
        assertEquals(13, tags.getLength());
        for (int i = 0; i < tags.getLength(); i++) {
            Element tag = (Element) tags.item(i);
            Class<?> handler = Class.forName(text(tag, "tag-class"));
            Set<String> setters = new HashSet<String>();
            // Introspector strips "set" from each setter name and decapitalizes the rest, so a
            // lower-case setter such as setcookieName still yields the property cookieName.
            // Write-only properties count.
            for (PropertyDescriptor property : Introspector.getBeanInfo(handler).getPropertyDescriptors()) {
                if (property.getWriteMethod() != null) {
                    setters.add(property.getName());
                }
            }
            NodeList attributes = tag.getElementsByTagName("attribute");
            for (int j = 0; j < attributes.getLength(); j++) {
                String name = text((Element) attributes.item(j), "name");
                assertTrue(handler + " has no setter for " + name, setters.contains(name));
            }
        }
    }

    /**
     * Returns the trimmed text of the first descendant with that name. An element that is missing
     * leaves item(0) null and throws NullPointerException.
     */
    private static String text(Element parent, String child) {
        return parent.getElementsByTagName(child).item(0).getTextContent().trim();
    }
}
