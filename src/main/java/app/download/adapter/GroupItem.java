/*
 * Holds one group's name, which GroupAdapter shows and broadcasts.
 */
package app.download.adapter;

public class GroupItem {
    public String name;
}
