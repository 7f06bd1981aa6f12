/*
 * Stand-in for the Payeco plugin's XmlTool (outside library, not served by any registry here). It
 * writes an object's String fields as XML elements under a root named after its class, and reads
 * them back.
 */
package com.payeco.android.plugin.http.parse;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class XmlTool {
    private XmlTool() {
    }

    public static String objectToXml(Object object) {
        try {
            StringWriter out = new StringWriter();
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out);
            serializer.startDocument("UTF-8", null);
            String root = object.getClass().getSimpleName();
            serializer.startTag(null, root);
            for (Field field : object.getClass().getDeclaredFields()) {
                if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                String value = (String) field.get(object);
                if (value != null) {
                    serializer.startTag(null, field.getName()).text(value).endTag(null, field.getName());
                }
            }
            serializer.endTag(null, root);
            serializer.endDocument();
            return out.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads an object of the given class from xml; depth is how far below the root the elements
     * holding its fields are (1: the root's children). Null xml, or xml that can't be read, gives
     * null.
     */
    public static Object xmlToObject(String xml, Class<?> type, int depth) {
        if (xml == null) {
            return null;
        }
        try {
            Object object = type.newInstance();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || parser.getDepth() != depth + 1) {
                    continue;
                }
                String name = parser.getName();
                String value = parser.nextText();
                try {
                    Field field = type.getDeclaredField(name);
                    if (field.getType() == String.class) {
                        field.setAccessible(true);
                        field.set(object, value);
                    }
                } catch (NoSuchFieldException ignored) {
                    // an element the class has no field for
                }
            }
            return object;
        } catch (Exception e) {
            return null;
        }
    }
}
