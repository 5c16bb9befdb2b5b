/*
 * Queried once per position on each rebuild; in single mode only the first true position counts.
 */
package cn.syviro.eightplates.userapp.widget.flowtag;

/**
 * Implemented by a FlowTagLayout adapter to preselect tags when its data is (re)loaded.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
