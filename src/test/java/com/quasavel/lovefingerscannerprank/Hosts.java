/*
 * Shared test helpers: they read the request log in target, run the main looper while network work
 * on other threads completes, and write per-test response files under target/hosts-data. Tests
 * note logged() before acting and pass it as from, so checks see only their own requests; a test
 * that calls serve must call clear() afterwards.
 */
package com.quasavel.lovefingerscannerprank;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the main looper while the network works, and reads and feeds the hosts' stand-in. */
final class Hosts {

	static final File LOG = new File("target/hosts-stand-in.log");
	static final File DATA = new File("target/hosts-data");

	/** The stand-in's log lines from line from on. */
	static List<String> requests(int from) {
		try {
			List<String> lines = Files.readAllLines(LOG.toPath());
			// Math.min keeps a from past the end valid, giving an empty list instead of throwing.
			return lines.subList(Math.min(from, lines.size()), lines.size());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static int logged() {
		return requests(0).size();
	}

	static boolean anyRequest(int from, String text) {
		return requests(from).stream().anyMatch(line -> line.contains(text));
	}

	static void idleUntil(String what, BooleanSupplier done) throws Exception {
		// Up to 300 passes with 50 ms real sleeps, so about 15 seconds plus idle time, before the
		// test fails; the sleep gives other threads time to finish.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	static void idleFor(long millis) throws Exception {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Serves content at host/path in place of the data in stubs/hosts/data, until clear(). */
	static void serve(String hostAndPath, String content) throws Exception {
		File file = new File(DATA, hostAndPath);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), content);
	}

	static void clear() throws Exception {
		if (DATA.exists()) {
			try (var files = Files.walk(DATA.toPath())) {
				// Reverse order deletes files before their folders, which must be empty to be
				// deleted.
				files.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
	}
}
