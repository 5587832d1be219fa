/*
 * Checks that BSInternal stores the login it is given and reads it back when it is built again.
 * restart nulls the private static instance by reflection, so the next getInstance builds a new
 * object from storage, as a new process would. What was written before the restart is still stored
 * within the same test, so the new instance can read it.
 */
package com.quarinex.common.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The login session survives a restart of the app and is gone after logout. */
@RunWith(RobolectricTestRunner.class)
public class BSInternalTest {

    /** A new process: the session singleton is made again and reads what was stored. */
    private static BSInternal restart() throws Exception {
        Field instance = BSInternal.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static field is set to null, so getInstance must create the singleton again.
        instance.set(null, null);
        return BSInternal.getInstance();
    }

    @Test
    public void loginIsKeptAcrossARestartAndClearedOnLogout() throws Exception {
        LSLoginInfoModel model = new LSLoginInfoModel();
        model.setUserId("10001");
        model.setToken("t-1");
        model.setPlatformNum("100100");
        BSInternal.getInstance().setLsLoginInfoModel(model);
        BSInternal.getInstance().setUserRoleDept("S001");

        BSInternal session = restart();
        assertTrue(session.isLogin());
        assertEquals("10001", session.getLsLoginInfoModel().getUserId());
        assertEquals("100100", session.getPlatformNum());
        assertEquals("S001", session.getUserRoleDept());

        // Setting a null model is the logout. After a restart there is no login, and the user role
        // dept reads back as empty.
        session.setLsLoginInfoModel(null);
        session = restart();
        assertFalse(session.isLogin());
        assertNull(session.getLsLoginInfoModel());
        assertEquals("", session.getUserRoleDept());
    }

    @Test
    public void aModelMadeUpByAnotherModuleIsNoLogin() throws Exception {
        LSLoginInfoModel model = new LSLoginInfoModel();
        model.setExternalCreate(true);
        model.setUserId("10001");
        // A model flagged as externally created is stored through setCacheLoginInfo. After a
        // restart, isLogin is still false even though the model has a user id.
        BSInternal.getInstance().setCacheLoginInfo(model);
        assertFalse(restart().isLogin());
    }
}
