/*
 * Keeps one view selected among a set of views stored by key. Views added through put become
 * clickable. A click passes the view's key to selected(String), which first notifies the optional
 * ISelected listener. It then clears the selected flag on the previously highlighted view and sets
 * it on the new one. The map exists only when the constructor gets true.
 */
package cn.syviro.eightplates.library.ui.fragmentmanager;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class RadioViewGroup implements ISelected {

    /**
     * Keys are Strings from put or Integer view ids from putById, so a view added by id cannot be
     * found by selected(String).
     */
    private Map<Object, View> map;
    private View selectedView;
    private ISelected iSelected;

    public RadioViewGroup(boolean check) {
        if (check) {
            map = new HashMap<>();
        }
    }

    public void setSelected(ISelected iSelected) {
        this.iSelected = iSelected;
    }

    protected void putById(View view) {
        map.put(view.getId(), view);
    }

    public void put(String key, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(key);
            }
        });
        map.put(key, view);
    }

    @Override
    public void selected(String index) {
        if (iSelected != null) {
            iSelected.selected(index);
        }
        selected(map.get(index));
    }

    public void selected(View view) {
        // selectedView holds the only marked view, so at most one view in the group stays
        // selected.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = view;
        selectedView.setSelected(true);
    }
}
