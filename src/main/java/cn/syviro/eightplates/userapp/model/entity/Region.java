/*
 * A greenDAO entity for one administrative area. fid links it to its parent area, so the areas can
 * be walked as a tree level by level.
 */
package cn.syviro.eightplates.userapp.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A province ("state"), city ("city") or district ("region"); id is the server's id and fid the
 * parent's. Also parsed by Gson from /common/regionList.
 */
@Entity
public class Region {
    /**
     * The server's id is the primary key, so the same area cannot be stored as two rows.
     */
    @Id
    private Long id;
    private String name;
    private Long fid;
    private String type;

    public Region() {
    }

    public Region(Long id, String name, Long fid, String type) {
        this.id = id;
        this.name = name;
        this.fid = fid;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getFid() {
        return fid;
    }

    public void setFid(Long fid) {
        this.fid = fid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
