/*
 * Company record that bundles its cooks with a best-package reference (name, id, image address)
 * and headline text. The boxed isFollow and type fields stay null when their JSON keys are
 * missing, while the int id falls back to 0.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Company {
    @Expose
    public String name;
    @Expose
    public String at_company;
    @Expose
    public List<Cook> cookList;
    @Expose
    public int id;
    @Expose
    public Integer isFollow;
    @Expose
    public String bestPackage;
    @Expose
    public String bestPackageId;
    @Expose
    public String title;
    @Expose
    public String subtitle;
    @Expose
    public String bestPackageUrl;
    @Expose
    public Integer type;
}
