/*
 * Holds an int type; the constructor accepts any value without checking it against INN, MEAL or
 * PARTY.
 */
package cn.syviro.eightplates.userapp.event;

public class FavoriteEvent {
    public static final int INN = 1001;
    public static final int MEAL = 1002;
    public static final int PARTY = 1003;

    public int type;

    public FavoriteEvent(int type){
        this.type = type;
    }
}
