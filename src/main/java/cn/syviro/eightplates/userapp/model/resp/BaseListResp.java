/*
 * Generic paged list holding a size, an isLast marker and the items of type T. The boxed Integer
 * fields read as null when they are absent.
 */
package cn.syviro.eightplates.userapp.model.resp;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BaseListResp<T> {

    @Expose
    public Integer size;

    @Expose
    public Integer isLast;

    @Expose
    public List<T> list;

}
