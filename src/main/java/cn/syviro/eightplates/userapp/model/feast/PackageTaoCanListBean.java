/*
 * Pairs a title with a list of PackageTaoCan dishes. Unlike PackageTaoCan it has setters, so it
 * can be built in code rather than parsed.
 */
package cn.syviro.eightplates.userapp.model.feast;

import java.util.List;

/**
 * One titled group of package dishes (cold, hot, staple) as the menu list shows it.
 */
public class PackageTaoCanListBean {
    private String title;
    private List<PackageTaoCan.ListBeanX.ListBean> listBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PackageTaoCan.ListBeanX.ListBean> getListBean() {
        return listBean;
    }

    public void setListBean(List<PackageTaoCan.ListBeanX.ListBean> listBean) {
        this.listBean = listBean;
    }
}
