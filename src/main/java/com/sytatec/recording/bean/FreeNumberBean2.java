/*
 * greenDAO maps this entity, a field-for-field copy of FreeNumberBean, to its own table, so the
 * two keep separate rows; the getters and setters are the only access.
 */
package com.sytatec.recording.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The same row as FreeNumberBean, kept in the separate "number2" database.
 */
@Entity
public class FreeNumberBean2 {
    /**
     * A null id on a new object lets greenDAO assign the next auto-incremented key at insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String number;
    private boolean isFirst;

    public FreeNumberBean2(Long id, String name, String number, boolean isFirst) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.isFirst = isFirst;
    }

    /**
     * No-argument constructor beside the all-field one, so an empty object can be filled through
     * the setters.
     */
    public FreeNumberBean2() {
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

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean getIsFirst() {
        return this.isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
