/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package app.drararen;

public interface ItemActionHandler {
}
