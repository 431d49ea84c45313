/*
 * Turns an XML string into an object of the given class with XStream. Each call builds a fresh
 * XStream whose mapper skips unknown elements instead of failing. It limits the types that may be
 * created to the target class hierarchy and the com.velvario.wherecollect package tree, reads the
 * target class's annotations, and then parses. Any failure is printed and gives null.
 */
package com.velvario.wherecollect.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.mapper.MapperWrapper;

public class XMLutil {
    /**
     * xml 转换 成对象
     *
     * @param xmlString
     * @param cls
     * @return
     */
    public static <T> T objectFromXml(String xmlString, Class<T> cls) {
        T result = null;
        try {
            XStream xStream = new XStream() {
                @Override
                protected MapperWrapper wrapMapper(MapperWrapper next) {
                    return new MapperWrapper(next) {
                        @Override
                        public boolean shouldSerializeMember(Class definedIn, String fieldName) {
                            // XStream asks about members defined on Object when an element matches
                            // no field. Such an element is kept only if its name resolves to a
                            // class; a lookup that throws means it is skipped, so extra tags in
                            // the XML do not abort parsing.
                            boolean shouldSerializeMember = false;
                            if (definedIn == Object.class) {
                                try {
                                    if (realClass(fieldName) != null) {
                                        shouldSerializeMember = true;
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                shouldSerializeMember = super.shouldSerializeMember(definedIn, fieldName);
                            }
                            return shouldSerializeMember;
                        }
                    };
                }
            };
            // Default security is set up first, so the explicit allowances that follow are what
            // let the target types through.
            XStream.setupDefaultSecurity(xStream);
            xStream.allowTypeHierarchy(cls);
            xStream.allowTypesByWildcard(new String[]{"com.velvario.wherecollect.**"});
            xStream.processAnnotations(cls);
            // Unchecked cast: the root element decides the type actually built, so a mismatch with
            // cls shows up as a ClassCastException where the caller uses the result.
            result = (T) xStream.fromXML(xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
