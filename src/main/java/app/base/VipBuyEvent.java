/*
 * Marker type with no fields or methods, so its type alone carries meaning.
 */
package app.base;

public class VipBuyEvent {
}
