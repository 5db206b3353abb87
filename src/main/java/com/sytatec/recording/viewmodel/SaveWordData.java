/*
 * A plain mutable pair of flags, collection and edit. Both stay false unless the two-argument
 * constructor or a setter changes them.
 */
package com.sytatec.recording.viewmodel;

public class SaveWordData {
    private boolean collection = false;  //收藏成功
    private boolean isEdit = false;  //去编辑

    public SaveWordData() {
    }

    /**
     * Order matters: collection comes first, and because both are boolean a swapped call still
     * compiles.
     */
    public SaveWordData(boolean collection,boolean isEdit) {
        this.collection = collection;
        this.isEdit = isEdit;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
