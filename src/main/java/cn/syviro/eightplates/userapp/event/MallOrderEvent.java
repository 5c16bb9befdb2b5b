/*
 * Holds an int status; the no-argument constructor leaves it at 0.
 */
package cn.syviro.eightplates.userapp.event;

public class MallOrderEvent {

    public int status;

    public MallOrderEvent(){}

    public MallOrderEvent(int status) {
        this.status = status;
    }
}
