/*
 * Callback for a pressed shortcut, which is reported as a string.
 */
package controles;

public interface ShortcutsCallBack {
    void shotcutsPreseed(String output);
}
