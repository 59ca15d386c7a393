/*
 * Tests of TimeService: created with the default switch response it stores each promotion in
 * DBhelper's employees table, and with the switch served as "off" it stores nothing.
 */
package com.quasavel.lovefingerscannerprank;

import static com.quasavel.lovefingerscannerprank.Hosts.anyRequest;
import static com.quasavel.lovefingerscannerprank.Hosts.idleFor;
import static com.quasavel.lovefingerscannerprank.Hosts.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeServiceTest {

	@After
	public void restoreHostData() throws Exception {
		Hosts.clear();
	}

	/**
	 * Opens a new DBhelper on each call and reads rows in insert order by id; column indexes 0 to
	 * 6 below follow this select list.
	 */
	private static Cursor stored() {
		return new DBhelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT name, desc, link, install, size, image, background FROM employees ORDER BY id", null);
	}

	@Test
	public void switchOnStoresEachPromotion() throws Exception {
		Robolectric.buildService(TimeService.class).create();
		// Re-queries on each pass, as stored() returns a fresh cursor, until both rows exist.
		idleUntil("two promotions", () -> stored().getCount() == 2);
		Cursor rows = stored();
		rows.moveToFirst();
		assertArrayEquals(new String[] { "Heart Quiz", "How well do you know your love?", "com.example.heartquiz",
				"Install now", "3 MB" }, new String[] { rows.getString(0), rows.getString(1), rows.getString(2),
				rows.getString(3), rows.getString(4) });
		assertNotNull(rows.getBlob(5));
		assertNotNull(rows.getBlob(6));
		rows.moveToNext();
		assertEquals("com.example.roses", rows.getString(2));
		assertNotNull(rows.getBlob(5));
		// 2_bg.png is 1000x700, past the 800x600 that the service keeps
		assertNull(rows.getBlob(6));
	}

	@Test
	public void switchOffStoresNothing() throws Exception {
		Hosts.serve("promo.example/add/mainswitch.php", "off");
		int from = Hosts.logged();
		Robolectric.buildService(TimeService.class).create();
		// Waits for the switch request to be logged, then idles one more second so any insert that
		// would follow has time to land before rows are counted.
		idleUntil("the switch", () -> anyRequest(from, "/add/mainswitch.php"));
		idleFor(1000);
		assertEquals(0, stored().getCount());
	}
}
