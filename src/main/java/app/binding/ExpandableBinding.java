/*
 * Contract for objects that accept attributes and expose a binding and state.
 */
package app.binding;

public interface ExpandableBinding {
    void applyAttributes(Attributes attrs);

    Binding getBinding();

    State getState();
}
