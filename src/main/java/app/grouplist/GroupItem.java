/*
 * One group; name is shown in the row and broadcast when selected.
 */
package app.grouplist;

public class GroupItem {

    public String name;

}
