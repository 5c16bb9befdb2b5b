/*
 * Holds a name with a boxed oid and a boxed type, all public.
 */
package cn.syviro.eightplates.userapp.model.feast;

public class Qrcode {
    public String name;
    public Long oid;
    public Integer type;
}
