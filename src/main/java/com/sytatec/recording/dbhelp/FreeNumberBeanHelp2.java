/*
 * Offers the same insert, update, delete and query calls as FreeNumberBeanHelp, but on
 * FreeNumberBean2 rows through the DAO of the "number2" database from MyDBManager. One shared
 * instance is kept in a static field and handed out by getNewInstance.
 */
package com.sytatec.recording.dbhelp;

import android.content.Context;

import com.sytatec.recording.bean.FreeNumberBean2;
import com.sytatec.recording.greendao.FreeNumberBean2Dao;

import java.util.List;

public class FreeNumberBeanHelp2 {

    private FreeNumberBean2Dao mFreeNumberBean2Dao;

    private static FreeNumberBeanHelp2 sFreeNumberBeanHelp2;

    public FreeNumberBeanHelp2(Context context) {
        mFreeNumberBean2Dao = MyDBManager.getInstace(context)
                .getDevOpenHelper("number2")
                .getSession()
                .getFreeNumberBean2Dao();
    }

    /**
     * Only the first call creates the helper; every later call returns that object and ignores its
     * context.
     */
    public static FreeNumberBeanHelp2 getNewInstance(Context context) {
        if (sFreeNumberBeanHelp2 == null) {
            sFreeNumberBeanHelp2 = new FreeNumberBeanHelp2(context);
        }
        return sFreeNumberBeanHelp2;
    }

    public void insertData(FreeNumberBean2 freeNumberBean) {
        mFreeNumberBean2Dao.insert(freeNumberBean);
    }

    public void insertAllData(List<FreeNumberBean2> freeNumberBeanList) {
        mFreeNumberBean2Dao.insertInTx(freeNumberBeanList);
    }

    /**
     * Passing null empties the whole table instead of doing nothing.
     */
    public void deleteData(FreeNumberBean2 freeNumberBean) {
        if (freeNumberBean != null) {
            mFreeNumberBean2Dao.delete(freeNumberBean);
        } else {
            mFreeNumberBean2Dao.deleteAll();
        }
    }

    /**
     * An empty or null list also reaches deleteAll, so it clears every row instead of none.
     */
    public void deleteAllData(List<FreeNumberBean2> freeNumberBeanList) {
        if (freeNumberBeanList != null && freeNumberBeanList.size() > 0) {
            mFreeNumberBean2Dao.deleteInTx(freeNumberBeanList);
        } else {
            mFreeNumberBean2Dao.deleteAll();
        }
    }

    public void updateData(FreeNumberBean2 freeNumberBean) {
        mFreeNumberBean2Dao.update(freeNumberBean);
    }

    public List<FreeNumberBean2> queryAllData() {
        return mFreeNumberBean2Dao.loadAll();
    }

    /**
     * Yields null for no match; two or more rows with the same name make unique throw.
     */
    public FreeNumberBean2 queryDataByName(String name) {
        return mFreeNumberBean2Dao.queryBuilder()
                .where(FreeNumberBean2Dao.Properties.Name.eq(name))
                .build()
                .unique();
    }

}
