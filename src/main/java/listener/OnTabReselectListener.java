/*
 * Single-method callback taking no arguments and returning nothing, run for a tab reselect event.
 */
package listener;

public interface OnTabReselectListener {

    /**
     * Reselect callback
     */
    void onTabReselect();

}
