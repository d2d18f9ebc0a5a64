package com.quarovo.sanguo2.qihu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarovo.koococos2dx.KooCocos2dx;

import host.Await;
import host.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startJoinsChannelModulesAndStatistics() throws Exception {
		// StubServer.start returns early while a server is already running, so the finally must
		// stop it even when an assertion fails.
		StubServer.start();
		try {
			// sRecords is static and still holds records from earlier tests.
			StubServer.sRecords.clear();
			Robolectric.buildActivity(MotorActivity.class).setup();
			assertEquals("1001", KooCocos2dx.RequestChannel("koomarketmodule", "getgameid", "", ""));
			assertEquals("1.0.0", KooCocos2dx.RequestChannel("koosysmodule", "getversion", "", ""));
			Await.until(() -> !StubServer.sRecords.isEmpty());
			assertEquals(1, StubServer.sRecords.size());
			String login = StubServer.sRecords.get(0);
			assertTrue(login, login.startsWith("/GameData/login/log {"));
			assertTrue(login, login.contains("\"gameID\":\"1001\"") && login.contains("\"channelList\":\"-1\""));
		} finally {
			StubServer.stop();
		}
	}
}
