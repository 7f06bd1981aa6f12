package com.cydero.m95xiu.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cydero.m95xiu.db.bean.ItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    @Test
    public void storedUserIsReadBackByIdAndPasswordUpdates() {
        ItemBean bean = new ItemBean();
        bean.setTitle("42");
        bean.setSubtitle("account42");
        bean.setContent("secret");
        bean.setLink("http://img/a.png");
        bean.setSortOrder(1);
        bean.setCount(0);
        UserDao dao = new UserDao();
        dao.insert(bean).updatePassword(42, "changed");

        ItemBean read = dao.queryById("42");
        assertEquals("account42", read.getSubtitle());
        assertEquals("changed", read.getContent());
        assertEquals(1, read.getSortOrder());
        assertNull(dao.queryById("43"));
        dao.close();
    }
}
