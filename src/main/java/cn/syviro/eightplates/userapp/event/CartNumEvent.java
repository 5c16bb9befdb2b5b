/*
 * Holds a count num; the no-argument constructor leaves it at 0.
 */
package cn.syviro.eightplates.userapp.event;

public class CartNumEvent {

    public int num;

    public CartNumEvent(int num){
        this.num = num;
    }

    public CartNumEvent() {}
}
