/*
 * Wraps the greenDAO WordDataBeanDao of the "bill" database from MyDBManager, giving insert,
 * update, delete and query calls on WordDataBean rows. A single instance is cached by
 * getNewInstance and shared by all callers.
 */
package com.sytatec.recording.dbhelp;

import android.content.Context;

import com.sytatec.recording.greendao.WordDataBeanDao;
import com.sytatec.recording.viewmodel.WordDataBean;

import java.util.List;

public class WordDataBeanHelp {

    private WordDataBeanDao mWordDataBeanDao;

    private static WordDataBeanHelp sWordDataBeanHelp;

    public WordDataBeanHelp(Context context) {
        mWordDataBeanDao = MyDBManager.getInstace(context)
                .getDevOpenHelper("bill")
                .getSession()
                .getWordDataBeanDao();
    }

    /**
     * Creates the helper on the first call; later calls return the cached one and their context is
     * not used.
     */
    public static WordDataBeanHelp getNewInstance(Context context) {
        if (sWordDataBeanHelp == null) {
            sWordDataBeanHelp = new WordDataBeanHelp(context);
        }
        return sWordDataBeanHelp;
    }

    public void insertData(WordDataBean wordDataBean) {
        mWordDataBeanDao.insert(wordDataBean);
    }

    public void insertAllData(List<WordDataBean> wordDataBeanList) {
        mWordDataBeanDao.insertInTx(wordDataBeanList);
    }

    /**
     * A null argument removes all rows from the table.
     */
    public void deleteData(WordDataBean wordDataBean) {
        if (wordDataBean != null) {
            mWordDataBeanDao.delete(wordDataBean);
        } else {
            mWordDataBeanDao.deleteAll();
        }
    }

    /**
     * A null or empty list deletes the whole table, not nothing.
     */
    public void deleteAllData(List<WordDataBean> wordDataBeanList) {
        if (wordDataBeanList != null && wordDataBeanList.size() > 0) {
            mWordDataBeanDao.deleteInTx(wordDataBeanList);
        } else {
            mWordDataBeanDao.deleteAll();
        }
    }

    public void updateData(WordDataBean wordDataBean) {
        mWordDataBeanDao.update(wordDataBean);
    }

    public List<WordDataBean> queryAllData() {
        return mWordDataBeanDao.loadAll();
    }

    /**
     * Returns every row with this name, as an empty list when none match.
     */
    public List<WordDataBean> queryDataByNameList(String name) {
        return mWordDataBeanDao.queryBuilder()
                .where(WordDataBeanDao.Properties.Name.eq(name))
                .build()
                .list();
    }

    /**
     * Filters on WordName alone; it gives null for no match and throws when several rows share the
     * word name.
     */
    public WordDataBean queryDataNameAndWordName(String wordName) {
        return mWordDataBeanDao.queryBuilder()
                .where(WordDataBeanDao.Properties.WordName.eq(wordName))
                .build()
                .unique();
    }

}
