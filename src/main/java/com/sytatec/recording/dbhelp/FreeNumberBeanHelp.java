/*
 * Wraps the greenDAO FreeNumberBeanDao of the "number" database, obtained through MyDBManager,
 * with insert, update, delete and query calls on FreeNumberBean rows. getNewInstance keeps one
 * shared instance, so later callers reuse the same DAO.
 */
package com.sytatec.recording.dbhelp;

import android.content.Context;

import com.sytatec.recording.bean.FreeNumberBean;
import com.sytatec.recording.greendao.FreeNumberBeanDao;

import java.util.List;

public class FreeNumberBeanHelp {

    private FreeNumberBeanDao mFreeNumberBeanDao;

    private static FreeNumberBeanHelp sFreeNumberBeanHelp;

    public FreeNumberBeanHelp(Context context) {
        mFreeNumberBeanDao = MyDBManager.getInstace(context)
                .getDevOpenHelper("number")
                .getSession()
                .getFreeNumberBeanDao();
    }

    /**
     * Builds the instance on the first call only; later calls return it and ignore the context
     * they pass.
     */
    public static FreeNumberBeanHelp getNewInstance(Context context) {
        if (sFreeNumberBeanHelp == null) {
            sFreeNumberBeanHelp = new FreeNumberBeanHelp(context);
        }
        return sFreeNumberBeanHelp;
    }

    public void insertData(FreeNumberBean freeNumberBean) {
        mFreeNumberBeanDao.insert(freeNumberBean);
    }

    public void insertAllData(List<FreeNumberBean> freeNumberBeanList) {
        mFreeNumberBeanDao.insertInTx(freeNumberBeanList);
    }

    /**
     * A null argument deletes every row in the table rather than none.
     */
    public void deleteData(FreeNumberBean freeNumberBean) {
        if (freeNumberBean != null) {
            mFreeNumberBeanDao.delete(freeNumberBean);
        } else {
            mFreeNumberBeanDao.deleteAll();
        }
    }

    /**
     * A null or empty list falls through to deleteAll, so passing an empty list clears the whole
     * table.
     */
    public void deleteAllData(List<FreeNumberBean> freeNumberBeanList) {
        if (freeNumberBeanList != null && freeNumberBeanList.size() > 0) {
            mFreeNumberBeanDao.deleteInTx(freeNumberBeanList);
        } else {
            mFreeNumberBeanDao.deleteAll();
        }
    }

    public void updateData(FreeNumberBean freeNumberBean) {
        mFreeNumberBeanDao.update(freeNumberBean);
    }

    public List<FreeNumberBean> queryAllData() {
        return mFreeNumberBeanDao.loadAll();
    }

    /**
     * Returns null when no row has this name and throws if more than one matches, since unique
     * allows at most one result.
     */
    public FreeNumberBean queryDataByName(String name) {
        return mFreeNumberBeanDao.queryBuilder()
                .where(FreeNumberBeanDao.Properties.Name.eq(name))
                .build()
                .unique();
    }

}
