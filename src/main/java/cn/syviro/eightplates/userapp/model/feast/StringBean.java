/*
 * Selectable labelled item with a count; every constructor sets value and isSelect. The two- and
 * three-argument forms leave id and order at 0.
 */
package cn.syviro.eightplates.userapp.model.feast;

public class StringBean {
    public String value;
    public int isSelect;
    public int count;
    public int id;
    public int order;

    public StringBean(String value, int isSelect) {
        this.value = value;
        this.isSelect = isSelect;
        count = 0;
    }

    public StringBean(String value, int id, int order, int isSelect) {
        this.value = value;
        this.isSelect = isSelect;
        count = 0;
        this.id = id;
        this.order = order;
    }

    /**
     * This is the only form that takes a starting count; for example ("x", 1, 3) gives count 3
     * with id and order at 0.
     */
    public StringBean(String value, int isSelect, int count) {
        this.value = value;
        this.isSelect = isSelect;
        this.count = count;
    }
}
