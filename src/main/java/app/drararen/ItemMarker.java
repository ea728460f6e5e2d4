/*
 * Empty interface; it declares no methods, so implementing it only tags a type.
 */
package app.drararen;

public interface ItemMarker {
}
