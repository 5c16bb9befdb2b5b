/*
 * Callback reporting that the item at a position was checked or unchecked.
 */
package cn.syviro.eightplates.userapp.utils;

public interface CheckListener {
    void check(int position,boolean isChecked);
}
