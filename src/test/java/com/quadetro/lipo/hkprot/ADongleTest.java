/*
 * Tests ADongle against a native library that is loaded once for the whole class. Its plugIn hook
 * sets the dongle memory that each ADongle then reads.
 */
package com.quadetro.lipo.hkprot;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

public class ADongleTest
{
	// Im Stand-in stubs/hardkey.c: steckt einen Dongle mit diesem Speicher ein, null zieht ihn ab
	private static native void plugIn(byte[] bMemory);

	@BeforeClass
	public static void loadStandIn()
	{
		ADongle.loadNativeLib(new File("target/libhardkey.so").getAbsolutePath());
	}

	private static void plugInDongle(String sText)
	{
		// ISO-8859-1 turns each char into one byte, so the header and the text reach the dongle
		// memory unchanged.
		plugIn(("\u0012\u0034\u0056\u0078" + sText).getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void idsDongleIsAvailableUntilLogout() throws Exception
	{
		plugInDongle("IDSLizenz\0Rest");
		ADongle dongle = new ADongle();
		assertTrue(dongle.isDongleAvailable());
		// Only the text between IDS and the NUL byte is expected, so "Rest" is dropped.
		assertEquals("Lizenz", dongle.getContent());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(dongle);
		// The round trip checks that the read content survives serialization.
		Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("Lizenz", ((ADongle) copy).getContent());

		dongle.Logout();
		assertFalse(dongle.isDongleAvailable());
		assertEquals("", dongle.getContent());
	}

	@Test
	public void otherIdentifierIsNotAvailable()
	{
		// With any identifier other than IDS, the dongle counts as unavailable.
		plugInDongle("XYZLizenz");
		ADongle dongle = new ADongle();
		assertFalse(dongle.isDongleAvailable());
		assertEquals("", dongle.getContent());
	}

	@Test
	public void noDongleIsNotAvailable()
	{
		plugIn(null);
		assertFalse(new ADongle().isDongleAvailable());
	}

	@Test
	public void secondLoadIsIgnored()
	{
		// Passes only if a second load does not throw, even for a missing path.
		ADongle.loadNativeLib("/nonexistent/libhardkey.so");
	}
}
