/*
 * Holds a money amount; the no-argument constructor leaves it at 0.0.
 */
package cn.syviro.eightplates.userapp.event;

public class AssetEvent {

    public double money;

    public AssetEvent(){}

    public AssetEvent(double money) {
        this.money = money;
    }
}
