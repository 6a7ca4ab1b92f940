/*
 * Callback for a pressed item, which is reported as a string.
 */
package controles;

public interface ItemsCallBack {
    void itemPreseed(String output);
}
