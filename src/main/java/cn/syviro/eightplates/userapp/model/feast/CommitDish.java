/*
 * One dish line to send, made of id, quantity, type and price.
 */
package cn.syviro.eightplates.userapp.model.feast;

public class CommitDish {

    public Long id;
    public int num;
    public int type;
    public double price;

    public CommitDish(long id, int num, int type, double price) {
        this.id = id;
        this.num = num;
        this.type = type;
        this.price = price;
    }
    /**
     * Leaves price at its double default of 0.0, so use the four-argument form whenever the price
     * matters.
     */
    public CommitDish(long id, int num, int type) {
        this.id = id;
        this.num = num;
        this.type = type;
    }
}
