/*
 * Response wrapper whose data holds a list of DictionaryBean and a size count. DictionaryList is
 * an inner, non-static class.
 */
package cn.syviro.eightplates.userapp.model.comm;

import cn.syviro.eightplates.library.BaseResp;

import java.util.List;

public class Dictionary extends BaseResp{
    public DictionaryList data;

    public class DictionaryList{
        public int size;
        public List<DictionaryBean> list;
    }


}
