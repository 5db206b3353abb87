/*
 * Robolectric tests that feed WXEntryActivity.onResp the WeChat SDK's response objects and check
 * what follows: the saved login preferences, the FreeNumberBean table, the latest toast and
 * whether the activity finishes. A successful login answer, a denied or cancelled one, and a share
 * answer are each covered.
 */
package com.sytatec.recording.wxapi;

import android.os.Looper;

import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FreeNumberBean;
import com.sytatec.recording.dbhelp.FreeNumberBeanHelp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Builds a fresh, resumed activity for every call and hands it a SendAuth.Resp with the given
     * code and a fixed "wx-code". It then idles the main looper so work posted there has run
     * before the caller asserts.
     */
    private static WXEntryActivity answer(int errCode) {
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-code";
        a.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void okAnswerStoresLoginAndOneRow() {
        // Starts logged out with the table emptied, so the single row expected below can only come
        // from these answers.
        SharedPreferencesUtil.exitLogin();
        AdApplication.isLogin = false;
        FreeNumberBeanHelp help = FreeNumberBeanHelp.getNewInstance(RuntimeEnvironment.getApplication());
        help.deleteData(null);
        // Two successful answers in a row; the later row count of 1 shows that a repeated login
        // adds no second row.
        for (int i = 0; i < 2; i++) {
            assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        }
        assertTrue(SharedPreferencesUtil.isLogin() && AdApplication.isLogin);
        String phone = (String) SharedPreferencesUtil.getParam("Phone", "");
        assertFalse(phone.isEmpty());
        assertEquals("weixin", SharedPreferencesUtil.getParam("account", ""));
        assertFalse(((String) SharedPreferencesUtil.getParam("login_date", "")).isEmpty());
        List<FreeNumberBean> rows = help.queryAllData();
        assertEquals(1, rows.size());
        assertEquals(phone, rows.get(0).getName());
        assertEquals("1", rows.get(0).getNumber());
        assertFalse(rows.get(0).getIsFirst());

        // Seeds a row for the same phone with count "3". After another login, "3" must survive and
        // the table must still hold one row, so an existing count is kept rather than reset to
        // "1".
        help.deleteData(null);
        help.insertData(new FreeNumberBean(null, phone, "3", true));
        answer(BaseResp.ErrCode.ERR_OK);
        assertEquals("3", help.queryDataByName(phone).getNumber());
        assertEquals(1, help.queryAllData().size());
    }

    @Test
    public void deniedAndCancelledToastAndClose() {
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okShareAnswerCloses() {
        // A share answer rather than a login one; the looper is never idled here, so finishing
        // must happen within onResp itself.
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        a.onResp(resp);
        assertTrue(a.isFinishing());
    }
}
