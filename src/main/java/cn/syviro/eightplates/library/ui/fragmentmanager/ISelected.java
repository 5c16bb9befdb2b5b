/*
 * Callback that receives the string key of an item when it becomes selected.
 */
package cn.syviro.eightplates.library.ui.fragmentmanager;

public interface ISelected {

    void selected(String key);

}
