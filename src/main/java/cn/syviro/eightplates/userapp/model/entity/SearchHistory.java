/*
 * greenDAO entity of one past search, holding the text and a time stored as a long that entries
 * can be ordered by.
 */
package cn.syviro.eightplates.userapp.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search text and when it was last searched.
 */
@Entity
public class SearchHistory {
    /**
     * Leave id null on a new entry so greenDAO assigns the next autoincrement value on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String content;
    private long time;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String content, long time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
