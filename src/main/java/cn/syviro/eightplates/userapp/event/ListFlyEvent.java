/*
 * Holds a first and a last list position, stored as given with no range or order check.
 */
package cn.syviro.eightplates.userapp.event;

public class ListFlyEvent {

    public int firstPosition;

    public int lastPosition;

    public ListFlyEvent(int firstPosition, int lastPosition) {
        this.firstPosition = firstPosition;
        this.lastPosition = lastPosition;
    }
}
