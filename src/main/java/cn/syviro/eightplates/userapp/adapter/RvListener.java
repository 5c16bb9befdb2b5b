/*
 * Callback that receives the clicked view's id and the adapter position.
 */
package cn.syviro.eightplates.userapp.adapter;

public interface RvListener {
	void onItemClick(int id, int position);
}
