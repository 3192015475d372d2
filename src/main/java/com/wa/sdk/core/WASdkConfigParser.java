/*
 * Steps once through the XML pull events. It starts a config at each wa-sdk tag and adds a
 * component for each later component tag.
 */
package com.wa.sdk.core;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a config file such as
 * {@code <wa-sdk version="1.0"><component platform="WINGA" module="USR" class="..."/></wa-sdk>}.
 */
public final class WASdkConfigParser {

    public static WASdkConfig parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            WASdkConfig config = null;
            // Only start tags matter; text, end tags and unknown elements are passed over.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // A second wa-sdk tag starts a fresh config and drops the components read so far.
                if ("wa-sdk".equals(parser.getName())) {
                    config = new WASdkConfig(parser.getAttributeValue(null, "version"));
                } else if ("component".equals(parser.getName()) && config != null) {
                    config.addComponent(new WAComponent(parser.getAttributeValue(null, "platform"),
                            parser.getAttributeValue(null, "module"), parser.getAttributeValue(null, "class")));
                }
            }
            // Null when the document has no wa-sdk element.
            return config;
        } finally {
            // The stream is closed on every exit, including parse errors, so callers cannot reuse
            // it.
            in.close();
        }
    }

    private WASdkConfigParser() {
    }
}
