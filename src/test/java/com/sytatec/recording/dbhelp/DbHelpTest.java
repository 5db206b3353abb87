/*
 * Exercises the insert, query, update and delete methods of three greenDAO helpers, reading
 * results back through freshly built helpers. The null and empty arguments pin down how the
 * helpers treat missing input: deleteData(null) empties the whole table for all three. For
 * FreeNumberBeanHelp and WordDataBeanHelp, deleteAllData with an empty list also removes every
 * row, while FreeNumberBeanHelp2.deleteAllData(null) does the same.
 */
package com.sytatec.recording.dbhelp;

import android.app.Application;
import android.content.Context;

import com.sytatec.recording.bean.FreeNumberBean;
import com.sytatec.recording.bean.FreeNumberBean2;
import com.sytatec.recording.viewmodel.WordDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each helper against its real greenDAO database. Values are read back through a new helper
 * (a new session), so they come from the database, not from the session's identity cache.
 * The helpers are process-wide singletons, so each test starts by clearing its table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbHelpTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freeNumberBeanHelp() {
        // getNewInstance returns the shared helper; clearing its table first keeps rows from an
        // earlier case from changing the counts below.
        FreeNumberBeanHelp help = FreeNumberBeanHelp.getNewInstance(context);
        help.deleteData(null);
        help.insertData(new FreeNumberBean(null, "13800000000", "1", true));
        help.insertAllData(Arrays.asList(new FreeNumberBean(null, "a", "2", false),
                new FreeNumberBean(null, "b", "3", false)));
        // Returns the single row with that name, or null when none matches, as the lookup for
        // nobody shows.
        FreeNumberBean bean = help.queryDataByName("13800000000");
        assertEquals("1", bean.getNumber());
        assertTrue(bean.getIsFirst());
        assertNull(help.queryDataByName("nobody"));

        bean.setNumber("5");
        bean.setIsFirst(false);
        // The fetched object is changed in place and saved, then read back through a new helper to
        // show that the change reached the database.
        help.updateData(bean);
        FreeNumberBean read = new FreeNumberBeanHelp(context).queryDataByName("13800000000");
        assertEquals("5", read.getNumber());
        assertFalse(read.getIsFirst());

        help.deleteData(bean);
        assertNull(new FreeNumberBeanHelp(context).queryDataByName("13800000000"));
        // Deleting a list that holds only row a leaves row b, so a count of 1 shows that just the
        // listed row went.
        help.deleteAllData(Collections.singletonList(help.queryDataByName("a")));
        assertEquals(1, new FreeNumberBeanHelp(context).queryAllData().size());
        help.deleteData(null);
        assertEquals(0, new FreeNumberBeanHelp(context).queryAllData().size());
        help.insertData(new FreeNumberBean(null, "c", "1", false));
        // Row c is the only row, and an empty list removes it, unlike a non-empty list, which
        // removes only its own entries.
        help.deleteAllData(new ArrayList<FreeNumberBean>());
        assertEquals(0, new FreeNumberBeanHelp(context).queryAllData().size());
    }

    @Test
    public void freeNumberBeanHelp2() {
        FreeNumberBeanHelp2 help = FreeNumberBeanHelp2.getNewInstance(context);
        help.deleteData(null);
        help.insertData(new FreeNumberBean2(null, "13800000000", "1", true));
        help.insertAllData(Collections.singletonList(new FreeNumberBean2(null, "a", "2", false)));
        FreeNumberBean2 bean = help.queryDataByName("13800000000");
        assertEquals("1", bean.getNumber());

        bean.setNumber("5");
        help.updateData(bean);
        assertEquals("5", new FreeNumberBeanHelp2(context).queryDataByName("13800000000").getNumber());

        help.deleteData(bean);
        assertNull(new FreeNumberBeanHelp2(context).queryDataByName("13800000000"));
        // This count uses the same helper: after row 13800000000 is deleted, only row a is left.
        assertEquals(1, help.queryAllData().size());
        // A null list clears this helper's table, so row a is gone as well.
        help.deleteAllData(null);
        assertEquals(0, new FreeNumberBeanHelp2(context).queryAllData().size());
        help.insertData(new FreeNumberBean2(null, "b", "1", false));
        // Row b was just inserted; deleteData(null) clears it like the whole table.
        help.deleteData(null);
        assertEquals(0, new FreeNumberBeanHelp2(context).queryAllData().size());
    }

    @Test
    public void wordDataBeanHelp() {
        WordDataBeanHelp help = WordDataBeanHelp.getNewInstance(context);
        help.deleteData(null);
        // A null id lets greenDAO assign the autoincrement key.
        help.insertData(new WordDataBean(null, "book", "apple"));
        help.insertAllData(Arrays.asList(new WordDataBean(null, "book", "pear"),
                new WordDataBean(null, "other", "plum")));
        // Filters on name, so the two book rows match, and an unknown name yields an empty list
        // rather than null.
        assertEquals(2, help.queryDataByNameList("book").size());
        assertEquals(0, help.queryDataByNameList("none").size());
        // Looks a row up by its word: apple finds the row filed under book.
        WordDataBean bean = help.queryDataNameAndWordName("apple");
        assertEquals("book", bean.getName());

        bean.setWordName("grape");
        help.updateData(bean);
        WordDataBeanHelp fresh = new WordDataBeanHelp(context);
        // After the rename, the old word finds nothing and the new word finds the same id, so
        // update changed the row instead of adding one.
        assertNull(fresh.queryDataNameAndWordName("apple"));
        assertEquals(bean.getId(), fresh.queryDataNameAndWordName("grape").getId());

        help.deleteData(bean);
        // The grape row is gone, so pear is the only book row.
        assertEquals(1, new WordDataBeanHelp(context).queryDataByNameList("book").size());
        help.deleteAllData(help.queryDataByNameList("book"));
        // Removing pear leaves only plum, filed under other.
        assertEquals(1, new WordDataBeanHelp(context).queryAllData().size());
        // An empty list empties the table here, removing plum as well.
        help.deleteAllData(new ArrayList<WordDataBean>());
        assertEquals(0, new WordDataBeanHelp(context).queryAllData().size());
        help.insertData(new WordDataBean(null, "book", "apple"));
        help.deleteData(null);
        assertEquals(0, new WordDataBeanHelp(context).queryAllData().size());
    }

}
