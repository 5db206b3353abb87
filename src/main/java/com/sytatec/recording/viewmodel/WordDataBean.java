package com.sytatec.recording.viewmodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One saved word row of the "bill" database: the name it is filed under and the word itself.
 */
@Entity
public class WordDataBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String wordName;

    public WordDataBean(Long id, String name, String wordName) {
        this.id = id;
        this.name = name;
        this.wordName = wordName;
    }

    public WordDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWordName() {
        return this.wordName;
    }

    public void setWordName(String wordName) {
        this.wordName = wordName;
    }
}
