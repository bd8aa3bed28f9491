/*
 * One type; name is shown on its card and broadcast while it is pending.
 */
package app.typelist;

public class TypeItem {

    public String name;

}
