/*
 * Response that wraps one ParticipateActivities object in data; @Expose keeps the field when Gson
 * excludes unannotated fields.
 */
package cn.syviro.eightplates.userapp.ui.extension.res;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class ParticipateActivitesResp extends BaseResp {
    @Expose
    public ParticipateActivities data;
}
