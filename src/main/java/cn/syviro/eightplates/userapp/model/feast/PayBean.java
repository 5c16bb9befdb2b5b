/*
 * Wraps one untyped text value, so readers must check or cast it.
 */
package cn.syviro.eightplates.userapp.model.feast;

public class PayBean {
    public Object text;
}
