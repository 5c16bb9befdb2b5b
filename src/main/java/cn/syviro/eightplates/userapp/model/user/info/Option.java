/*
 * Serializable row model with a name and a mutable checked flag that a list can toggle.
 */
package cn.syviro.eightplates.userapp.model.user.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a single-choice list.
 */
public class Option implements Serializable {
    private String name;
    private boolean checked;

    public Option(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    /**
     * One option per entry, the one equal to current checked.
     */
    public static ArrayList<Option> getSexOptions(String[] options, String current) {
        ArrayList<Option> list = new ArrayList<>();
        for (String option : options) {
            list.add(new Option(option, option.equals(current)));
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
