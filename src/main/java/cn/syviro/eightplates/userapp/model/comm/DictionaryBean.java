/*
 * Dictionary entry with id, tag and name, plus child SubDicBean values and their count sonSize.
 */
package cn.syviro.eightplates.userapp.model.comm;

import java.util.List;

public class DictionaryBean {
    public int id;
    public String tag;
    public String name;
    public List<SubDicBean> sonList;
    public int sonSize;
}
