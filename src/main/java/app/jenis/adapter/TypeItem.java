/*
 * Holds one type's name, which TypeAdapter shows and broadcasts.
 */
package app.jenis.adapter;

public class TypeItem {
    public String name;
}
