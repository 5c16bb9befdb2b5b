/*
 * Holds one flag, is_first, read from the JSON key of the same name.
 */
package cn.syviro.eightplates.userapp.ui.extension.res;

import com.google.gson.annotations.Expose;

public class ParticipateActivities {
    @Expose
    public boolean is_first;
}
