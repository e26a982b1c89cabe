/*
 * Tests the command-line entry point by capturing what main prints to standard output, then
 * checking the usage line and the version lines.
 */
package com.belnevo.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class EntryPointTest {

	private static String[] run(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			EntryPoint.main(args);
		} finally {
			System.setOut(old);
		}
		// System.out is restored in finally even if main throws. Output is split on any line break
		// (\R), so the line counts hold on every platform.
		return bytes.toString().split("\\R");
	}

	@Test
	public void usageWithoutVersionFlag() {
		String usage = "Usage: java -jar belnevo.beans.jar [-version] [-implversion]";
		assertEquals(usage, run()[0]);
		String[] lines = run("-other");
		assertEquals(1, lines.length);
		assertEquals(usage, lines[0]);
	}

	@Test
	public void versionLinesInArgumentOrder() {
		String[] lines = run("-version");
		assertEquals(1, lines.length);
		assertTrue(lines[0], lines[0].startsWith("Version : "));

		// Flags match regardless of case, and their lines come out in the order the flags were
		// given.
		lines = run("-IMPLVERSION", "-Version");
		assertEquals(2, lines.length);
		assertTrue(lines[0], lines[0].startsWith("Implementation Version : "));
		assertTrue(lines[1], lines[1].startsWith("Version : "));
	}
}
