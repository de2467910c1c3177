package com.quadetro.lipo.hkprot;

// Java-Seite der Treiberbibliothek des Dongles (JNI), geladen mit ADongle.loadNativeLib.
// Jede Methode liefert einen Status, 0 = OK.
class AHardKey
{
	// Liest den 128 Byte großen Speicher des Dongles in den Puffer
	static native int ReadBl(byte[] bBuffer);

	static native int Login();

	static native int Logout();
}
