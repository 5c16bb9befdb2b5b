/*
 * Response wrapper holding a bare list of SpecialsData, with a toString that embeds the list's own
 * text.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.entity.SpecialsData;

import java.util.List;

public class SpecialsDataResp extends BaseResp {
    public List<SpecialsData> data;

    @Override
    public String toString() {
        // A null list prints as data=null, since string concatenation renders null as the text
        // null.
        return "SpecialsDataResp{" + "data=" + data + '}';
    }
}
