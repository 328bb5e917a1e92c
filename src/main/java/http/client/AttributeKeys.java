/*
 * Holds one shared attribute key, built once as a static field.
 */
package http.client;

import util.AttributeKey;

public abstract class AttributeKeys {
    public static final AttributeKey bodyTypeKey = new AttributeKey("BodyTypeAttributeKey");
}
