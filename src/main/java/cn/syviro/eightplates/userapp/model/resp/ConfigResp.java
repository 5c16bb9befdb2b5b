/*
 * Response whose data wraps one ConfigBean under the key list.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.ConfigBean;

import com.google.gson.annotations.Expose;

public class ConfigResp extends BaseResp {

    @Expose
    public TempConfigBean data;

    /**
     * Non-static inner class, so creating one in code needs an enclosing ConfigResp instance.
     */
    public class TempConfigBean {

        @Expose
        public ConfigBean list;
    }
}
